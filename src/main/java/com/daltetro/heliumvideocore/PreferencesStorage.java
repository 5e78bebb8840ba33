/*
 * Saves the user's effect choices as booleans in the shared preferences, through one eagerly
 * created instance that takes its context from BaseApplication.
 */
package com.daltetro.heliumvideocore;

import com.daltetro.heliumcore.BaseApplication;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;

/**
 * The user's choices for the video effects, kept in the app's preferences.
 */
public class PreferencesStorage {

    /**
     * The keys are public so that code reading these values uses the same strings; the class-name
     * prefix keeps them apart from other preference keys.
     */
    public static final String IMPROVE_NERVOUS_PHOTOMATON_EFFECT = "PreferencesStorage:improveNervousPhotomatonEffect";
    public static final String IMPROVE_VHS_EFFECT = "PreferencesStorage:improveVhsEffect";

    private static final PreferencesStorage instance = new PreferencesStorage();

    public static PreferencesStorage getInstance() {
        return instance;
    }

    public void setImproveNervousPhotomatonEffect(boolean improve) {
        SharedPreferencesHelper.saveBooleanValue(BaseApplication.getApplication(), IMPROVE_NERVOUS_PHOTOMATON_EFFECT, improve);
    }

    public void setImproveVhsEffect(boolean improve) {
        SharedPreferencesHelper.saveBooleanValue(BaseApplication.getApplication(), IMPROVE_VHS_EFFECT, improve);
    }
}
