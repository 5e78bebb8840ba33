package phone;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import com.daltetro.heliumcore.util.BitmapHelper;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideocore.video.CameraView;
import com.daltetro.heliumvideocore.video.EffectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the phone. Robolectric is the Android host; this plays the rest: a back camera
 * (flash, zoom) and maybe a front one (neither) that see a picture, a microphone that hears a WAV
 * file, external storage in a folder, a media player that plays anything, the launcher (or another
 * app asking for a photo or video), the window system and the user, who performs the steps of a
 * text file. The screens the app starts of its own are shown over the one that started them;
 * another app's screens are only named. After each step it prints what the screen shows, the
 * camera in use and the music that plays, and the files the app wrote. Not a test (the name does
 * not end in Test): {@code mvn -B -ntp test -Dtest=PhoneDriver -Dphone.steps=FILE ...}. System
 * properties (paths relative to the project folder):
 * <ul>
 * <li>phone.steps (required): a step a line, # for comments: {@code tap ID_NAME} (or a shown text),
 * {@code choose SPINNER_ID ITEM}, {@code touch X Y} (a tap at that point of the effect view, in the
 * view's pixels), {@code wait MILLIS}, {@code back}, {@code alarm} (the daily alarm fires),
 * {@code answer FILE} (the screen the app started for a result answers RESULT_OK with the file's
 * uri).</li>
 * <li>phone.image: what the camera sees (PNG, JPEG); grey without it.</li>
 * <li>phone.wav: what the microphone hears (a WAV file), then silence; silence without it.</li>
 * <li>phone.cameras: back (the default), back,front or none.</li>
 * <li>phone.storage: the folder mounted as external storage (DCIM in it); target/phone-storage.</li>
 * <li>phone.action: IMAGE_CAPTURE, VIDEO_CAPTURE or PICK: another app starts the app for a photo or
 * video, passing phone.output as EXTRA_OUTPUT when given; without it the launcher starts it.</li>
 * <li>phone.announcements: a JSON file the AnnouncementServer serves as the app's announcements;
 * without it the app asks an unused local port, so nothing leaves the machine.</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneDriver {

    /** The cameras lie across a phone held upright, as the back camera does on most phones. */
    private static final int CAMERA_ORIENTATION = 90;

    private final Application app = RuntimeEnvironment.getApplication();
    /** The shown screen of the app. */
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    /** The screens of the app under the shown one, the lowest first. */
    private final List<ActivityController<? extends Activity>> below = new ArrayList<>();
    /** The intent each screen of the app that was started for a result was started with. */
    private final Map<Activity, Intent> startedForResult = new HashMap<>();
    /** Another app's screen is over the app's. */
    private boolean covered = false;
    private Intent waitingForResult;
    private Bitmap scene;
    private byte[] frame;
    private int toasts = 0;
    private final Set<Notification> notifications = new HashSet<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final Map<String, Long> files = new HashMap<>();
    /** What happened during a step, printed under it. */
    private final StringBuilder notes = new StringBuilder();
    private File storage;
    private File output;
    /** An exception no thread of the app caught: on a phone it ends the app. */
    private volatile Throwable crash;

    @Test
    public void run() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable t) {
                crash = t;
            }
        });
        final List<String> steps = Files.readAllLines(Paths.get(System.getProperty("phone.steps")));
        storage = new File(System.getProperty("phone.storage", "target/phone-storage")).getAbsoluteFile();
        storage.mkdirs();
        // Before the app's classes read the DCIM folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        output = System.getProperty("phone.output") == null ? null : new File(System.getProperty("phone.output")).getAbsoluteFile();
        listFiles(false);
        scene = System.getProperty("phone.image") != null ? BitmapFactory.decodeFile(System.getProperty("phone.image"))
                : Bitmap.createBitmap(new int[] { Color.GRAY }, 1, 1, Bitmap.Config.ARGB_8888);
        installCameras(System.getProperty("phone.cameras", "back"));
        installMicrophone(System.getProperty("phone.wav"));
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        final String json = System.getProperty("phone.announcements");
        String announcements = "";
        if (json != null) {
            announcements = new String(Files.readAllBytes(Paths.get(json)), StandardCharsets.UTF_8);
        }
        final AnnouncementServer server = new AnnouncementServer(announcements);
        System.setProperty(HeliumVideoChangerApplication.ANNOUNCEMENT_URL_PROPERTY, server.start(0));
        if (json == null) {
            // Its port is then an unused one: nothing answers
            server.stop();
        }
        try {
            launch();
            print("start");
            for (String line : steps) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                    perform(line.trim());
                    print(line.trim());
                }
            }
        } catch (Throwable t) {
            System.out.println("!! the app crashed: " + t);
            t.printStackTrace(System.out);
        } finally {
            server.stop();
        }
    }

    /**
     * Installs the cameras the phone has: back (with flash and zoom), back,front (the front one
     * without either) or none.
     */
    private void installCameras(String cameras) {
        if (cameras.equals("none")) {
            return;
        }
        installCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK,
                "flash-mode-values=auto,on,off,torch;flash-mode=off;zoom-supported=true;max-zoom=4;zoom-ratios=100,150,200,250,300;zoom=0");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        if (cameras.equals("back,front")) {
            installCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "flash-mode-values=;flash-mode=;zoom-supported=false");
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        }
    }

    /**
     * Registers a camera with the host's default parameters changed as given (KEY=VALUE pairs
     * split by ;, an empty value removes the key).
     */
    private static void installCamera(int id, int facing, String changes) {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = CAMERA_ORIENTATION;
        ShadowCamera.addCameraInfo(id, info);
        // The host keeps one Parameters per camera: the app reads what is set here
        final Camera camera = Camera.open(id);
        final Camera.Parameters parameters = camera.getParameters();
        for (String pair : changes.split(";")) {
            final String[] keyAndValue = pair.split("=", 2);
            if (keyAndValue[1].isEmpty()) {
                parameters.remove(keyAndValue[0]);
            } else {
                parameters.set(keyAndValue[0], keyAndValue[1]);
            }
        }
        camera.setParameters(parameters);
        camera.release();
    }

    /**
     * The microphone hears the WAV file, then silence, in real time: the host answers reads at
     * once. The host asks for the source at every read: each recording keeps its own.
     */
    private static void installMicrophone(final String wav) {
        final Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources =
                Collections.synchronizedMap(new WeakHashMap<AudioRecord, ShadowAudioRecord.AudioRecordSource>());
        ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
            @Override
            public ShadowAudioRecord.AudioRecordSource get(final AudioRecord record) {
                synchronized (sources) {
                    if (!sources.containsKey(record)) {
                        sources.put(record, new ShadowAudioRecord.AudioRecordSource() {
                            private byte[] pcm;
                            private int position = 0;

                            @Override
                            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                                try {
                                    if (pcm == null && wav == null) {
                                        pcm = new byte[0];
                                    } else if (pcm == null) {
                                        final AudioFormat format = new AudioFormat(record.getSampleRate(), 16, 1, true, false);
                                        pcm = AudioSystem.getAudioInputStream(format, AudioSystem.getAudioInputStream(new File(wav))).readAllBytes();
                                    }
                                    Thread.sleep(size / 2 * 1000L / record.getSampleRate());
                                } catch (Exception e) {
                                    throw new IllegalStateException(e);
                                }
                                Arrays.fill(buffer, offset, offset + size, (byte) 0);
                                System.arraycopy(pcm, Math.min(position, pcm.length), buffer, offset, Math.max(0, Math.min(size, pcm.length - position)));
                                position += size;
                                return size;
                            }
                        });
                    }
                    return sources.get(record);
                }
            }
        });
    }

    /**
     * Starts the app as Android does: its launcher activity, or its activity that answers the
     * capture or pick intent.
     */
    private void launch() throws Exception {
        final String action = System.getProperty("phone.action");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (action != null) {
            intent = action.equals("PICK") ? new Intent(Intent.ACTION_PICK).setType("video/*") : new Intent("android.media.action." + action);
            if (output != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
            }
            intent.setComponent(intent.setPackage(app.getPackageName()).resolveActivity(app.getPackageManager()));
        }
        System.out.println("launching " + describe(intent));
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        activity = controller.get();
        surfaces(true);
        pass(1000 / 30);
    }

    /**
     * The window system creates the surfaces of a shown screen and destroys them when it is hidden.
     */
    private void surfaces(boolean created) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof SurfaceView) {
                final SurfaceHolder holder = ((SurfaceView) view).getHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                    if (created) {
                        callback.surfaceCreated(holder);
                    } else {
                        callback.surfaceDestroyed(holder);
                    }
                }
            }
        }
    }

    private void perform(String line) throws Exception {
        final String[] words = line.split("\\s+", 3);
        final String arg = line.substring(words[0].length()).trim();
        final Dialog dialog = topDialog();
        if (words[0].equals("wait")) {
            pass(Long.parseLong(arg));
            return;
        } else if (words[0].equals("alarm")) {
            final ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
            final Intent intent = alarm == null || !shadowOf(alarm.operation).isService() ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent == null) {
                notes.append("  no alarm starts a service\n");
            } else {
                final ServiceController<? extends Service> service = Robolectric.buildService(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
                if (shadowOf(service.get()).isStoppedBySelf()) {
                    service.destroy();
                }
            }
        } else if (activity == null) {
            notes.append("  no screen of the app is shown\n");
        } else if (words[0].equals("back") && covered) {
            uncover(Activity.RESULT_CANCELED, null);
        } else if (words[0].equals("back")) {
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
        } else if (words[0].equals("answer")) {
            if (waitingForResult == null) {
                notes.append("  no screen waits for an answer\n");
            } else {
                uncover(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
            }
        } else if (covered) {
            notes.append("  another app's screen is shown\n");
        } else if (words[0].equals("tap")) {
            final View tapped = find(arg, dialog);
            if (tapped == null) {
                notes.append("  nothing shown to tap\n");
            } else if (!tapped.isEnabled()) {
                notes.append("  it is not enabled: nothing happens\n");
            } else {
                tapped.performClick();
            }
        } else if (words[0].equals("choose")) {
            View view = null;
            if (words.length > 2) {
                view = find(words[1], dialog);
            }
            int position = -1;
            if (view instanceof Spinner) {
                for (int i = 0; i < ((Spinner) view).getCount(); i++) {
                    if (String.valueOf(((Spinner) view).getItemAtPosition(i)).equals(words[2])) {
                        position = i;
                    }
                }
            }
            if (position < 0) {
                notes.append("  no such choice shown\n");
            } else if (!view.isEnabled()) {
                notes.append("  it is not enabled: nothing happens\n");
            } else {
                ((Spinner) view).setSelection(position);
            }
        } else if (words[0].equals("touch")) {
            final View touched = find("effectview", dialog);
            if (touched == null) {
                notes.append("  nothing shown to touch\n");
            } else if (!touched.isEnabled()) {
                notes.append("  it is not enabled: nothing happens\n");
            } else {
                touch(touched, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
            }
        } else {
            notes.append("  unknown step\n");
        }
        pass(1000 / 30);
    }

    /**
     * A finger goes down at that point of the view, in its pixels, and up again.
     */
    private static void touch(View view, float x, float y) {
        final long now = SystemClock.uptimeMillis();
        final MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
        final MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    /**
     * The shown screen of the app goes behind another screen: its surfaces go and it stops.
     */
    private void hide() {
        if (activity != null && !covered) {
            surfaces(false);
            controller.pause().stop();
        }
    }

    /**
     * The shown screen of the app is shown again, with the result if it asked for one.
     */
    private void reshow(Intent request, int resultCode, Intent data) {
        controller.restart();
        if (request != null) {
            shadowOf(activity).receiveResult(request, resultCode, data);
        }
        controller.resume().topActivityResumed(true);
        surfaces(true);
    }

    /**
     * The other app's screen goes: the app's comes back, with the result if it asked for one.
     */
    private void uncover(int resultCode, Intent data) {
        covered = false;
        reshow(waitingForResult, resultCode, data);
        waitingForResult = null;
    }

    /**
     * Android starts a screen of the app over the shown one, with the intent it was started with;
     * one started for a result knows the screen that asked.
     */
    private void open(ShadowActivity.IntentForResult started) throws Exception {
        final Activity caller = activity;
        hide();
        if (activity != null) {
            below.add(controller);
        }
        controller = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent);
        activity = controller.get();
        if (started.requestCode >= 0) {
            startedForResult.put(activity, started.intent);
            if (caller != null) {
                shadowOf(activity).setCallingActivity(caller.getComponentName());
            }
        }
        controller.setup();
        surfaces(true);
    }

    /**
     * The shown screen of the app has finished: it goes, and the one under it, if any, is shown
     * again, with the result if it started the one that went for a result.
     */
    private void close() {
        final int resultCode = shadowOf(activity).getResultCode();
        final Intent data = shadowOf(activity).getResultIntent();
        if (resultCode == Activity.RESULT_OK) {
            notes.append("  the screen closes, result RESULT_OK");
        } else {
            notes.append("  the screen closes, result RESULT_CANCELED");
        }
        if (data != null) {
            notes.append(": ").append(describe(data));
        }
        notes.append('\n');
        final Intent request = startedForResult.remove(activity);
        if (!covered) {
            controller.pause().stop();
        }
        controller.destroy();
        activity = null;
        if (!below.isEmpty()) {
            controller = below.remove(below.size() - 1);
            activity = controller.get();
            if (!covered) {
                reshow(request, resultCode, data);
            }
        }
    }

    /**
     * Lets the time go by, in real time: camera frames at the preview rate the app set, the main
     * looper's clock moved on (so delayed posts run), and what background tasks posted run.
     */
    private void pass(long millis) throws InterruptedException {
        final long start = System.nanoTime();
        long passed = 0;
        while (passed < millis) {
            final long step = Math.min(millis - passed, 1000 / feedFrame());
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS);
            passed += step;
            TimeUnit.NANOSECONDS.sleep(start + TimeUnit.MILLISECONDS.toNanos(passed) - System.nanoTime());
            shadowOf(Looper.getMainLooper()).idle();
            if (crash != null) {
                throw new IllegalStateException("in a background thread", crash);
            }
            if (activity != null && activity.isFinishing()) {
                close();
            }
        }
    }

    /**
     * @return the camera the shown screen has open, or null
     */
    private Camera cameraInUse() {
        if (activity == null || covered) {
            return null;
        }
        final View view = activity.findViewById(id("camera_view"));
        if (view instanceof CameraView) {
            return ((CameraView) view).getCamera();
        }
        return null;
    }

    /**
     * Gives the previewing camera a frame of the scene in the buffer the app lent it.
     *
     * @return the camera's frame rate
     */
    private int feedFrame() {
        final Camera camera = cameraInUse();
        if (camera == null || !shadowOf(camera).isPreviewing()) {
            return 30;
        }
        final int[] fps = new int[2];
        camera.getParameters().getPreviewFpsRange(fps);
        final Camera.Size size = camera.getParameters().getPreviewSize();
        if (frame == null || frame.length != size.width * size.height * 3 / 2) {
            // The sensor sees the upright scene turned back by the camera's orientation
            final Bitmap upright = Bitmap.createScaledBitmap(scene, size.height, size.width, true);
            final Matrix matrix = new Matrix();
            matrix.postRotate(-CAMERA_ORIENTATION);
            frame = BitmapHelper.getNV21(size.width, size.height,
                    Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), matrix, true));
        }
        final List<byte[]> buffers = shadowOf(camera).getAddedCallbackBuffers();
        final byte[] buffer = buffers.isEmpty() ? null : buffers.get(buffers.size() - 1);
        if (buffer != null && buffer.length >= frame.length) {
            System.arraycopy(frame, 0, buffer, 0, frame.length);
            shadowOf(camera).invokePreviewCallback(buffer);
        }
        return Math.max(1, fps[1] / 1000);
    }

    private int id(String name) {
        final int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    /**
     * @return the shown view with that id name or text, in the top dialog when one is shown
     */
    private View find(String idOrText, Dialog dialog) {
        final int id = id(idOrText);
        Window window = activity.getWindow();
        if (dialog != null) {
            window = dialog.getWindow();
        }
        for (View view : views(window.getDecorView())) {
            if (view.isShown() && (id != 0 && view.getId() == id
                    || view instanceof TextView && idOrText.contentEquals(((TextView) view).getText()))) {
                return view;
            }
        }
        return null;
    }

    private static List<View> views(View view) {
        final List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    private static Dialog topDialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            top = dialog.isShowing() ? dialog : top;
        }
        return top;
    }

    private void print(String step) throws Exception {
        System.out.print("== " + step + "\n" + notes);
        notes.setLength(0);
        printScreen();
        while (toasts < shadowOf(app).getShownToasts().size()) {
            System.out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(shadowOf(app).getShownToasts().get(toasts)), "text"));
            toasts++;
        }
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (notifications.add(notification)) {
                String opens = "";
                if (notification.contentIntent != null) {
                    opens = ", opens " + describe(shadowOf(notification.contentIntent).getSavedIntent());
                }
                System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + opens);
            }
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            if (started.requestCode >= 0) {
                System.out.println("  started " + describe(started.intent) + ", for a result");
            } else {
                System.out.println("  started " + describe(started.intent));
            }
            if (started.intent.getComponent() != null
                    && started.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                // A screen of the app
                open(started);
                printScreen();
            } else {
                if (activity != null) {
                    hide();
                    covered = true;
                }
                waitingForResult = started.requestCode >= 0 ? started.intent : null;
            }
        }
        if (covered) {
            System.out.println("  another app's screen is over the app's (back, or answer FILE)");
        }
        listFiles(true);
    }

    /**
     * Prints the shown screen of the app with its dialogs, then what the phone does.
     */
    private void printScreen() {
        if (activity != null && !covered) {
            System.out.println("  screen " + activity.getClass().getSimpleName());
            printViews(activity.getWindow().getDecorView());
            final View effectView = activity.findViewById(id("effectview"));
            if (effectView instanceof EffectView) {
                System.out.println("    effect view: " + ((EffectView) effectView).getMessage());
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                String owner = dialog.getClass().getSimpleName();
                for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                    owner = fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() == dialog
                            ? fragment.getClass().getSimpleName() : owner;
                }
                if (dialog.isShowing()) {
                    System.out.println("  dialog " + owner);
                    printViews(dialog.getWindow().getDecorView());
                }
            }
        }
        printPhone();
    }

    /**
     * Prints the camera in use, with its flash mode, zoom and preview size, and the music that
     * plays.
     */
    private void printPhone() {
        final StringBuilder phone = new StringBuilder("  phone: ");
        final Camera camera = cameraInUse();
        if (camera == null) {
            phone.append("no camera in use");
        } else {
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(ShadowCamera.getLastOpenedCameraId(), info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                phone.append("front camera");
            } else {
                phone.append("back camera");
            }
            final Camera.Parameters parameters = camera.getParameters();
            if (parameters.getFlashMode() == null) {
                phone.append(", no flash");
            } else {
                phone.append(", flash ").append(parameters.getFlashMode());
            }
            if (parameters.isZoomSupported()) {
                phone.append(", zoom ").append(parameters.getZoom());
            } else {
                phone.append(", no zoom");
            }
            phone.append(", preview ").append(parameters.getPreviewSize().width).append('x').append(parameters.getPreviewSize().height);
        }
        String music = "; no music plays";
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                final String source = ReflectionHelpers.getField(player.getDataSource(), "dataSource");
                final Uri track = Uri.parse(source);
                String name = source;
                if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(track.getScheme())) {
                    name = app.getResources().getResourceEntryName(Integer.parseInt(track.getLastPathSegment()));
                }
                music = "; music " + name + " plays";
            }
        }
        System.out.println(phone.append(music));
    }

    /**
     * Prints the shown choices, buttons and other texts, each after its view's id name.
     */
    private static void printViews(View root) {
        final StringBuilder choices = new StringBuilder();
        final StringBuilder buttons = new StringBuilder();
        final StringBuilder texts = new StringBuilder();
        for (View view : views(root)) {
            String name = "";
            try {
                name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + "=" : "";
            } catch (RuntimeException e) {
                // An id that no resource names
            }
            if (view.isShown() && view instanceof Spinner) {
                choices.append(' ').append(name).append(Objects.toString(((Spinner) view).getSelectedItem(), "-"));
            } else if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
                if (view.isClickable()) {
                    buttons.append(' ').append(name).append('"').append(((TextView) view).getText()).append('"');
                } else {
                    texts.append("\n    text ").append(name).append('"').append(((TextView) view).getText()).append('"');
                }
            }
        }
        if (choices.length() > 0) {
            System.out.println("    choices:" + choices);
        }
        if (buttons.length() > 0) {
            System.out.println("    buttons:" + buttons + texts);
        } else {
            System.out.println("    no buttons" + texts);
        }
    }

    private static String describe(Intent intent) {
        final StringBuilder text = new StringBuilder();
        if (intent.getAction() == null) {
            text.append("intent");
        } else {
            text.append(intent.getAction());
        }
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(" type ").append(intent.getType());
        }
        if (intent.getComponent() != null) {
            text.append(" to ").append(intent.getComponent().getClassName());
        } else if (intent.getPackage() != null) {
            text.append(" to ").append(intent.getPackage());
        }
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                final Object value = intent.getExtras().get(key);
                text.append(", ").append(key).append('=');
                if (value instanceof Bitmap) {
                    text.append("bitmap ").append(((Bitmap) value).getWidth()).append('x').append(((Bitmap) value).getHeight());
                } else {
                    text.append(value);
                }
            }
        }
        return text.toString();
    }

    /**
     * Prints the files written or changed in the storage folder and at EXTRA_OUTPUT since last time.
     */
    private void listFiles(boolean print) throws Exception {
        final List<File> all = new ArrayList<>();
        addFiles(storage, all);
        Collections.sort(all);
        if (output != null && output.isFile()) {
            all.add(output);
        }
        for (File file : all) {
            final long stamp = file.lastModified() * 31 + file.length();
            final Long before = files.put(file.getPath(), stamp);
            if (print && (before == null || before != stamp)) {
                String change = "changed: ";
                if (before == null) {
                    change = "written: ";
                }
                Object path = file;
                if (file.toPath().startsWith(storage.toPath())) {
                    path = storage.toPath().relativize(file.toPath());
                }
                System.out.println("  file " + change + path + " (" + file.length() + " bytes" + content(file) + ")");
            }
        }
    }

    /**
     * Adds the files in the folder and in the folders in it.
     */
    private static void addFiles(File folder, List<File> files) {
        final File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    addFiles(child, files);
                } else if (child.isFile()) {
                    files.add(child);
                }
            }
        }
    }

    private static String content(File file) throws Exception {
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth > 0) {
            return ", image " + bounds.outWidth + "x" + bounds.outHeight;
        }
        final Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type,codec_name,width,height:format=duration", "-of", "csv=p=0", file.getPath()).start();
        final String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        return probe.waitFor() == 0 && !out.isEmpty() ? ", ffprobe: " + out.replace("\n", "; ") : "";
    }
}
