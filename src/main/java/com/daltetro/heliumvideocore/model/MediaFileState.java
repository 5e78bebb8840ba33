package com.daltetro.heliumvideocore.model;

/**
 * The state of a recording's sound: OK, no sound recorded (ONLY_VIDEO), or the voice effect could
 * not be applied (NO_EFFECT_AUDIO).
 */
public enum MediaFileState {
    OK,
    ONLY_VIDEO,
    NO_EFFECT_AUDIO
}
