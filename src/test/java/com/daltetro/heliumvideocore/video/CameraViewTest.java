package com.daltetro.heliumvideocore.video;

import android.app.Application;
import android.hardware.Camera;

import com.daltetro.heliumvideocore.model.InputMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraViewTest implements CameraView.CameraPreviewBuffer {

    private final byte[] buffer = new byte[640 * 480 * 3 / 2];
    private final char[][] msg = new char[2][16];
    private final int[] idx = { 0 };

    @Override
    public byte[] getBuffer() {
        return buffer;
    }

    @Override
    public void onPreviewFrame(byte[] data) {
        "Effect 1".getChars(0, 8, msg[1], 0);
        synchronized (idx) {
            idx[0] = 1;
            idx.notify();
        }
    }

    @Test
    public void aFrameIsShownRotatedAndTouchesMapBackToIt() {
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        CameraView cameraView = new CameraView(app);
        cameraView.setup(0, 640, 480, null, false, this);
        cameraView.resume();
        EffectView effectView = new EffectView(app);
        effectView.layout(0, 0, 240, 320);
        effectView.setup(640, 480, cameraView, null, new int[][] { new int[640 * 480], new int[640 * 480] },
                msg, idx, InputMode.CAMERA);
        effectView.resume();

        shadowOf(cameraView.getCamera()).invokePreviewCallback(buffer);

        assertEquals("Effect 1", effectView.getMessage());
        // The frame's top-left corner is shown at the view's top-right one, at half size
        float[] points = { 240, 0, 0, 0 };
        effectView.inverseMapPoints(points);
        assertArrayEquals(new float[] { 0, 0, 0, 480 }, points, 0.01f);
        effectView.pause();
        cameraView.pause();
    }
}
