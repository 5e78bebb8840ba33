package com.daltetro.heliumvideocore.model.videoeffect.extras;

/**
 * An extra a video effect may carry; no effect uses one yet.
 */
public interface OverlaySuggestion {
}
