package com.daltetro.heliumvideocore.video;

import android.os.AsyncTask;

import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumvideocore.model.MediaFileState;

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
 * Applies a voice effect to a raw recording (mono 16-bit little-endian PCM) and writes the result
 * in the same format. The effect changes the pitch by {@link VoiceEffect#getPitchFactor()} and
 * keeps the length, so the sound stays in step with the video.
 */
public abstract class ApplyAudioEffectAsyncTask extends AsyncTask<Void, Void, MediaFileState> {

    /**
     * About 46 ms at 44100 Hz: long enough to hold a few periods of a low voice, short enough that
     * the grains are not heard as echoes.
     */
    private static final int GRAIN_SIZE = 2048;

    private final VoiceEffect voiceEffect;
    private final File in;
    private final File out;

    public ApplyAudioEffectAsyncTask(VoiceEffect voiceEffect, File in, File out) {
        this.voiceEffect = voiceEffect;
        this.in = in;
        this.out = out;
    }

    @Override
    protected MediaFileState doInBackground(Void... nothing) {
        if (!in.exists() || in.length() < 2) {
            Timber.w("No audio was recorded in " + in);
            return MediaFileState.ONLY_VIDEO;
        }
        try {
            final ByteBuffer samples = ByteBuffer.wrap(readFully(in)).order(ByteOrder.LITTLE_ENDIAN);
            final short[] pcm = new short[samples.capacity() / 2];
            samples.asShortBuffer().get(pcm);

            final short[] shifted = shiftPitch(pcm, voiceEffect.getPitchFactor());

            final ByteBuffer result = ByteBuffer.allocate(shifted.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            result.asShortBuffer().put(shifted);
            final OutputStream output = new FileOutputStream(out);
            try {
                output.write(result.array());
            } finally {
                output.close();
            }
            return MediaFileState.OK;
        } catch (Throwable t) {
            // Also a recording too long for memory: the video then keeps no sound rather than
            // the sound without its effect.
            Timber.e(t, "Failed to apply " + voiceEffect + " to " + in);
            return MediaFileState.NO_EFFECT_AUDIO;
        }
    }

    @Override
    protected void onPostExecute(MediaFileState state) {
        doOnPostExecute(out, state);
    }

    /**
     * Called on the main thread with the processed file, which holds the result only when the
     * state is {@link MediaFileState#OK}.
     */
    public abstract void doOnPostExecute(File processedAudioFile, MediaFileState processedAudioFileState);

    /**
     * Granular pitch shift: the output is made of Hann-windowed grains overlapping by half (the
     * windows then add up to 1). Each grain is read from the input around the same instant but
     * resampled by the factor, so the frequencies are multiplied by it while every instant of the
     * input stays at its place in the output: the length is kept.
     */
    private static short[] shiftPitch(short[] in, double factor) {
        final int hop = GRAIN_SIZE / 2;
        final float[] window = new float[GRAIN_SIZE];
        for (int k = 0; k < GRAIN_SIZE; k++) {
            window[k] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * k / GRAIN_SIZE));
        }
        final float[] mixed = new float[in.length];
        // Starting half a grain early, every output sample is covered by two grains.
        for (int start = -hop; start < in.length; start += hop) {
            final int centre = start + hop;
            for (int k = 0; k < GRAIN_SIZE; k++) {
                final int position = start + k;
                if (position >= 0 && position < in.length) {
                    mixed[position] += window[k] * sampleAt(in, centre + (k - hop) * factor);
                }
            }
        }
        final short[] out = new short[in.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(mixed[i])));
        }
        return out;
    }

    /**
     * @return the input at a fractional position, linearly interpolated; silence outside it
     */
    private static float sampleAt(short[] in, double position) {
        final int index = (int) Math.floor(position);
        if (index < 0 || index + 1 >= in.length) {
            return 0;
        }
        final double fraction = position - index;
        return (float) (in[index] * (1 - fraction) + in[index + 1] * fraction);
    }

    private static byte[] readFully(File file) throws IOException {
        final byte[] bytes = new byte[(int) file.length()];
        final InputStream input = new FileInputStream(file);
        try {
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = input.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
        } finally {
            input.close();
        }
        return bytes;
    }
}
