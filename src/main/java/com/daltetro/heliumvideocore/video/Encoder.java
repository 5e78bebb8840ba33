package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.media.MediaCodecInfo;

import com.daltetro.heliumcore.util.FileHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Records the rendered frames as a video at a fixed frame rate. The camera gives frames at an
 * uneven rate, so while recording a writer thread appends the last rendered frame to a temporary
 * file at each tick of the fixed rate (repeating or skipping frames); the sound, recorded in real
 * time, then stays in step. {@link #getEncodedFile()} encodes that file with FFmpeg.
 */
public class Encoder {

    private static final int ERROR_TEMP_FILE = 2;

    /**
     * NV12: the Y plane, then U and V interleaved. The renderer writes the frames in this layout
     * and FFmpeg reads them as pix_fmt {@link #PIXEL_FORMAT}.
     */
    private static final int COLOR_FORMAT = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    private static final String PIXEL_FORMAT = "nv12";

    private final Context context;
    private final File tempFile;
    private final File videoFile;

    private final Object lock = new Object();
    private boolean running = false;
    private byte[] lastFrame;
    private long firstFrameNanos = -1;
    private long framesWritten = 0;
    private Thread writer;
    private OutputStream tempOut;

    private int width;
    private int height;
    private int fps;
    private String codec;
    private int bps;
    private int ifi;
    private int yuvSizeInBytes;

    private boolean encoded = false;
    private File encodedFile;

    public Encoder(Context context, File tempFile, File videoFile) {
        this.context = context;
        this.tempFile = tempFile;
        this.videoFile = videoFile;
    }

    /**
     * Starts recording the frames given to {@link #setLastRenderedFrame(byte[])}.
     *
     * @param ifi seconds between key frames (0: every frame is one)
     * @return 0 on success, non-zero when the temporary file cannot be written
     */
    public int start(int width, int height, int fps, String mime, int bps, int ifi, int yuvSizeInBytes) {
        try {
            tempOut = new BufferedOutputStream(new FileOutputStream(tempFile));
        } catch (FileNotFoundException e) {
            Timber.e(e, "Cannot write the frames to " + tempFile);
            return ERROR_TEMP_FILE;
        }
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.codec = getCodec(mime);
        this.bps = bps;
        this.ifi = ifi;
        this.yuvSizeInBytes = yuvSizeInBytes;
        lastFrame = new byte[yuvSizeInBytes];
        running = true;
        writer = new Thread(new Runnable() {
            @Override
            public void run() {
                writeFrames();
            }
        }, "Encoder writer");
        writer.start();
        return 0;
    }

    /**
     * @return the MediaCodecInfo colour format the frames must be given in
     */
    public int getColorFormat() {
        return COLOR_FORMAT;
    }

    /**
     * Keeps a copy of the frame: the caller draws the next frames into the same array. The video
     * starts at the first frame given.
     */
    public void setLastRenderedFrame(byte[] yuv) {
        synchronized (lock) {
            if (!running) {
                return;
            }
            System.arraycopy(yuv, 0, lastFrame, 0, Math.min(yuv.length, yuvSizeInBytes));
            if (firstFrameNanos < 0) {
                firstFrameNanos = System.nanoTime();
                lock.notifyAll();
            }
        }
    }

    /**
     * Ends the recording: frames given from now on are not written.
     */
    public void stop() {
        synchronized (lock) {
            running = false;
            lock.notifyAll();
        }
    }

    /**
     * Ends the recording and encodes it; later calls return the same result.
     *
     * @return the video, or null when no video could be made
     */
    public synchronized File getEncodedFile() {
        if (encoded) {
            return encodedFile;
        }
        encoded = true;
        if (writer == null) {
            return null;
        }
        stop();
        try {
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        Timber.d("Encoding " + framesWritten + " frames at " + fps + "fps into " + videoFile);
        if (framesWritten > 0 && Ffmpeg.run(context,
                "-f", "rawvideo", "-pix_fmt", PIXEL_FORMAT, "-s", width + "x" + height,
                "-r", String.valueOf(fps), "-i", tempFile.getAbsolutePath(),
                "-c:v", codec, "-b:v", String.valueOf(bps),
                "-g", String.valueOf(Math.max(1, ifi * fps)), "-pix_fmt", "yuv420p",
                videoFile.getAbsolutePath())) {
            encodedFile = videoFile;
        }
        // The frames are uncompressed, far bigger than the video: they go as soon as they are
        // encoded.
        tempFile.delete();
        return encodedFile;
    }

    /**
     * Writes frame n at n / fps seconds after the first frame, catching up without waiting when
     * it falls behind, so the video lasts as long as the recording.
     */
    private void writeFrames() {
        final byte[] frame = new byte[yuvSizeInBytes];
        try {
            while (true) {
                synchronized (lock) {
                    while (running && firstFrameNanos < 0) {
                        lock.wait();
                    }
                    long waitNanos;
                    while (running && (waitNanos = firstFrameNanos
                            + framesWritten * TimeUnit.SECONDS.toNanos(1) / fps - System.nanoTime()) > 0) {
                        TimeUnit.NANOSECONDS.timedWait(lock, waitNanos);
                    }
                    if (!running) {
                        break;
                    }
                    System.arraycopy(lastFrame, 0, frame, 0, yuvSizeInBytes);
                }
                tempOut.write(frame);
                framesWritten++;
            }
        } catch (IOException | InterruptedException e) {
            // What was written so far is still encoded.
            Timber.e(e, "Stopped writing frames to " + tempFile);
        } finally {
            FileHelper.flushAndCloseSilently(tempOut);
        }
    }

    /**
     * @return the FFmpeg encoder for the MediaFormat video MIME type, or null when there is none
     */
    private static String getCodec(String mime) {
        if ("video/avc".equals(mime)) {
            return "libx264";
        }
        return null;
    }
}
