package com.daltetro.heliumvideochanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daltetro.heliumcore.ThirdPartyServiceConfig;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideochanger.ui.unlock.UnlockFeatureActivity;
import com.daltetro.heliumvideochanger.vhs.R;
import com.daltetro.heliumvideocore.model.CameraFaceType;
import com.daltetro.heliumvideocore.model.CameraMediaMode;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.parse.Parse;

import timber.log.Timber;

public class HeliumVideoChangerApplication extends MainApplication {

    /**
     * Setting that points the announcements at another server, such as a local one.
     */
    public static final String ANNOUNCEMENT_URL_PROPERTY = "heliumvideochanger.announcementUrl";

    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * @return true while an activity of the app is started
     */
    public boolean isApplicationOnForeground() {
        return startedActivities > 0;
    }

    @Override
    public String getAnnouncementDialogUrl() {
        return System.getProperty(ANNOUNCEMENT_URL_PROPERTY, super.getAnnouncementDialogUrl());
    }

    @Override
    public ThirdPartyServiceConfig getFlurryConfig() {
        return new ThirdPartyServiceConfig(true, null);
    }

    @Override
    public ThirdPartyServiceConfig getGoogleAnalyticsConfig() {
        return new ThirdPartyServiceConfig(false, null);
    }

    @Override
    public ThirdPartyServiceConfig getCrashlyticsConfig() {
        return new ThirdPartyServiceConfig(false, null);
    }

    @Override
    public boolean isSuperVerboseLogging() {
        return false;
    }

    @Override
    public boolean isVerboseLogging() {
        return false;
    }

    @Override
    protected void setupParse() {
        if (isParseDeveloperMode()) {
            Parse.setLogLevel(Parse.LOG_LEVEL_DEBUG);
        }
        try {
            Parse.initialize(this, getString(R.string.parse_application_id), getString(R.string.parse_client_key));
        } catch (IllegalStateException alreadyInitialized) {
            // Parse keeps its set-up for the whole process and refuses a second one; a host that
            // creates the application again in the same process (each Robolectric test) reuses it.
            Timber.v("Parse was already initialised in this process");
        }
    }

    @Override
    protected boolean isParseDeveloperMode() {
        return false;
    }

    @Override
    public CameraMediaMode getCameraMediaMode() {
        return CameraMediaMode.PICTURE_AND_VIDEO;
    }

    @Override
    public CameraFaceType getTutorialCameraFaceType() {
        return CameraFaceType.FRONT;
    }

    @Override
    public CameraFaceType getFirstLaunchCameraFaceType() {
        return CameraFaceType.FRONT;
    }

    @Override
    public Intent getUnlockFreeIntent(InAppFeature inAppFeature) {
        return new Intent(this, UnlockFeatureActivity.class)
                .putExtra(UnlockFeatureActivity.EXTRA_PRODUCT_ID, inAppFeature.getProductId());
    }
}
