/*
 * End-to-end recording tests for CameraActivity. They use a fake microphone playing a 440 Hz tone
 * at real-time pace and uniform grey camera frames, and inspect the saved mp4 by running the
 * ffprobe and ffmpeg command-line tools, which must be on the PATH. record drives the record
 * button twice: startRecording feeds about two seconds of frames, and stopRecording polls for the
 * completion toast. heardSamples is written by the microphone source on the recording thread and
 * read afterwards to know how much sound was produced. The players list collects every MediaPlayer
 * in creation order, so the music test can address each by index.
 */
package com.daltetro.heliumvideochanger.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.announce.ServerAnnouncementManager;
import com.daltetro.heliumcore.announce.ServerAnnouncementManagerTest;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.vhs.R;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.ui.music.MusicEffect;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import phone.AnnouncementServer;

import static android.os.Looper.getMainLooper;
import static com.daltetro.heliumcore.io.async.RecordAudioAsyncTask.SAMPLE_RATE_IN_HZ;
import static com.daltetro.heliumvideochanger.ui.camera.CameraScreen.choose;
import static com.daltetro.heliumvideochanger.ui.camera.CameraScreen.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    /**
     * Count of 16-bit samples the fake microphone has produced since microphone() last reset it.
     * It also gives the sine's phase, so the tone stays continuous across reads.
     */
    private static long heardSamples;

    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        CameraScreen.setUpPhone(true);
        microphone(true);
        // The listener is registered before any screen starts, so every player, including the
        // first, lands in the list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void aRecordingBecomesAVideoWithThePitchedUpSoundAndTheWatermark() throws Exception {
        CameraActivity activity = CameraScreen.launch(null).get();
        File video = record(activity, "Video saved");
        assertEquals(new File(CameraScreen.STORAGE, "DCIM/Camera"), video.getParentFile());
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("video/mp4"));
        String[] streams = ffprobe(video).split("\n");
        // ffprobe prints one line per stream, such as "video,320,240,30/1,<duration>". The last
        // comma-separated field, the duration, is cut off and checked separately.
        assertEquals("video,320,240,30/1", streams[0].substring(0, streams[0].lastIndexOf(',')));
        double videoSeconds = Double.parseDouble(streams[0].substring(streams[0].lastIndexOf(',') + 1));
        assertTrue(videoSeconds > 0.5);

        // The audio is decoded to raw mono signed 16-bit little-endian at the microphone's rate,
        // so each sample is 2 bytes.
        byte[] sound = ffmpeg("-i", video.getAbsolutePath(), "-f", "s16le", "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE_IN_HZ), "-");
        double soundSeconds = sound.length / 2 / (double) SAMPLE_RATE_IN_HZ;
        // As long as what the microphone heard
        assertEquals(heardSamples / (double) SAMPLE_RATE_IN_HZ, soundSeconds, 0.1);
        // Counts sign changes between consecutive samples by comparing their high bytes (odd
        // offsets in little-endian). Starting at 2 compares sample one against sample zero.
        int crossings = 0;
        for (int i = 2; i + 1 < sound.length; i += 2) {
            crossings += ((sound[i + 1] < 0) != (sound[i - 1] < 0)) ? 1 : 0;
        }
        // The microphone's 440 Hz comes out pitched up by the helium effect
        assertEquals(440 * 1.6, crossings / 2 / soundSeconds, 50);

        byte[] firstFrame = grey(video);
        // Byte offset of the centre pixel in the grey frame: row 120 times 320 plus column 160
        // gives 38560.
        int grey = firstFrame[HEIGHT / 2 * WIDTH + WIDTH / 2] & 0xff;
        assertEquals(214, grey, 8);
        // The pixel 5 in from the bottom-right corner must be more than 20 levels brighter than
        // the centre, which is where the watermark is drawn.
        assertTrue((firstFrame[(HEIGHT - 5) * WIDTH + WIDTH - 5] & 0xff) > grey + 20);
    }

    @Test
    public void vhsTextAndOverlayFramesAreBurntIn() throws Exception {
        CameraActivity activity = CameraScreen.launch(null).get();
        choose(activity, R.id.group_spinner, VideoEffectGroup.VHS);
        byte[] vhs = grey(record(activity, "Video saved"));
        int white = 0;
        // Near-white pixels (above 240) are counted. More than 100 of them means burnt-in VHS text
        // is present in the first frame.
        for (byte pixel : vhs) {
            white += (pixel & 0xff) > 240 ? 1 : 0;
        }
        assertTrue(white > 100);

        choose(activity, R.id.group_spinner, VideoEffectGroup.RETRO);
        // Pixel (2,2) sits in the retro overlay's border, which must come out near 245, within 8
        // levels.
        assertEquals(245, grey(record(activity, "Video saved"))[2 * WIDTH + 2] & 0xff, 8);
    }

    @Test
    public void withoutSoundTheVideoStillComesOut() throws Exception {
        microphone(false);
        CameraActivity activity = CameraScreen.launch(null).get();
        File video = record(activity, "Video saved");
        assertEquals("No sound was recorded: the video is saved without sound", dialogText());
        // A single stream line means the file holds video and no audio stream.
        assertEquals(1, ffprobe(video).split("\n").length);
    }

    @Test
    public void aPictureOfAnotherSizeWithOddSidesIsRecorded() throws Exception {
        CameraActivity activity = CameraScreen.launch(null).get();
        CameraScreen.choosePicture(activity, 101, 61);
        String[] streams = ffprobe(record(activity, "Video saved")).split("\n");
        // The 101x61 picture comes out as 100x60: each odd side drops to the even size below it.
        assertTrue(streams[0].startsWith("video,100,60,"));
        // As long as the recording: no frame of the camera's size read as several of the picture's
        assertTrue(Double.parseDouble(streams[0].substring(streams[0].lastIndexOf(',') + 1)) < 5);
    }

    @Test
    public void noAnnouncementOpensOverARecording() throws Exception {
        // A local server offers one announcement, so the check really has something to show.
        AnnouncementServer server = new AnnouncementServer(new JSONArray().put(ServerAnnouncementManagerTest.announcement("news")).toString());
        System.setProperty(HeliumVideoChangerApplication.ANNOUNCEMENT_URL_PROPERTY, server.start(0));
        // Not checked on start: the check comes while recording
        SharedPreferencesHelper.saveLongValue(RuntimeEnvironment.getApplication(), "timeAnnouncementLastCheck", System.currentTimeMillis());
        CameraActivity activity = CameraScreen.launch(null).get();
        startRecording(activity);
        Field manager = CameraActivity.class.getDeclaredField("serverAnnouncementManager");
        manager.setAccessible(true);
        ServerAnnouncementManagerTest.check((ServerAnnouncementManager) manager.get(activity));
        // No fragment may be added under the "dialog" tag while a recording runs.
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
        stopRecording(activity, "Video saved");
        server.stop();
    }

    @Test
    public void aRecordingThatCannotStartIsReported() throws Exception {
        CameraActivity activity = CameraScreen.launch(null).get();
        // An existing file at the temporary recording path makes the start fail. The test expects
        // that failure to be reported in a dialog.
        File temp = new File(activity.getFilesDir(), "recordings/videobooth_temp");
        temp.getParentFile().mkdirs();
        assertTrue(temp.createNewFile());
        activity.findViewById(R.id.record_button).performClick();
        assertEquals("The video cannot be recorded on this device", dialogText());
    }

    @Test
    public void musicPlaysWhilePreviewingAndRecordingAndStopsWithThem() throws Exception {
        // Every data source reports a 3000 ms duration and no preparation delay, so players can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<CameraActivity> controller = CameraScreen.launch(null);
        CameraActivity activity = controller.get();
        // The SHINING track's data source throws IOException, which drives the toast checked at
        // the end.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity,
                MusicEffect.BREAKFAST_WITH_YOU_SHINING.getUri(activity)), new IOException("unreadable"));
        choose(activity, R.id.music_spinner, MusicEffect.BREAKFAST_WITH_YOU_BACK_THEN);
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying() && player.isLooping());
        // A frame must have arrived before the photo button can take a picture. Taking it ends the
        // playing player and resets the music choice to NO_MUSIC.
        frame(activity);
        activity.findViewById(R.id.photo_button).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(MusicEffect.NO_MUSIC, activity.getCurrentMusicEffect());

        // Each new selection creates a fresh player. Player 1 must be ended by recording, and
        // player 2 by pausing the screen.
        choose(activity, R.id.music_spinner, MusicEffect.BREAKFAST_WITH_YOU_BACK_THEN);
        record(activity, "Video saved");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        choose(activity, R.id.music_spinner, MusicEffect.BREAKFAST_WITH_YOU_BACK_THEN);
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
        controller.resume();

        choose(activity, R.id.music_spinner, MusicEffect.BREAKFAST_WITH_YOU_SHINING);
        assertEquals("This music cannot play", ShadowToast.getTextOfLatestToast());
        assertEquals(MusicEffect.NO_MUSIC, activity.getCurrentMusicEffect());
    }

    @Test
    public void aVideoIsReturnedToTheAppThatAskedForIt() throws Exception {
        File output = new File(CameraScreen.STORAGE, "asked.mp4");
        CameraActivity activity = CameraScreen.launch(new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output))).get();
        activity.findViewById(R.id.attach_button).performClick();
        // Attaching before any recording only shows a toast and leaves the screen open.
        assertEquals("Record a video first", ShadowToast.getTextOfLatestToast());
        File video = record(activity, "Video saved");
        attach(activity);
        assertEquals(Uri.fromFile(output), shadowOf(activity).getResultIntent().getData());
        // With EXTRA_OUTPUT, the recorded video is written to the requested file, byte for byte
        // the same length.
        assertEquals(video.length(), output.length());

        activity = CameraScreen.launch(new Intent(Intent.ACTION_PICK)).get();
        video = record(activity, "Video saved");
        attach(activity);
        // ACTION_PICK gives no output file, so the result points at the recorded video itself.
        assertEquals(Uri.fromFile(video), shadowOf(activity).getResultIntent().getData());
    }

    /**
     * The microphone hears a 440 Hz tone, given at the pace it is recorded, or gives nothing.
     */
    private static void microphone(boolean hears) {
        heardSamples = 0;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                if (!hears) {
                    // A negative count is an error result for an AudioRecord read, so the recorder
                    // gets no sound at all.
                    return -3;
                }
                // Writes little-endian 16-bit samples of amplitude 8000. If size is odd, the last
                // byte is left unwritten but still counted in the return value.
                for (int i = offset; i + 1 < offset + size; i += 2, heardSamples++) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * heardSamples / (double) SAMPLE_RATE_IN_HZ));
                    data[i] = (byte) value;
                    data[i + 1] = (byte) (value >> 8);
                }
                try {
                    // Sleeps for as long as the delivered samples last, so sound arrives at
                    // real-time pace. For example, a 4096-byte read at 44100 Hz is 2048 samples,
                    // which is 46 ms.
                    Thread.sleep(size / 2 * 1000L / SAMPLE_RATE_IN_HZ);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so the recording thread can still see that it
                    // was interrupted.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    private static File record(CameraActivity activity, String doneToast) throws InterruptedException {
        startRecording(activity);
        return stopRecording(activity, doneToast);
    }

    private static void startRecording(CameraActivity activity) throws InterruptedException {
        // Clearing toasts first stops a "Video saved" left from an earlier recording from ending
        // the next wait at once.
        ShadowToast.reset();
        activity.findViewById(R.id.record_button).performClick();
        // 50 frames, 40 ms apart, give about two seconds of frames at a steady pace.
        for (int i = 0; i < 50; i++) {
            frame(activity);
            Thread.sleep(40);
        }
    }

    private static File stopRecording(CameraActivity activity, String doneToast) throws InterruptedException {
        activity.findViewById(R.id.record_button).performClick();
        // Polls up to 600 times at 50 ms each, about 30 seconds, idling the main looper so the
        // encoder's posted toast can appear. The assertion after the loop then shows which toast
        // was last seen.
        for (int i = 0; i < 600 && !doneToast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(doneToast, ShadowToast.getTextOfLatestToast());
        return activity.getLastRecordedVideo();
    }

    private static void attach(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.attach_button).performClick();
        CameraScreen.waitUntilFinishing(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static String dialogText() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getContentView().getText().toString();
    }

    private static String ffprobe(File video) throws IOException, InterruptedException {
        return new String(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height,r_frame_rate,duration",
                "-of", "csv=p=0", video.getAbsolutePath())).trim();
    }

    private static byte[] grey(File video) throws IOException, InterruptedException {
        return ffmpeg("-i", video.getAbsolutePath(), "-vframes", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    private static byte[] ffmpeg(String... arguments) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-v", "error"));
        command.addAll(List.of(arguments));
        return run(command.toArray(new String[0]));
    }

    private static byte[] run(String... command) throws IOException, InterruptedException {
        // Tool errors go straight to the test output. Standard output is read to the end before
        // waitFor, so a full pipe cannot block the process, and any exit code other than 0 fails
        // the test.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        assertEquals(0, process.waitFor());
        return out.toByteArray();
    }
}
