/*
 * Test helpers that stand in for the phone around CameraActivity under Robolectric. setUpPhone has
 * to run before launch, because it registers the camera, mounts storage and sets the announcement
 * address that the screen reads when it starts. After launch, frame, choose and choosePicture act
 * as the camera or the user. Each of them idles the main looper, so work the screen posts has run
 * before the caller asserts. waitUntilFinishing, lastPhoto and brightness then read back what the
 * screen produced.
 */
package com.daltetro.heliumvideochanger.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.widget.Spinner;

import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.vhs.R;
import com.daltetro.heliumvideocore.video.CameraView;
import com.daltetro.heliumvideocore.video.EffectView;
import com.daltetro.heliumvideocore.video.VideoConstants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in the camera screen's tests: a back camera, mounted storage, no announcement
 * server, frames of one grey level.
 */
class CameraScreen {

    /**
     * The process id in the name gives each test JVM its own storage directory. Making it absolute
     * lets tests compare File(STORAGE, ...) directly against the paths the screen returns.
     */
    static final File STORAGE = new File("target/storage-" + ProcessHandle.current().pid()).getAbsoluteFile();

    static void setUpPhone(boolean withCamera) {
        // Announcement checks go to a loopback address, so no outside server is contacted during
        // these tests.
        System.setProperty(HeliumVideoChangerApplication.ANNOUNCEMENT_URL_PROPERTY, "http://127.0.0.1:9/none.json");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        // Only back camera id 0 is registered, and only when asked. Tests that pass false get a
        // phone with no camera.
        if (withCamera) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(0, info);
        }
    }

    static ActivityController<CameraActivity> launch(Intent intent) {
        return Robolectric.buildActivity(CameraActivity.class, intent).setup();
    }

    static void frame(CameraActivity activity) {
        // The buffer is a YUV 4:2:0 frame: a luma plane of w*h bytes, then half that again of
        // chroma. For 320x240 that is 115200 bytes, and its first two thirds, 76800 bytes, are
        // exactly the luma plane.
        byte[] frame = new byte[activity.mSettings.getCameraW() * activity.mSettings.getCameraH() * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // Luma 200 over chroma 128, which is neutral, gives a uniform grey frame with no colour.
        Arrays.fill(frame, 0, frame.length * 2 / 3, (byte) 200);
        shadowOf(((CameraView) activity.findViewById(R.id.camera_view)).getCamera()).invokePreviewCallback(frame);
        // The preview callback posts to the main looper, so idling lets the screen handle the
        // frame before the caller checks anything.
        shadowOf(getMainLooper()).idle();
    }

    static String message(Activity activity) {
        return ((EffectView) activity.findViewById(R.id.effectview)).getMessage();
    }

    static void choose(Activity activity, int spinnerId, Object item) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        // Items are matched by toString, so enum constants and their displayed labels compare
        // equal. An item that is not in the list fails the test rather than selecting nothing.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item.toString())) {
                spinner.setSelection(i);
                // The selection listener runs on the main looper, so this idle is needed before
                // the caller sees the effect of the choice.
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /**
     * The user taps the picture button and the chooser answers with a red picture of that size.
     */
    static void choosePicture(Activity activity, int width, int height) throws IOException {
        File picture = new File(STORAGE, "picture.png");
        // mkdirs must run before the stream opens. Otherwise FileOutputStream fails on a missing
        // directory in a fresh storage folder.
        STORAGE.mkdirs();
        Bitmap red = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.picture_button).performClick();
        // The button is expected to start an ACTION_GET_CONTENT chooser for a result. Any other
        // intent fails here before a result is faked.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_GET_CONTENT.equals(chooser.getAction())) {
            throw new AssertionError("No picture chooser: " + chooser);
        }
        // The chooser's answer is the file URI of the PNG written above, delivered as a RESULT_OK
        // result.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * Attaching runs in the background and finishes the screen there.
     */
    static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // Polls up to 100 times at 50 ms each, about 5 seconds. Every pass idles the main looper
        // so the background work's posted finish can run.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        if (!activity.isFinishing()) {
            throw new AssertionError("The screen did not finish");
        }
    }

    static Bitmap lastPhoto(CameraActivity activity) {
        return BitmapFactory.decodeFile(activity.getLastTakenPhoto().getAbsolutePath());
    }

    static int brightness(Bitmap bitmap, int x, int y) {
        // Keeps the low byte of the ARGB pixel, the blue channel, which equals the brightness for
        // grey pixels.
        return bitmap.getPixel(x, y) & 0xff;
    }
}
