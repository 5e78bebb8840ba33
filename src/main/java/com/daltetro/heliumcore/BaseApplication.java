package com.daltetro.heliumcore;

import android.app.Application;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.util.DeviceInfoHelper;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.pixable.trackingwrap.TrackingConfig;
import com.pixable.trackingwrap.TrackingWrap;
import com.pixable.trackingwrap.platform.Platform;
import com.pixable.trackingwrap.trace.TraceId;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

/**
 * Class allowing to inject application dependencies and to take care of the application
 * initialization.
 *
 */
public abstract class BaseApplication extends Application {

    /**
     * Static so getApplication() works from code that has no Context; it holds whichever subclass
     * instance the framework created.
     */
    private static BaseApplication instance;

    /**
     * Set in the constructor rather than onCreate, so getApplication() already returns this object
     * while onCreate and the subclass setup run.
     */
    public BaseApplication() {
        instance = this;
    }

    public static Application getApplication() {
        return instance;
    }

    /**
     * Convenient method so subclasses can provide the file name of the watermark png.
     * <p/>
     * The default value is <i>watermark.png</i>
     */
    public String getWatermarkFileName() {
        return "watermark.png";
    }

    /**
     * Convenient method so subclasses can provide the file name of the watermark png in high quality.
     * <p/>
     * The default value is <i>watermark_hq.png</i>
     */
    public String getWatermarkFileNameHighQuality() {
        return "watermark_hq.png";
    }

    /**
     * @return false by default.
     */
    public boolean purchaseAllFeaturesWithoutAds() {
        return false;
    }

    /**
     * @return false by default.
     */
    public boolean hideInAppActivity() {
        return false;
    }

    /**
     * List of the configuration objects for the in-app features of the application.
     *
     * @return the list of in-app features
     */
    public abstract List<InAppFeature> getAllInAppFeatures();

    public abstract ThirdPartyServiceConfig getFlurryConfig();

    public abstract ThirdPartyServiceConfig getGoogleAnalyticsConfig();

    public abstract ThirdPartyServiceConfig getCrashlyticsConfig();

    /**
     * @return true to also show the tracking traces as toasts.
     */
    public abstract boolean isSuperVerboseLogging();

    /**
     * @return true to log everything through a {@link Timber.DebugTree}; false to use the
     * crash reporting tree instead.
     */
    public abstract boolean isVerboseLogging();

    /**
     * @return the URL of the <i>.json</i> file with the server announcements
     */
    public abstract String getAnnouncementDialogUrl();

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before the rest of the setup, so a crash later in onCreate can already be reported
        // through Crashlytics.
        if (getCrashlyticsConfig().isEnabled()) {
            setupCrashlytics();
        }
        setupLogging();
        JodaTimeAndroid.init(this);
        if (getFlurryConfig().isEnabled()) {
            setupFlurry(getFlurryConfig().getKey());
        }
        // When Google Analytics is disabled, dry run keeps the tracker from sending any hits, so
        // tracking calls elsewhere need no checks.
        if (!getGoogleAnalyticsConfig().isEnabled()) {
            GoogleAnalytics.getInstance(BaseApplication.this)
                    .setDryRun(true);
        }
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    private void setupLogging() {
        // Exactly one tree is planted per process, because onCreate runs once.
        Timber.plant(isVerboseLogging() ? new Timber.DebugTree() : new LiveCrashReportingTree());
    }

    private void setupFlurry(String flurryKey) {

        // Logcat traces are always on; the Flurry key comes from getFlurryConfig().
        TrackingConfig.Builder builder = new TrackingConfig.Builder()
                .addPlatform(new Platform(Platform.Id.FLURRY, new Platform.Config(flurryKey))) // Add flurry analytics platform
                .addTrace(TraceId.LOGCAT);

        if (isSuperVerboseLogging()) {
            // Also show the traces as toasts
            builder.addTrace(TraceId.TOAST);
        }

        TrackingWrap.createInstance(builder.build()).onApplicationCreate(getApplicationContext());
    }

    private void setupCrashlytics() {
        Fabric.with(this, new Crashlytics());

        // Includes device information in our Crashlytics crash with a key of "DEVICE_ID"
        Crashlytics.setString("DEVICE_ID", DeviceInfoHelper.getDeviceId(this));
        Crashlytics.setString("DEVICE_MODEL", DeviceInfoHelper.getDeviceModel());
    }

}
