/*
 * Tests two stages of the recording chain without a screen. RawToWaveAsyncTask must wrap raw PCM
 * in a WAV header with the right sizes and rates. Encoder, given a single last rendered frame,
 * must repeat it at its fixed frame rate into an mp4, which ffprobe (required on the PATH) then
 * measures.
 */
package com.daltetro.heliumvideocore.video;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordingChainTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File resultFile;

    @Test
    public void theWavHeaderHoldsTheSizes() throws Exception {
        final File raw = write("voice.raw", new byte[1000]);
        // onPostExecute is overridden to capture the resulting file into a field, which run then
        // makes available by idling the main looper.
        run(new RawToWaveAsyncTask(app, raw, new File(app.getCacheDir(), "voice.wav")) {
            @Override
            public void doOnPostExecute(File wavFile) {
                resultFile = wavFile;
            }
        });

        final ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(resultFile.toPath()))
                .order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte header plus the 1000 data bytes makes 1044.
        assertEquals(1044, wav.capacity());
        assertEquals(1036, wav.getInt(4)); // RIFF size: all after this field
        // Offset 24 holds the sample rate.
        assertEquals(44100, wav.getInt(24));
        assertEquals(88200, wav.getInt(28)); // bytes a second, mono 16 bits
        assertEquals(1000, wav.getInt(40)); // data size
    }

    @Test
    public void framesWrittenAtTheFixedFpsBecomeAnMp4() throws Exception {
        final File video = new File(app.getCacheDir(), "video.mp4");
        final Encoder encoder = new Encoder(app, new File(app.getCacheDir(), "frames.etv"), video);
        // Start returns 0 on success. The last argument is the frame size: 64*48*3/2 = 4608 bytes
        // of YUV 4:2:0.
        assertEquals(0, encoder.start(64, 48, 10, "video/avc", 100000, 1, 64 * 48 * 3 / 2));

        final byte[] frame = new byte[64 * 48 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        final long start = System.nanoTime();
        encoder.setLastRenderedFrame(frame);
        // Encoding at 10 fps for about one second should give about 10 frames, within 2 of the
        // elapsed time times the frame rate.
        Thread.sleep(1000);
        final double seconds = (System.nanoTime() - start) / 1e9;
        // The encoded file is asked for after the wait and must be the mp4 path given to the
        // constructor.
        final File encoded = encoder.getEncodedFile();

        assertEquals(video, encoded);
        final String[] probe = ffprobe(video).split(",");
        assertEquals("64", probe[0]);
        assertEquals("48", probe[1]);
        assertEquals(seconds * 10, Integer.parseInt(probe[2]), 2);
    }

    /**
     * Waits for the background work, then lets the main looper run onPostExecute.
     */
    private static void run(AsyncTask<Void, Void, ?> task) throws Exception {
        // get() blocks until the background work ends. onPostExecute is posted to the main looper,
        // so without idling, resultFile would stay null.
        task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File write(String name, byte[] bytes) throws Exception {
        final File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static String ffprobe(File video) throws Exception {
        // -count_frames makes ffprobe decode the stream to count its frames, printed as
        // "width,height,nb_read_frames".
        final Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-count_frames", "-show_entries", "stream=width,height,nb_read_frames", "-of", "csv=p=0",
                video.getAbsolutePath()).start();
        final String out = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return out;
    }
}
