/*
 * Picks one locked effect per day as a surprise and keeps the ones the user has saved. Saved
 * effects live in SharedPreferences as one ';'-separated string of enum names, newest first, along
 * with the date of the last save. getSavedVideoEffects parses that string back and
 * saveCurrentSurprise prepends to it. The day's pick is the saved one if something was saved
 * today, and otherwise a rotation over unpurchased in-app effects of the visible groups.
 * configureDailySurpriseEffect copies saved effects into DAILY_SURPRISE and stores the pick's name
 * in VideoEffect.SURPRISE, which getCurrentSurprise prefers over recomputing.
 */
package com.daltetro.heliumvideochanger.surprise;

import android.content.Context;

import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * This class helps manage the daily surprise effect.
 *
 * This class is responsible for:
 * - Storing the saved effects for surprise group.
 * - Selecting the current effect.
 * - Removing the surprise group from the visible groups.
 */
public class DailySurpriseEffectManager {

    private static final String DATE_PREFERENCE = "DailySurpriseEffectProvider:date";
    private static final String SAVED_VIDEO_EFFECTS_PREFERENCE = "DailySurpriseEffectProvider:SavedVideoEffects";
    private static final String SAVED_VIDEO_EFFECTS_PREFERENCE_SEPARATOR = ";";
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("MM/dd/yyyy");

    /**
     * Removes at most one group per call: DAILY_SURPRISE if the list holds it, and
     * DAILY_SURPRISE_FULL only when it does not.
     */
    public static void configureVideoEffectGroups(Context context, List<VideoEffectGroup> videoEffectGroups) {
        if (videoEffectGroups.contains(VideoEffectGroup.DAILY_SURPRISE)) {
            videoEffectGroups.remove(VideoEffectGroup.DAILY_SURPRISE);
        } else if (videoEffectGroups.contains(VideoEffectGroup.DAILY_SURPRISE_FULL)) {
            videoEffectGroups.remove(VideoEffectGroup.DAILY_SURPRISE_FULL);
        }
    }

    public static void configureDailySurpriseEffect(Context context, List<VideoEffectGroup> videoEffectGroups, boolean fromSocialShare) {
        List<VideoEffect> savedVideoEffects = getSavedVideoEffects(context);
        // Oldest first, so the newest ends up right after SURPRISE, as saveCurrentSurprise leaves it
        for (int i = savedVideoEffects.size() - 1; i >= 0; i--) {
            VideoEffect savedVideoEffect = savedVideoEffects.get(i);
            // Clears the saved effect's in-app feature, as saveCurrentSurprise does when saving.
            // The effect is added only if absent, so repeated calls leave no duplicates in the
            // group.
            savedVideoEffect.inapp(null);
            if (!VideoEffectGroup.DAILY_SURPRISE.getVideoEffects().contains(savedVideoEffect)) {
                VideoEffectGroup.DAILY_SURPRISE.add(savedVideoEffect, 1);
            }
        }
        VideoEffect todaysSurprise = computeTodaysSurpriseVideoEffect(context, savedVideoEffects);
        // SURPRISE holds the pick by name. It is null when there is no candidate, which makes
        // getCurrentSurprise recompute.
        VideoEffect.SURPRISE.setInternalName(todaysSurprise != null ? todaysSurprise.name() : null);
    }

    public static VideoEffect computeTodaysSurpriseVideoEffect(Context context) {
        List<VideoEffect> savedVideoEffects = getSavedVideoEffects(context);
        return computeTodaysSurpriseVideoEffect(context, savedVideoEffects);
    }

    /**
     * Get the current surprise VideoEffect. It is the one already chosen, if any, or today's
     * computed surprise otherwise.
     */
    public static VideoEffect getCurrentSurprise(Context context) {
        // The name comes from configureDailySurpriseEffect. A name that matches no constant yields
        // null here rather than an exception.
        if (VideoEffect.SURPRISE.getInternalName() != null) {
            //There's already a surprise chosen
            return safeRetrieveVideoEffect(VideoEffect.SURPRISE.getInternalName());
        } else {
            return computeTodaysSurpriseVideoEffect(context);
        }
    }

    /**
     * Save the current Effect in the Selected Surprise Group of the app
     *
     * @param context the context to save
     */
    public static void saveCurrentSurprise(Context context) {
        VideoEffect currentSurprise = getCurrentSurprise(context);
        if (currentSurprise != null) {
            if (!isCurrentSurpriseSaved(context)) {

                // Stored as the key that getSavedVideoEffects later resolves with
                // VideoEffect.valueOf.
                String videoEffectKey = currentSurprise.getInternalName();

                //Save the new VideoEffect
                String previousPreference = SharedPreferencesHelper.getStringValue(context, SAVED_VIDEO_EFFECTS_PREFERENCE, "");
                String newPreferenceToSave;
                // Prepending keeps the newest first: saving B over a stored A gives B;A. The empty
                // check avoids a leading separator on the first save.
                if(!previousPreference.isEmpty()){
                    newPreferenceToSave =  videoEffectKey + SAVED_VIDEO_EFFECTS_PREFERENCE_SEPARATOR + previousPreference;
                } else {
                    newPreferenceToSave = videoEffectKey;
                }
                SharedPreferencesHelper.saveStringValue(context, SAVED_VIDEO_EFFECTS_PREFERENCE, newPreferenceToSave);

                //Save Today's date
                SharedPreferencesHelper.saveStringValue(context, DATE_PREFERENCE, new DateTime(DateTimeZone.getDefault()).toString(DATE_FORMATTER));

                //Clear the in-app feature of the Surprise Effect
                currentSurprise.inapp(null);

                //Add the new VideoEffect to the SurpriseGroup
                VideoEffectGroup.DAILY_SURPRISE.add(currentSurprise, 1);
            } else {
                Timber.e("Wow, user wants save surprise that it's already saved");
            }
        } else {
            Timber.e("Wow, user wants save surprise but there isn't surprise for today");
        }
    }

    /**
     * Check is the today's surprise is saved
     *
     * @param context the context when the method is called
     */
    public static boolean isCurrentSurpriseSaved(Context context) {
        VideoEffect currentSurprise = getCurrentSurprise(context);
        // Membership is by enum identity. With no surprise for today, the answer is false.
        return currentSurprise != null && getSavedVideoEffects(context).contains(currentSurprise);
    }

    public static int getNumVideoEffectsSaved(Context context) {
        List<VideoEffect> savedVideoEffects = getSavedVideoEffects(context);
        return savedVideoEffects.size();
    }

    /**
     * Skips DAILY_SURPRISE and returns false at the first visible group with an unpurchased in-app
     * feature. With no such group, or no visible groups, it returns true.
     */
    public static boolean areAllEffectsPurchased(Context context) {
        for (VideoEffectGroup videoEffectGroup : VideoEffectGroupProvider.getVisibleVideoGroups()) {
            if (!videoEffectGroup.equals(VideoEffectGroup.DAILY_SURPRISE)) {
                if (videoEffectGroup.hasAnyInAppFeature() && !InAppManager.isFeaturePurchased(context, videoEffectGroup.getInAppFeature())) {
                    return false;
                }
            }
        }
        return true;
    }

    private static VideoEffect computeTodaysSurpriseVideoEffect(Context context, List<VideoEffect> savedVideoEffects) {
        // The day keeps the surprise it saved, the newest one
        if (isTodayVideoEffectSaved(context) && !savedVideoEffects.isEmpty()) {
            return savedVideoEffects.get(0);
        }
        List<VideoEffect> candidates = new ArrayList<VideoEffect>();
        // Candidates keep the order of the visible groups and their effects, without duplicates,
        // and exclude saved and purchased effects. The list is therefore stable within a day
        // unless purchases or saves change it.
        for (VideoEffectGroup videoEffectGroup : VideoEffectGroupProvider.getVisibleVideoGroups()) {
            for (VideoEffect videoEffect : videoEffectGroup.getVideoEffects()) {
                if (videoEffect.hasInAppFeature() && !InAppManager.isFeaturePurchased(context, videoEffect.getInAppFeature())
                        && !savedVideoEffects.contains(videoEffect) && !candidates.contains(videoEffect)) {
                    candidates.add(videoEffect);
                }
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }
        // The count of days since the epoch in the default zone selects the candidate, moving one
        // step each day. For example, 10 days with 4 candidates picks index 10 % 4 = 2.
        int daysSinceEpoch = Days.daysBetween(new LocalDate(1970, 1, 1), new LocalDate(DateTimeZone.getDefault())).getDays();
        return candidates.get(daysSinceEpoch % candidates.size());
    }

    private static List<VideoEffect> getSavedVideoEffects(Context context) {
        List<VideoEffect> videoEffects = new ArrayList<VideoEffect>();
        String stringVideoEffects =  SharedPreferencesHelper.getStringValue(context, SAVED_VIDEO_EFFECTS_PREFERENCE, "");

        // An empty preference yields an empty list. Names that are not constants are dropped, so
        // the result can be shorter than the split array.
        if(!stringVideoEffects.isEmpty()){
            String[] arrayVideoEffects = stringVideoEffects.split(SAVED_VIDEO_EFFECTS_PREFERENCE_SEPARATOR);
            for(int i=0;i<arrayVideoEffects.length;i++){
                VideoEffect videoEffect = safeRetrieveVideoEffect(arrayVideoEffects[i]);
                if(videoEffect != null){
                    videoEffects.add(videoEffect);
                }
            }
        }
        return videoEffects;
    }

    private static boolean isTodayVideoEffectSaved(Context context) {
        DateTime today = new DateTime(DateTimeZone.getDefault());
        String lastSavedDate = SharedPreferencesHelper.getStringValue(context,DATE_PREFERENCE,"");
        return today.toString(DATE_FORMATTER).equals(lastSavedDate);
    }

    /**
     * valueOf throws for an unknown or null name. Any failure is logged and turned into null.
     */
    private static VideoEffect safeRetrieveVideoEffect(String internalName) {
        VideoEffect videoEffect = null;
        try {
            videoEffect = VideoEffect.valueOf(internalName);
        } catch (Throwable error) {
            Timber.e(error, "Failed to retrieve enum value for " + internalName + " VideoEffect");
        }
        return videoEffect;
    }
}
