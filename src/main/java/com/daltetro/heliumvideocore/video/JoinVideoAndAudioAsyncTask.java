package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.os.AsyncTask;

import com.daltetro.heliumcore.io.BaseFfmpegFilter;
import com.daltetro.heliumcore.io.ImageWatermarkFfmpegFilter;
import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumcore.util.FolderHelper;
import com.daltetro.heliumcore.util.ProcessingStateListener;
import com.daltetro.heliumcore.util.ProcessingStateListener.ProcessingState;
import com.daltetro.heliumvideocore.model.MediaFileState;
import com.daltetro.heliumvideocore.model.VideoEffect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Last step of a recording: puts the sound into the video and burns in the current effect's
 * overlay frame or filter, or else the watermark when the screen asks for it, with FFmpeg; with
 * none of these the video is kept as it is. The result is written to the output file and
 * published to the gallery.
 * The Context is the {@link BaseCameraActivity} that recorded.
 */
public abstract class JoinVideoAndAudioAsyncTask extends AsyncTask<Void, Void, File> {

    private final Context context;
    private final File wavFile;
    private final File videoFile;
    private final File outputFile;
    private final float delay;
    private final boolean shouldAddAudio;
    private final boolean shouldApplyFilters;
    private final VoiceEffect voiceEffect;
    private final MediaFileState state;
    private final Recording.RecordingBuilder recordingBuilder;

    private BaseFfmpegFilter ffmpegFilter;
    private boolean highQuality;

    /**
     * @param delay seconds the sound starts after the video
     */
    public JoinVideoAndAudioAsyncTask(Context context, File wavFile, File videoFile, File outputFile,
            float delay, boolean shouldAddAudio, boolean shouldApplyFilters, VoiceEffect voiceEffect,
            MediaFileState state, Recording.RecordingBuilder recordingBuilder) {
        this.context = context;
        this.wavFile = wavFile;
        this.videoFile = videoFile;
        this.outputFile = outputFile;
        this.delay = delay;
        this.shouldAddAudio = shouldAddAudio;
        this.shouldApplyFilters = shouldApplyFilters;
        this.voiceEffect = voiceEffect;
        this.state = state;
        this.recordingBuilder = recordingBuilder;
    }

    /**
     * The screen's state is read here, on the main thread where it changes. As on a photo, one
     * thing is drawn: the effect's overlay frame, else its filter, else the watermark; the frame
     * and the watermark whatever the sound, so a video without sound is marked too.
     */
    @Override
    protected void onPreExecute() {
        final BaseCameraActivity activity = (BaseCameraActivity) context;
        final VideoEffect videoEffect = activity.getCurrentVideoEffect();
        if (videoEffect.hasVideoEffectExtras() && videoEffect.getVideoEffectExtras().hasOverlayFrame()) {
            ffmpegFilter = videoEffect.getVideoEffectExtras().getOverlayFrame().getOverlayFfmpegFilter(context);
        } else if (shouldApplyFilters && videoEffect.hasVideoEffectExtras()
                && videoEffect.getVideoEffectExtras().hasFfmpegFilter()) {
            ffmpegFilter = videoEffect.getVideoEffectExtras().getFfmpegFilter();
        } else if (activity.shouldApplyWatermark()) {
            ffmpegFilter = new ImageWatermarkFfmpegFilter(context);
        }
        highQuality = activity.isVideoHighQuality();
    }

    @Override
    protected File doInBackground(Void... nothing) {
        Timber.d("Joining " + videoFile + " with " + wavFile + " (" + voiceEffect + ", " + state
                + ", add audio: " + shouldAddAudio + ", filter: " + ffmpegFilter + ")");
        if (videoFile == null || !videoFile.exists()) {
            Timber.e("No video to join");
            return null;
        }
        // A WAV with no samples after its header would only make FFmpeg fail.
        final boolean addAudio = shouldAddAudio && wavFile != null
                && wavFile.length() > RawToWaveAsyncTask.WAV_HEADER_SIZE;
        try {
            File joinedFile = videoFile;
            if (addAudio || ffmpegFilter != null) {
                // FFmpeg writes in the app's folder and only the finished video is copied to the
                // public one, where the gallery would otherwise list a video being written.
                joinedFile = recordingBuilder.newCompressedFile(Recording.FileExtension.MP4);
                if (!Ffmpeg.run(context, getFfmpegArguments(addAudio, joinedFile))) {
                    joinedFile.delete();
                    return null;
                }
            }
            copy(joinedFile, outputFile);
            if (joinedFile != videoFile) {
                joinedFile.delete();
            }
        } catch (IOException e) {
            Timber.e(e, "Failed to join " + videoFile + " into " + outputFile);
            outputFile.delete();
            return null;
        }
        FolderHelper.publishToGallery(context, outputFile, Recording.FileExtension.MP4);
        return outputFile;
    }

    /**
     * Inputs: the video (0), the sound when added (1), then the files the filter reads.
     */
    private String[] getFfmpegArguments(boolean addAudio, File joinedFile) throws IOException {
        final List<String> arguments = new ArrayList<>();
        Collections.addAll(arguments, "-i", videoFile.getAbsolutePath());
        if (addAudio) {
            Collections.addAll(arguments, "-itsoffset", String.valueOf(delay),
                    "-i", wavFile.getAbsolutePath());
        }
        if (ffmpegFilter != null) {
            final int firstInputIndex = addAudio ? 2 : 1;
            for (File inputFile : ffmpegFilter.getInputFiles(highQuality)) {
                Collections.addAll(arguments, "-i", inputFile.getAbsolutePath());
            }
            Collections.addAll(arguments,
                    "-filter_complex", ffmpegFilter.getFilterGraph(highQuality, firstInputIndex),
                    "-map", "[v]", "-c:v", "libx264", "-pix_fmt", "yuv420p");
        } else {
            // Nothing is drawn on the video: its frames are copied without encoding them again.
            Collections.addAll(arguments, "-map", "0:v", "-c:v", "copy");
        }
        if (addAudio) {
            Collections.addAll(arguments, "-map", "1:a", "-c:a", "aac");
        }
        arguments.add(joinedFile.getAbsolutePath());
        return arguments.toArray(new String[arguments.size()]);
    }

    @Override
    protected void onPostExecute(File output) {
        doOnPostExecute(output);
        // Reported after the screen has taken the output, so it shows the finished video.
        if (context instanceof ProcessingStateListener) {
            ((ProcessingStateListener) context).onProcessingStateListener(
                    output != null ? ProcessingState.FINISHED : ProcessingState.FAILED);
        }
    }

    /**
     * Called on the main thread with the output file, or null when no video came out.
     */
    public abstract void doOnPostExecute(File output);

    private static void copy(File from, File to) throws IOException {
        final InputStream in = new FileInputStream(from);
        try {
            final OutputStream out = new FileOutputStream(to);
            try {
                FileHelper.copy(in, out);
            } finally {
                // Not silently: a copy that cannot be closed may be cut short.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
