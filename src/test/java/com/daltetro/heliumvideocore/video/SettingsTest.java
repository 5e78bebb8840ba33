/*
 * Checks that Settings toggles switch the camera, the video quality and the flash through its own
 * preferences. Each toggle fires one change to a registered listener, and the default shared
 * preferences are left untouched. A second test shows that a camera whose parameters offer only
 * FLASH_MODE_OFF keeps the flash off when toggled.
 */
package com.daltetro.heliumvideocore.video;

import android.app.Application;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.hardware.Camera;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void togglesChangeTheCameraThroughTheirOwnFile() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Snapshot of the default preferences before any change. The final assertion proves that
        // the toggles wrote somewhere else.
        Map<String, ?> defaults = new HashMap<>(PreferenceManager.getDefaultSharedPreferences(app).getAll());
        Settings settings = new Settings(app);
        List<String> changed = new ArrayList<>();
        OnSharedPreferenceChangeListener listener = (preferences, key) -> changed.add(key);
        settings.registerOnSharedPreferenceChangeListener(listener);
        assertFalse(settings.getCameraFacingFront());
        // The default quality gives a 320-pixel width, and one quality toggle gives 640.
        assertEquals(320, settings.getCameraW());

        settings.toggleCameraId();
        settings.toggleVideoQuality();
        settings.toggleFlashMode();

        assertTrue(settings.getCameraFacingFront());
        assertEquals(640, settings.getCameraW());
        assertTrue(settings.isFlashOn());
        // One change event per toggle: three toggles, three keys.
        assertEquals(3, changed.size());
        assertEquals(defaults, PreferenceManager.getDefaultSharedPreferences(app).getAll());
    }

    @Test
    public void aCameraWithoutFlashKeepsItOff() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        Camera camera = Camera.open(0);
        // The parameters of camera 0 offer only FLASH_MODE_OFF. The camera is released before
        // Settings is built so that Settings can open it itself.
        shadowOf(camera.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF);
        camera.release();
        Settings settings = new Settings(app);

        settings.toggleFlashMode();

        // Both the stored flag and the effective flash state must stay off.
        assertFalse(settings.getCameraFlash());
        assertFalse(settings.isFlashOn());
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }
}
