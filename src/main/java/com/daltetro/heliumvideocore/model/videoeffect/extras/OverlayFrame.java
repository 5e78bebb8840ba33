package com.daltetro.heliumvideocore.model.videoeffect.extras;

import android.content.Context;

import com.daltetro.heliumcore.io.ImageWatermarkFfmpegFilter;

/**
 * A frame drawn over the effect's photos and videos.
 */
public interface OverlayFrame {
    ImageWatermarkFfmpegFilter getOverlayFfmpegFilter(Context context);
}
