package com.daltetro.heliumcore.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.daltetro.heliumcore.BaseApplication;
import com.daltetro.heliumcore.util.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * An image asset laid over the whole photo or video: the app's watermark, or an effect's overlay
 * frame.
 */
public class ImageWatermarkFfmpegFilter extends BaseFfmpegFilter {

    private final String asset;
    private final String assetHq;

    /**
     * The watermark named by the application.
     */
    public ImageWatermarkFfmpegFilter(Context context) {
        this(context, ((BaseApplication) BaseApplication.getApplication()).getWatermarkFileName(),
                ((BaseApplication) BaseApplication.getApplication()).getWatermarkFileNameHighQuality());
    }

    public ImageWatermarkFfmpegFilter(Context context, String asset, String assetHq) {
        super(context);
        this.asset = asset;
        this.assetHq = assetHq;
    }

    public String getOverlayAssetPath(boolean hq) {
        return hq ? assetHq : asset;
    }

    /**
     * Draws the image over the whole canvas, upright whatever rotation the canvas has.
     */
    public void drawOverlay(Canvas canvas, boolean hq) throws IOException {
        final Bitmap overlay;
        InputStream in = null;
        try {
            in = context.getAssets().open(getOverlayAssetPath(hq));
            overlay = BitmapFactory.decodeStream(in);
        } finally {
            FileHelper.closeSilently(in);
        }
        canvas.save();
        canvas.setMatrix(null);
        canvas.drawBitmap(overlay, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        canvas.restore();
        overlay.recycle();
    }

    @Override
    public List<File> getInputFiles(boolean hq) throws IOException {
        return Collections.singletonList(copyAsset(getOverlayAssetPath(hq)));
    }

    @Override
    public String getFilterGraph(boolean hq, int firstInputIndex) {
        // The image is scaled to the video's size, then laid over it
        return "[" + firstInputIndex + ":v][0:v]scale2ref[overlay][video];[video][overlay]overlay=0:0[v]";
    }
}
