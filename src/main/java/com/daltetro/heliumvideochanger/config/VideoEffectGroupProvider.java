package com.daltetro.heliumvideochanger.config;

import android.content.Context;

import com.daltetro.heliumcore.BaseApplication;
import com.daltetro.heliumvideochanger.crosspromotions.CrossPromotion;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The effect groups the camera screen shows, built once.
 */
public class VideoEffectGroupProvider {

    private static List<VideoEffectGroup> visibleVideoGroups;

    public static List<VideoEffectGroup> getVisibleVideoGroups() {
        if (visibleVideoGroups == null) {
            final Context context = BaseApplication.getApplication();
            // Assigned before it is configured: the daily surprise reads the visible groups
            visibleVideoGroups = new ArrayList<>();
            for (VideoEffectGroup videoEffectGroup : VideoEffectGroup.values()) {
                // NOOPERATION is the screen's starting state and DAILY_SURPRISE_FULL belongs to
                // the full app
                if (videoEffectGroup != VideoEffectGroup.NOOPERATION && videoEffectGroup != VideoEffectGroup.DAILY_SURPRISE_FULL) {
                    visibleVideoGroups.add(videoEffectGroup);
                }
            }
            CrossPromotion.configureVideoEffectGroups(context, visibleVideoGroups);
            if (DailySurpriseEffectManager.areAllEffectsPurchased(context)) {
                DailySurpriseEffectManager.configureVideoEffectGroups(context, visibleVideoGroups);
            } else {
                DailySurpriseEffectManager.configureDailySurpriseEffect(context, visibleVideoGroups, false);
            }
        }
        return visibleVideoGroups;
    }
}
