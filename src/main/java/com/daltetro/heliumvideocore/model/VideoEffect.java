/*
 * Lists every effect the camera can apply, plus entries that promote other apps. Each entry holds
 * the index the native renderer uses for it, and may also hold extras, a fixed voice effect, a
 * default option or a promoted package. Two fields change at run time, and because each enum
 * constant is a single shared object, every user sees the change. VideoEffectGroup tags effects
 * with an in-app feature while its own constants are created. SURPRISE takes the name of the
 * effect it currently stands for, which then decides its renderer position.
 */
package com.daltetro.heliumvideocore.model;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumvideocore.model.videoeffect.extras.VideoEffectExtraProvider;
import com.daltetro.heliumvideocore.model.videoeffect.extras.VideoEffectExtras;

/**
 * The video effects, each with its position in the renderer and its optional extras, fixed voice
 * effect, default option and promoted app.
 */
public enum VideoEffect {
    /**
     * Position 0 is shared with the five PROMO entries, which have no renderer effect of their
     * own.
     */
    NOOPERATION(0),
    /**
     * Its own position 1 is used only until a surprise is chosen; see getPositionInNative.
     */
    SURPRISE(1, VideoEffectExtraProvider.DAILY_SURPRISE),
    LENS_BIG(2, VideoEffectExtraProvider.LENS_BIG),
    LENS_SMALL(3, VideoEffectExtraProvider.LENS_SMALL),
    DOUBLE_LENS(4, VideoEffectExtraProvider.DOUBLE_LENS),
    LENS_FISHBOWL(5, VideoEffectExtraProvider.LENS_FISHBOWL),
    CUSTOMFIXEDWARP_HAPPY(6, VideoEffectExtraProvider.WARPING_HAPPY),
    CUSTOMFIXEDWARP_SAD(7, VideoEffectExtraProvider.WARPING_SAD),
    /**
     * The only constant whose fixed voice effect is HELIUM; the two VHS effects fix NO_EFFECT
     * instead.
     */
    CUSTOMFIXEDWARP_CUCUMBER(8, VideoEffectExtraProvider.WARPING_CUCUMBER, VoiceEffect.HELIUM),
    WARP_PINCH(9, VideoEffectExtraProvider.WARPING_PINCH),
    WARP_AUTOMOVE(10, VideoEffectExtraProvider.WARPING_AUTOMOVE),
    NERVOUS_STANDARD(11, VideoEffectExtraProvider.NERVOUS_STANDARD),
    NERVOUS_COPY(12, VideoEffectExtraProvider.NERVOUS_COPY),
    NERVOUS_MIRROR_DELAY(13, VideoEffectExtraProvider.NERVOUS_MIRROR_DELAY),
    /**
     * The only effect with a default option of its own; every other effect falls back to
     * FIRST_OPTION, at position 0.
     */
    VERTIGO_FAST(14, VideoEffectExtraProvider.VERTIGO_FAST, new VideoEffectOption(1, "Strong")),
    SPIRAL(15, VideoEffectExtraProvider.SPIRAL),
    ONED(16, VideoEffectExtraProvider.ONED),
    HOLOGRAPHIC(17, VideoEffectExtraProvider.HOLOGRAPHIC),
    CHAMALEON(18, VideoEffectExtraProvider.CHAMALEON),
    MIRROR_TOP(19, VideoEffectExtraProvider.MIRROR_TOP),
    PARTICLE(20, VideoEffectExtraProvider.PARTICLE),
    GAMER(21, VideoEffectExtraProvider.GAMER),
    DISPLAYWALL(22, VideoEffectExtraProvider.DISPLAYWALL),
    PUZZLE(23, VideoEffectExtraProvider.PUZZLE),
    RETRO_POLAROID(24, VideoEffectExtraProvider.RETRO_POLAROID),
    RETRO_8MM(25, VideoEffectExtraProvider.RETRO_8MM),
    VHS_TIMESTAMP(26, VideoEffectExtraProvider.VHS_TIMESTAMP, VoiceEffect.NO_EFFECT),
    VHS_COLOR_TIMESTAMP(27, VideoEffectExtraProvider.VHS_COLOR_TIMESTAMP, VoiceEffect.NO_EFFECT),
    /**
     * Promotion entries have position 0 and no extras, only the package name of the promoted app.
     */
    PROMO_WARPING(0, "com.daltetro.heliumvideochanger.warping"),
    PROMO_MIRRORS(0, "com.daltetro.heliumvideochanger.mirrors"),
    PROMO_VINTAGE(0, "com.daltetro.heliumvideochanger.vintage"),
    PROMO_QUIZZES(0, "com.daltetro.quizzes"),
    PROMO_FULL(0, "com.daltetro.heliumvideochanger.full");

    /**
     * The option an effect runs with when none was chosen.
     */
    private static final VideoEffectOption FIRST_OPTION = new VideoEffectOption(0, "Normal");

    private final int positionInNative;
    private final VideoEffectExtras videoEffectExtras;
    private final VoiceEffect fixedVoiceEffect;
    private final VideoEffectOption defaultVideoEffectOption;
    private final String crossPromotion;
    /**
     * Not final: inapp sets it after construction, and VideoEffectGroup calls inapp from its
     * constructor, so it stays null until VideoEffectGroup is initialized.
     */
    private InAppFeature inAppFeature;
    /**
     * Not final: it equals name() on every constant except SURPRISE, which starts at null and is
     * rewritten by setInternalName.
     */
    private String internalName;

    VideoEffect(int positionInNative) {
        this(positionInNative, null, null, null, null);
    }

    VideoEffect(int positionInNative, VideoEffectExtras videoEffectExtras) {
        this(positionInNative, videoEffectExtras, null, null, null);
    }

    VideoEffect(int positionInNative, VideoEffectExtras videoEffectExtras, VoiceEffect fixedVoiceEffect) {
        this(positionInNative, videoEffectExtras, fixedVoiceEffect, null, null);
    }

    VideoEffect(int positionInNative, VideoEffectExtras videoEffectExtras, VideoEffectOption defaultVideoEffectOption) {
        this(positionInNative, videoEffectExtras, null, defaultVideoEffectOption, null);
    }

    VideoEffect(int positionInNative, String crossPromotion) {
        this(positionInNative, null, null, null, crossPromotion);
    }

    VideoEffect(int positionInNative, VideoEffectExtras videoEffectExtras, VoiceEffect fixedVoiceEffect,
                VideoEffectOption defaultVideoEffectOption, String crossPromotion) {
        this.positionInNative = positionInNative;
        this.videoEffectExtras = videoEffectExtras;
        this.fixedVoiceEffect = fixedVoiceEffect;
        this.defaultVideoEffectOption = defaultVideoEffectOption;
        this.crossPromotion = crossPromotion;
        // SURPRISE has no name of its own until a surprise is chosen
        this.internalName = "SURPRISE".equals(name()) ? null : name();
    }

    /**
     * @return the effect's position; for SURPRISE, the chosen surprise's, once one is chosen
     */
    public int getPositionInNative() {
        if (this == SURPRISE && internalName != null) {
            // The name must be that of a constant other than SURPRISE, since valueOf throws
            // IllegalArgumentException for an unknown name. E.g. after setInternalName("SPIRAL")
            // this returns 15.
            return valueOf(internalName).getPositionInNative();
        }
        return positionInNative;
    }

    /**
     * @return the default option, or the first one when the effect has no default
     */
    public VideoEffectOption getVideoEffectOption() {
        // The fallback is picked here rather than in the constructor, because a constructor cannot
        // refer to the static FIRST_OPTION, which is initialized after the constants. E.g.
        // VERTIGO_FAST gives 1 "Strong" and LENS_BIG gives 0 "Normal".
        return hasDefaultVideoEffectOption() ? defaultVideoEffectOption : FIRST_OPTION;
    }

    public boolean hasDefaultVideoEffectOption() {
        return defaultVideoEffectOption != null;
    }

    public boolean hasFixedVoiceEffect() {
        return fixedVoiceEffect != null;
    }

    public VoiceEffect getFixedVoiceEffect() {
        return fixedVoiceEffect;
    }

    public boolean hasVideoEffectExtras() {
        return videoEffectExtras != null;
    }

    public VideoEffectExtras getVideoEffectExtras() {
        return videoEffectExtras;
    }

    public boolean hasCrossPromotion() {
        return crossPromotion != null;
    }

    /**
     * @return the package name of the promoted app
     */
    public String getCrossPromotion() {
        return crossPromotion;
    }

    /**
     * @return the constant's name; for SURPRISE, the name of the chosen surprise, null until one is
     * chosen
     */
    public String getInternalName() {
        return internalName;
    }

    /**
     * Marks the chosen surprise on SURPRISE.
     */
    public void setInternalName(String internalName) {
        // This only counts on SURPRISE, where getPositionInNative reads it; on other constants it
        // only changes what getInternalName returns.
        this.internalName = internalName;
    }

    /**
     * Sets the feature that unlocks this effect; null makes it free.
     */
    public VideoEffect inapp(InAppFeature inAppFeature) {
        this.inAppFeature = inAppFeature;
        // Returning this allows chaining. A later call replaces the feature, so an effect placed
        // in two groups that have features keeps the feature of the group created last.
        return this;
    }

    public InAppFeature getInAppFeature() {
        return inAppFeature;
    }

    public boolean hasInAppFeature() {
        return inAppFeature != null;
    }
}
