/*
 * Runs BaseApplication's startup and then the subclass's setupParse, and sets the announcement
 * file address and the in-app feature list to shared values; subclasses supply setupParse and
 * isParseDeveloperMode.
 */
package com.daltetro.heliumcore;

import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.inapp.InAppFeature;

import java.util.List;

public abstract class HeliumApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        setupParse();

    }

    protected abstract void setupParse();

    protected abstract boolean isParseDeveloperMode();

    @Override
    public String getAnnouncementDialogUrl() {
        return "https://announcements.example/helium-audio/push-dialog/push_notifications.json";
    }

    @Override
    public List<InAppFeature> getAllInAppFeatures() {
        return Constants.InApp.ALL_FEATURES;
    }
}
