package com.daltetro.heliumvideocore.model.videoeffect.extras.impl;

import android.content.Context;

import com.daltetro.heliumcore.io.ImageWatermarkFfmpegFilter;
import com.daltetro.heliumvideocore.model.videoeffect.extras.OverlayFrame;

/**
 * An overlay frame drawn from an image asset, with a larger asset for high quality.
 */
public class SimpleOverlayFrame implements OverlayFrame {

    private final String asset;
    private final String assetHq;

    public SimpleOverlayFrame(String asset, String assetHq) {
        this.asset = asset;
        this.assetHq = assetHq;
    }

    @Override
    public ImageWatermarkFfmpegFilter getOverlayFfmpegFilter(Context context) {
        return new ImageWatermarkFfmpegFilter(context, asset, assetHq);
    }
}
