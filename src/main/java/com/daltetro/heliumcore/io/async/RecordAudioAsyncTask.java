package com.daltetro.heliumcore.io.async;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumcore.util.ProcessingStateListener;
import com.daltetro.heliumcore.util.ProcessingStateListener.ProcessingState;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Records the microphone as raw PCM (mono, 16 bits, little endian, {@link #SAMPLE_RATE_IN_HZ})
 * into a file until {@link #stop()}. The later steps (voice effect, WAV header) read that format.
 */
public abstract class RecordAudioAsyncTask extends AsyncTask<Void, Void, File> {

    public static final int SAMPLE_RATE_IN_HZ = 44100;

    private static final int MIN_BUFFER_SIZE_IN_BYTES = 4096;
    private static final long WAIT_FOR_STOP_MILLIS = 20;

    private final Context context;
    private final File rawOut;
    private final VoiceEffect voiceEffect;
    private volatile boolean recording = true;

    public RecordAudioAsyncTask(Context context, File rawOut, VoiceEffect voiceEffect) {
        this.context = context;
        this.rawOut = rawOut;
        this.voiceEffect = voiceEffect;
    }

    /**
     * Ends the recording; the file is handed to {@link #doOnPostExecute(File)} once the last read
     * is written.
     */
    public void stop() {
        recording = false;
    }

    @Override
    protected File doInBackground(Void... nothing) {
        Timber.d("Recording audio for " + voiceEffect + " into " + rawOut);
        final int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final int bufferSize = Math.max(minBufferSize, MIN_BUFFER_SIZE_IN_BYTES);
        AudioRecord audioRecord = null;
        OutputStream out = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            out = new BufferedOutputStream(new FileOutputStream(rawOut));
            boolean firstBytesRead = false;
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.startRecording();
                final byte[] buffer = new byte[bufferSize];
                int read;
                while (recording && (read = audioRecord.read(buffer, 0, buffer.length)) >= 0) {
                    out.write(buffer, 0, read);
                    if (read > 0 && !firstBytesRead) {
                        firstBytesRead = true;
                        doOnFirstBytesRead();
                    }
                }
            }
            // A microphone that cannot be opened or read leaves the file without sound: the video
            // goes on without it until the recording is stopped, instead of no video at all.
            if (recording) {
                Timber.e("The microphone gives no sound");
                if (!firstBytesRead) {
                    doOnFirstBytesRead();
                }
                while (recording) {
                    Thread.sleep(WAIT_FOR_STOP_MILLIS);
                }
            }
        } catch (Throwable t) {
            Timber.e(t, "Failed to record audio");
        } finally {
            FileHelper.flushAndCloseSilently(out);
            if (audioRecord != null) {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
            }
        }
        return rawOut;
    }

    @Override
    protected void onPostExecute(File rawAudioFile) {
        // The recording has ended: what follows is making its file.
        if (context instanceof ProcessingStateListener) {
            ((ProcessingStateListener) context).onProcessingStateListener(ProcessingState.PROCESSING);
        }
        doOnPostExecute(rawAudioFile);
    }

    /**
     * Called once, on the recording thread, when the microphone has given its first bytes, or
     * gives none, so a screen can hold back the video until the sound starts and keep both in step.
     */
    protected void doOnFirstBytesRead() {
    }

    /**
     * Called on the main thread with the raw file once the recording has stopped.
     */
    public abstract void doOnPostExecute(File rawAudioFile);
}
