package com.daltetro.heliumvideocore.video;

import android.content.Intent;

import com.daltetro.heliumcore.HeliumApplication;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideocore.model.CameraFaceType;
import com.daltetro.heliumvideocore.model.CameraMediaMode;

/**
 * Application of the video apps: loads the video-effects renderer and reaches it through the
 * native_* methods.
 */
public abstract class MainApplication extends HeliumApplication {

    static {
        System.loadLibrary("videoeffects");
    }

    public static native int native_init(String filesDir, Object activity);

    public static native int native_start(boolean facingFront, int width, int height, int effectPositionInNative);

    public static native int native_stop();

    /**
     * Renders one NV21 frame into the ARGB preview buffer and, when yuv is given, into the
     * encoder's YUV layout for colorFormat; writes the renderer's message into msg.
     */
    public static native int native_draw(byte[] src, int[] rgb, char[] msg, int colorFormat, byte[] yuv);

    /**
     * @return the names of the effect's options, in their native order
     */
    public static native String[] native_funcs(int effectPositionInNative);

    /**
     * @return an error message, or null
     */
    public static native String native_touch(int action, int x, int y);

    public static native int native_event(int optionPositionInNative);

    public abstract CameraMediaMode getCameraMediaMode();

    public abstract CameraFaceType getTutorialCameraFaceType();

    public abstract CameraFaceType getFirstLaunchCameraFaceType();

    /**
     * @return the intent of the screen that unlocks the feature
     */
    public abstract Intent getUnlockFreeIntent(InAppFeature inAppFeature);
}
