package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

import static com.daltetro.heliumvideocore.video.Settings.DEBUG_LOGS;

/**
 * Shows the camera's preview and hands each NV21 preview frame to a {@link CameraPreviewBuffer},
 * which also lends the buffer the camera fills, so no frame is allocated while previewing.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface CameraPreviewBuffer {

        /**
         * @return the buffer the camera fills with the next frame, or null when there is none
         */
        byte[] getBuffer();

        void onPreviewFrame(byte[] data);
    }

    private Camera mCamera = null;
    private int mCameraId;
    private int mWidth;
    private int mHeight;
    private int[] mFpsRange;
    private boolean mRecordingHint;
    private CameraPreviewBuffer mPreviewBuffer;
    private boolean mSurfaceCreated = false;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Keeps what the next {@link #resume()} opens the camera with.
     *
     * @param fpsRange preview fps range as Camera.Parameters gives it, or null to keep the camera's
     * @param recordingHint true to tell the camera that video is recorded, which makes the preview
     *                      faster on some devices
     */
    public void setup(int cameraId, int width, int height, int[] fpsRange, boolean recordingHint,
            CameraPreviewBuffer previewBuffer) {
        mCameraId = cameraId;
        mWidth = width;
        mHeight = height;
        mFpsRange = fpsRange;
        mRecordingHint = recordingHint;
        mPreviewBuffer = previewBuffer;
    }

    /**
     * Opens the camera and starts its preview, at once when the surface exists, else as soon as it
     * is created. A camera that cannot be opened is logged and shows nothing.
     */
    public void resume() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open(mCameraId);
            final Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(mWidth, mHeight);
            parameters.setPreviewFormat(ImageFormat.NV21);
            if (mFpsRange != null) {
                parameters.setPreviewFpsRange(mFpsRange[0], mFpsRange[1]);
            }
            parameters.setRecordingHint(mRecordingHint);
            mCamera.setParameters(parameters);
            mCamera.setDisplayOrientation(getDisplayOrientation());

            mCamera.setPreviewCallbackWithBuffer(this);
            final byte[] buffer = mPreviewBuffer.getBuffer();
            if (buffer != null) {
                mCamera.addCallbackBuffer(buffer);
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Cannot open camera " + mCameraId);
            releaseCamera();
            return;
        }
        if (mSurfaceCreated) {
            startPreview();
        }
    }

    public void pause() {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Cannot start the preview of camera " + mCameraId);
        }
    }

    /**
     * @return the open camera, null while paused
     */
    public Camera getCamera() {
        return mCamera;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (DEBUG_LOGS) Timber.d("CameraView.onPreviewFrame()");
        mPreviewBuffer.onPreviewFrame(data);
        // Lends the buffer back for the next frame
        if (mCamera != null && data != null) {
            mCamera.addCallbackBuffer(data);
        }
    }

    /**
     * Lights the flash: as a torch when the camera can, as the preview's frames are the photos.
     */
    public void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON);
    }

    public void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Sets the first of the modes the camera supports; nothing when it supports none.
     */
    private void setFlashMode(String... modes) {
        if (mCamera == null) {
            return;
        }
        final Camera.Parameters parameters = mCamera.getParameters();
        final List<String> supported = parameters.getSupportedFlashModes();
        if (supported == null) {
            return;
        }
        for (String mode : modes) {
            if (supported.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
                return;
            }
        }
    }

    public void resetZoom() {
        setZoom(0);
    }

    /**
     * Zooms in (positive delta) or out by that many of the camera's zoom steps, within its range.
     */
    public void zoom(int delta) {
        if (mCamera != null) {
            setZoom(mCamera.getParameters().getZoom() + delta);
        }
    }

    private void setZoom(int zoom) {
        if (mCamera == null) {
            return;
        }
        final Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
            mCamera.setParameters(parameters);
        }
    }

    /**
     * @return the clockwise rotation that shows the camera's frames upright on the screen as it is
     * turned now (0, 90, 180 or 270)
     */
    int getFrameRotation() {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        final int screenDegrees = getScreenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + screenDegrees) % 360;
        }
        return (info.orientation - screenDegrees + 360) % 360;
    }

    /**
     * The camera mirrors a front camera's preview before rotating it, so its rotation is the
     * other way round.
     */
    private int getDisplayOrientation() {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        final int rotation = getFrameRotation();
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - rotation) % 360 : rotation;
    }

    private int getScreenDegrees() {
        final WindowManager windowManager =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCreated = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
