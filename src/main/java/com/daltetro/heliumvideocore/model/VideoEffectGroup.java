/*
 * Sorts the effects into the groups the screen offers. While its constants are created, each
 * effect of a group that has a feature is tagged with that feature. A group's feature is read back
 * from its effects rather than stored, so it also reflects effects inserted later with add. The
 * group lists can be changed and are shared across the process.
 */
package com.daltetro.heliumvideocore.model;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideocore.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The groups of video effects the screen offers. A group's effects are unlocked by the group's
 * feature; a group without one is free.
 */
public enum VideoEffectGroup {
    NOOPERATION(null, VideoEffect.NOOPERATION),
    DAILY_SURPRISE(null, VideoEffect.SURPRISE),
    /**
     * The surprise group of the full app, which sells no features.
     */
    DAILY_SURPRISE_FULL(null, VideoEffect.SURPRISE),
    VHS(null, VideoEffect.VHS_TIMESTAMP, VideoEffect.VHS_COLOR_TIMESTAMP),
    RETRO(null, VideoEffect.RETRO_POLAROID, VideoEffect.RETRO_8MM),
    LENS(null, VideoEffect.LENS_BIG, VideoEffect.LENS_SMALL, VideoEffect.DOUBLE_LENS, VideoEffect.LENS_FISHBOWL),
    WARPING(Constants.InApp.WARP, VideoEffect.CUSTOMFIXEDWARP_HAPPY, VideoEffect.CUSTOMFIXEDWARP_SAD,
            VideoEffect.CUSTOMFIXEDWARP_CUCUMBER, VideoEffect.WARP_PINCH, VideoEffect.WARP_AUTOMOVE),
    NERVOUS(Constants.InApp.ALL, VideoEffect.NERVOUS_STANDARD, VideoEffect.NERVOUS_COPY, VideoEffect.NERVOUS_MIRROR_DELAY),
    PSYCHEDELIC(Constants.InApp.ALL, VideoEffect.VERTIGO_FAST, VideoEffect.SPIRAL, VideoEffect.ONED,
            VideoEffect.HOLOGRAPHIC, VideoEffect.CHAMALEON),
    MIRRORS(Constants.InApp.ALL, VideoEffect.MIRROR_TOP, VideoEffect.DISPLAYWALL, VideoEffect.PUZZLE),
    GAMES(Constants.InApp.ALL, VideoEffect.PARTICLE, VideoEffect.GAMER),
    PROMO_WARPING(null, VideoEffect.PROMO_WARPING),
    PROMO_MIRRORS(null, VideoEffect.PROMO_MIRRORS),
    PROMO_VINTAGE(null, VideoEffect.PROMO_VINTAGE),
    PROMO_QUIZZES(null, VideoEffect.PROMO_QUIZZES),
    PROMO_FULL(null, VideoEffect.PROMO_FULL);

    private final List<VideoEffect> videoEffects;

    VideoEffectGroup(InAppFeature inAppFeature, VideoEffect... videoEffects) {
        // Copied into an ArrayList because Arrays.asList over the varargs array has a fixed size,
        // and add must be able to insert.
        this.videoEffects = new ArrayList<>(Arrays.asList(videoEffects));
        // With a null feature the effects are left as they are, not reset to free.
        if (inAppFeature != null) {
            for (VideoEffect videoEffect : videoEffects) {
                videoEffect.inapp(inAppFeature);
            }
        }
    }

    public List<VideoEffect> getVideoEffects() {
        // A read-only view over the live list, so later add calls show through it.
        return Collections.unmodifiableList(videoEffects);
    }

    public VideoEffect getFirstVideoEffect() {
        // Each constant is built with at least one effect and add only grows the list, so index 0
        // always exists.
        return videoEffects.get(0);
    }

    public boolean hasOnlyOneVideoEffect() {
        return videoEffects.size() == 1;
    }

    public void add(VideoEffect videoEffect, int index) {
        // The index follows List.add: from 0 to the current size, otherwise
        // IndexOutOfBoundsException.
        videoEffects.add(index, videoEffect);
    }

    public boolean hasAnyInAppFeature() {
        return getInAppFeature() != null;
    }

    /**
     * @return the feature of the first effect that is not free, or null
     */
    public InAppFeature getInAppFeature() {
        // E.g. WARPING returns WARP, taken from CUSTOMFIXEDWARP_HAPPY; VHS returns null unless one
        // of its effects was tagged through another group.
        for (VideoEffect videoEffect : videoEffects) {
            if (videoEffect.hasInAppFeature()) {
                return videoEffect.getInAppFeature();
            }
        }
        return null;
    }
}
