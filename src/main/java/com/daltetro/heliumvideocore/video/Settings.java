package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.List;

/**
 * What the camera screen works with: the cameras' properties, read once from each camera, and the
 * user's choices (camera, HD quality, flash), which it keeps in its own preferences file. The
 * screen listens to that file and rebuilds the camera on every change, so other preferences are
 * kept elsewhere and do not restart the camera.
 */
public class Settings {

    /**
     * True logs every step of the camera screen and makes its recoverable errors throw; off in
     * releases.
     */
    public static final boolean DEBUG_LOGS = false;

    public static class NoCameraException extends Exception {
        NoCameraException() {
            super("The device has no camera");
        }
    }

    public static class CameraOpenException extends Exception {
        CameraOpenException(int cameraId, Throwable cause) {
            super("Camera " + cameraId + " cannot be opened", cause);
        }
    }

    public static class ImageFormatException extends Exception {
        ImageFormatException(int cameraId, List<Integer> previewFormats) {
            super("Camera " + cameraId + " has no NV21 preview, only " + previewFormats);
        }
    }

    private static final String PREFERENCES_NAME = "video_settings";
    private static final String CAMERA_ID_KEY = "cameraId";
    private static final String VIDEO_HQ_KEY = "videoHQ";
    private static final String FLASH_ON_KEY = "flashOn";

    /**
     * Without HD the preview size is the largest one at most this wide, so the effects run fast.
     */
    private static final int NOT_HQ_MAX_WIDTH = 480;
    /**
     * Video rate for a camera that gives no fps range.
     */
    private static final int DEFAULT_VIDEO_FPS = 30;
    private static final String VIDEO_MIME = "video/avc";
    /**
     * Bit rate for each pixel of the frame: 1.2 Mbps for 640x480.
     */
    private static final int VIDEO_BPS_PER_PIXEL = 4;
    /**
     * Seconds between key frames.
     */
    private static final int VIDEO_IFI = 1;

    /**
     * The properties of one camera, read while it was open.
     */
    private static class CameraProperties {
        boolean facingFront;
        List<Camera.Size> previewSizes;
        int[] fpsRange;
        boolean flash;
        boolean zoom;
    }

    private final SharedPreferences preferences;
    private final CameraProperties[] cameras;
    private final int defaultCameraId;

    public Settings(Context context) throws NoCameraException, CameraOpenException, ImageFormatException {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

        final int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            throw new NoCameraException();
        }
        cameras = new CameraProperties[numCameras];
        int backCameraId = -1;
        for (int id = 0; id < numCameras; id++) {
            cameras[id] = readCamera(id);
            if (backCameraId < 0 && !cameras[id].facingFront) {
                backCameraId = id;
            }
        }
        defaultCameraId = backCameraId < 0 ? 0 : backCameraId;
    }

    private static CameraProperties readCamera(int id) throws CameraOpenException, ImageFormatException {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);

        final Camera camera;
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            throw new CameraOpenException(id, e);
        }
        if (camera == null) {
            throw new CameraOpenException(id, null);
        }
        try {
            final Camera.Parameters parameters = camera.getParameters();
            // The renderer reads NV21 frames only
            final List<Integer> formats = parameters.getSupportedPreviewFormats();
            if (formats == null || !formats.contains(ImageFormat.NV21)) {
                throw new ImageFormatException(id, formats);
            }

            final CameraProperties properties = new CameraProperties();
            properties.facingFront = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            properties.previewSizes = parameters.getSupportedPreviewSizes();
            properties.fpsRange = chooseFpsRange(parameters.getSupportedPreviewFpsRange());
            final List<String> flashModes = parameters.getSupportedFlashModes();
            properties.flash = flashModes != null
                    && (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                    || flashModes.contains(Camera.Parameters.FLASH_MODE_ON));
            properties.zoom = parameters.isZoomSupported();
            return properties;
        } finally {
            camera.release();
        }
    }

    /**
     * The range with the highest rate; of those, the widest, so the camera may slow down in low
     * light rather than darken the picture.
     */
    private static int[] chooseFpsRange(List<int[]> ranges) {
        int[] chosen = null;
        if (ranges != null) {
            for (int[] range : ranges) {
                if (chosen == null || range[1] > chosen[1] || (range[1] == chosen[1] && range[0] < chosen[0])) {
                    chosen = range;
                }
            }
        }
        return chosen;
    }

    /**
     * The screen registers here for the changes of the camera, quality and flash settings.
     */
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * @return the chosen camera, or the first back camera while none is chosen (or the chosen one
     * is gone)
     */
    public int getCameraId() {
        final int id = preferences.getInt(CAMERA_ID_KEY, defaultCameraId);
        return id >= 0 && id < cameras.length ? id : defaultCameraId;
    }

    /**
     * Chooses the next camera, front after back on most devices.
     */
    public void toggleCameraId() {
        preferences.edit().putInt(CAMERA_ID_KEY, (getCameraId() + 1) % cameras.length).apply();
    }

    private CameraProperties getCamera() {
        return cameras[getCameraId()];
    }

    public boolean getCameraFacingFront() {
        return getCamera().facingFront;
    }

    public boolean isVideoHQ() {
        return preferences.getBoolean(VIDEO_HQ_KEY, false);
    }

    public void toggleVideoQuality() {
        preferences.edit().putBoolean(VIDEO_HQ_KEY, !isVideoHQ()).apply();
    }

    /**
     * HD takes the largest preview size; otherwise the largest one at most NOT_HQ_MAX_WIDTH wide,
     * or the smallest when all are wider.
     */
    private Camera.Size getCameraSize() {
        Camera.Size largest = null;
        Camera.Size smallest = null;
        Camera.Size largestNotHQ = null;
        for (Camera.Size size : getCamera().previewSizes) {
            final int area = size.width * size.height;
            if (largest == null || area > largest.width * largest.height) {
                largest = size;
            }
            if (smallest == null || area < smallest.width * smallest.height) {
                smallest = size;
            }
            if (size.width <= NOT_HQ_MAX_WIDTH
                    && (largestNotHQ == null || area > largestNotHQ.width * largestNotHQ.height)) {
                largestNotHQ = size;
            }
        }
        if (isVideoHQ()) {
            return largest;
        }
        return largestNotHQ != null ? largestNotHQ : smallest;
    }

    public int getCameraW() {
        return getCameraSize().width;
    }

    public int getCameraH() {
        return getCameraSize().height;
    }

    /**
     * @return the preview fps range (min, max, in thousandths of a frame per second) for
     * Camera.Parameters.setPreviewFpsRange, or null when the camera gives none
     */
    public int[] getCameraFpsByRange() {
        return getCamera().fpsRange;
    }

    /**
     * @return true when the chosen camera has a flash that can be lit
     */
    public boolean getCameraFlash() {
        return getCamera().flash;
    }

    /**
     * @return true when the user turned the flash on. A camera opens with its flash off, so the
     * screen lights it after setting the camera up.
     */
    public boolean isFlashOn() {
        return preferences.getBoolean(FLASH_ON_KEY, false);
    }

    /**
     * Turns the flash on or off; a camera without a flash keeps it off.
     */
    public void toggleFlashMode() {
        if (getCameraFlash()) {
            preferences.edit().putBoolean(FLASH_ON_KEY, !isFlashOn()).apply();
        }
    }

    public boolean isZoomAvailable() {
        return getCamera().zoom;
    }

    /**
     * Photos are saved as JPEG, the format galleries expect from a camera.
     */
    public CompressFormat getPhotoFmtAsType() {
        return CompressFormat.JPEG;
    }

    /**
     * @return the average preview rate measured since the screen resumed, or the camera's highest
     * rate while none was measured
     */
    public int getVideoFpsAsInt() {
        final int avgFps = FpsCalculator.computeAvgFps();
        if (avgFps > 0) {
            return avgFps;
        }
        final int[] fpsRange = getCameraFpsByRange();
        return fpsRange != null ? fpsRange[1] / 1000 : DEFAULT_VIDEO_FPS;
    }

    public String getVideoMime() {
        return VIDEO_MIME;
    }

    /**
     * @return the video bit rate for the chosen camera size
     */
    public int getVideoBpsAsInt() {
        return getCameraW() * getCameraH() * VIDEO_BPS_PER_PIXEL;
    }

    /**
     * @return the seconds between key frames
     */
    public int getVideoIfiAsInt() {
        return VIDEO_IFI;
    }
}
