package com.daltetro.heliumcore.io;

import android.content.Context;

import java.io.File;
import java.io.IOException;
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
}
