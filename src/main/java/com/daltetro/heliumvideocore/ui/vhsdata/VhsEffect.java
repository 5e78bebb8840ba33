package com.daltetro.heliumvideocore.ui.vhsdata;

/**
 * Whether the VHS effects print the recording's date and time on the photo or video.
 */
public enum VhsEffect {
    DATE,
    NO_DATE
}
