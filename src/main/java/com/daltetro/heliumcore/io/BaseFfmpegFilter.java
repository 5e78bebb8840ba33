package com.daltetro.heliumcore.io;

import android.content.Context;

import com.daltetro.heliumcore.util.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Something the join step burns into a video with FFmpeg: a filter graph over the video and the
 * files the filter reads.
 */
public abstract class BaseFfmpegFilter {

    protected final Context context;

    protected BaseFfmpegFilter(Context context) {
        this.context = context;
    }

    /**
     * @return the files the filter reads besides the video, each one more FFmpeg input after the
     * inputs the caller already has
     */
    public List<File> getInputFiles(boolean hq) throws IOException {
        return Collections.emptyList();
    }

    /**
     * @param firstInputIndex the FFmpeg input index of the first file of {@link #getInputFiles}
     * @return the filter graph from the video [0:v] to the output label [v]
     */
    public abstract String getFilterGraph(boolean hq, int firstInputIndex) throws IOException;

    /**
     * Copies an asset into the cache folder, where FFmpeg can read it.
     */
    protected File copyAsset(String asset) throws IOException {
        final File file = new File(context.getCacheDir(), asset.replace('/', '_'));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(asset);
            out = new FileOutputStream(file);
            FileHelper.copy(in, out);
        } finally {
            FileHelper.closeSilently(in);
            FileHelper.flushAndCloseSilently(out);
        }
        return file;
    }
}
