package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.daltetro.heliumvideocore.model.InputMode;

import timber.log.Timber;

/**
 * Shows the frames the renderer draws, with its message, fitted into the view and rotated as the
 * screen is. The frames come double buffered: the activity draws into one of two ARGB slots and
 * then publishes its index in idx, notifying on idx; this view copies a slot only while holding
 * idx, so the slot is not redrawn under it.
 */
public class EffectView extends SurfaceView {

    private int mWidth;
    private int mHeight;
    private CameraView mCameraView;
    private View mOverlayView;
    private int[][] mRgb;
    private char[][] mMsg;
    private int[] mIdx;
    private InputMode mInputMode;

    private Bitmap mFrame;
    /**
     * Maps frame coordinates to view coordinates; guarded by itself, as the drawing thread reads it.
     */
    private final Matrix mFrameToView = new Matrix();
    private final Paint mFramePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Thread mDrawThread = null;
    /**
     * Guarded by mIdx, so a pause cannot slip between the check and the wait.
     */
    private boolean mRunning = false;

    public EffectView(Context context) {
        this(context, null);
    }

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    /**
     * @param width        frame width, of the camera or of the picture
     * @param height       frame height
     * @param cameraView   the camera whose rotation the frames take in camera input mode
     * @param overlayView  a view laid over this one, kept on the frame's rectangle, or null
     * @param rgb          the two ARGB frame slots
     * @param msg          the renderer's message for each slot
     * @param idx          idx[0] is the published slot; also the lock and the frame signal
     */
    public void setup(int width, int height, CameraView cameraView, View overlayView, int[][] rgb,
            char[][] msg, int[] idx, InputMode inputMode) {
        mWidth = width;
        mHeight = height;
        mCameraView = cameraView;
        mOverlayView = overlayView;
        mRgb = rgb;
        mMsg = msg;
        mIdx = idx;
        mInputMode = inputMode;
        mFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        updateFrameToView();
    }

    /**
     * Starts drawing each frame published from now on.
     */
    public void resume() {
        synchronized (mIdx) {
            if (mRunning) {
                return;
            }
            mRunning = true;
        }
        mDrawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                drawFrames();
            }
        }, "EffectView");
        mDrawThread.start();
    }

    /**
     * Stops drawing and returns once the drawing thread has ended, so the frame slots can be
     * dropped.
     */
    public void pause() {
        if (mIdx == null) {
            return;
        }
        synchronized (mIdx) {
            mRunning = false;
            mIdx.notifyAll();
        }
        if (mDrawThread != null) {
            try {
                mDrawThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mDrawThread = null;
        }
    }

    private void drawFrames() {
        while (true) {
            final String message;
            synchronized (mIdx) {
                try {
                    if (mRunning) {
                        mIdx.wait();
                    }
                } catch (InterruptedException e) {
                    return;
                }
                if (!mRunning) {
                    return;
                }
                final int[] frame = mRgb[mIdx[0]];
                if (frame == null) {
                    continue;
                }
                mFrame.setPixels(frame, 0, mWidth, 0, 0, mWidth, mHeight);
                message = toMessage(mMsg[mIdx[0]]);
            }
            drawFrame(message);
        }
    }

    private void drawFrame(String message) {
        // Null while the surface does not exist
        final Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.BLACK);
            synchronized (mFrameToView) {
                canvas.drawBitmap(mFrame, mFrameToView, mFramePaint);
            }
            canvas.drawText(message, mTextPaint.getTextSize(), 2 * mTextPaint.getTextSize(), mTextPaint);
        } catch (RuntimeException e) {
            Timber.e(e, "Failed to draw a frame");
        } finally {
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    private static String toMessage(char[] msg) {
        int length = 0;
        while (length < msg.length && msg[length] != 0) {
            length++;
        }
        return new String(msg, 0, length);
    }

    /**
     * @return the renderer's message for the frame published last ("" before the first one)
     */
    public String getMessage() {
        if (mIdx == null) {
            return "";
        }
        synchronized (mIdx) {
            return toMessage(mMsg[mIdx[0]]);
        }
    }

    /**
     * @return the clockwise rotation the frames are shown with: the camera's, none for a picture
     */
    public int getCanvasRotation() {
        return InputMode.PICTURE.equals(mInputMode) ? 0 : mCameraView.getFrameRotation();
    }

    /**
     * Maps points, as x, y pairs, from view coordinates to frame coordinates, in place. They stay
     * as they are while the view has no size.
     */
    public void inverseMapPoints(float[] points) {
        final Matrix viewToFrame = new Matrix();
        synchronized (mFrameToView) {
            if (!mFrameToView.invert(viewToFrame)) {
                return;
            }
        }
        viewToFrame.mapPoints(points);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The overlay's layout may not change during this layout pass
        post(new Runnable() {
            @Override
            public void run() {
                updateFrameToView();
            }
        });
    }

    /**
     * Centres the rotated frame in the view, as large as fits whole, and lays the overlay view on
     * it, so what is seen is what a photo holds.
     */
    private void updateFrameToView() {
        if (mCameraView == null) {
            return;
        }
        final int rotation = getCanvasRotation();
        final boolean sideways = rotation % 180 != 0;
        final float rotatedWidth = sideways ? mHeight : mWidth;
        final float rotatedHeight = sideways ? mWidth : mHeight;
        final float scale = Math.min(getWidth() / rotatedWidth, getHeight() / rotatedHeight);

        final Matrix frameToView = new Matrix();
        frameToView.postTranslate(-mWidth / 2f, -mHeight / 2f);
        frameToView.postRotate(rotation);
        frameToView.postScale(scale, scale);
        frameToView.postTranslate(getWidth() / 2f, getHeight() / 2f);
        synchronized (mFrameToView) {
            mFrameToView.set(frameToView);
        }

        if (mOverlayView != null && scale > 0) {
            final RectF rect = new RectF(0, 0, mWidth, mHeight);
            frameToView.mapRect(rect);
            final ViewGroup.LayoutParams params = mOverlayView.getLayoutParams();
            if (params != null) {
                params.width = Math.round(rect.width());
                params.height = Math.round(rect.height());
                mOverlayView.setLayoutParams(params);
            }
            mOverlayView.setX(getX() + rect.left);
            mOverlayView.setY(getY() + rect.top);
        }
    }
}
