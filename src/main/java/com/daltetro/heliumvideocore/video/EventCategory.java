package com.daltetro.heliumvideocore.video;

/**
 * The part of the app a tracking event belongs to (see {@link EventBuilderWrap}).
 */
public enum EventCategory {
    RECORD_VIDEO
}
