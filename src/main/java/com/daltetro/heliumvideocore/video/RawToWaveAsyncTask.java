package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.os.AsyncTask;

import com.daltetro.heliumcore.io.async.RecordAudioAsyncTask;
import com.daltetro.heliumcore.util.FileHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import timber.log.Timber;

/**
 * Turns a raw recording (mono 16-bit little-endian PCM at
 * {@link RecordAudioAsyncTask#SAMPLE_RATE_IN_HZ}) into a WAV file FFmpeg can read: the 44-byte
 * RIFF header, then the samples unchanged. A missing recording gives a WAV without samples.
 */
public abstract class RawToWaveAsyncTask extends AsyncTask<Void, Void, File> {

    public static final int WAV_HEADER_SIZE = 44;

    private static final short CHANNELS = 1;
    private static final short BITS_PER_SAMPLE = 16;

    private final File raw;
    private final File wav;

    public RawToWaveAsyncTask(Context context, File raw, File wav) {
        this.raw = raw;
        this.wav = wav;
    }

    @Override
    protected File doInBackground(Void... nothing) {
        final int dataSize = raw.exists() ? (int) raw.length() : 0;
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(wav));
            out.write(header(dataSize));
            if (dataSize > 0) {
                final InputStream in = new FileInputStream(raw);
                try {
                    FileHelper.copy(in, out);
                } finally {
                    in.close();
                }
            }
            // Closed here so a failed close fails the step; the finally only cleans up.
            out.close();
            return wav;
        } catch (IOException e) {
            Timber.e(e, "Failed to write " + wav);
            return null;
        } finally {
            FileHelper.flushAndCloseSilently(out);
        }
    }

    @Override
    protected void onPostExecute(File wavFile) {
        doOnPostExecute(wavFile);
    }

    /**
     * Called on the main thread with the WAV file, or null when it could not be written.
     */
    public abstract void doOnPostExecute(File wavFile);

    private static byte[] header(int dataSize) {
        final int blockAlign = CHANNELS * BITS_PER_SAMPLE / 8;
        final ByteBuffer header = ByteBuffer.allocate(WAV_HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes())
                // The RIFF chunk counts what follows its size field: the 36 header bytes left and
                // the samples.
                .putInt(WAV_HEADER_SIZE - 8 + dataSize)
                .put("WAVE".getBytes())
                .put("fmt ".getBytes())
                .putInt(16)
                .putShort((short) 1) // PCM
                .putShort(CHANNELS)
                .putInt(RecordAudioAsyncTask.SAMPLE_RATE_IN_HZ)
                .putInt(RecordAudioAsyncTask.SAMPLE_RATE_IN_HZ * blockAlign)
                .putShort((short) blockAlign)
                .putShort(BITS_PER_SAMPLE)
                .put("data".getBytes())
                .putInt(dataSize);
        return header.array();
    }
}
