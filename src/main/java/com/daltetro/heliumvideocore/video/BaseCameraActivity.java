/*
 * Runs camera or still-picture frames through native effect code, shows the result, and turns it
 * into photos or recorded videos. It can also return the photo or video to an app that launched it
 * with a capture or pick intent. onPreviewFrame draws each frame with native_draw into one of two
 * RGB slots, plus YUV slots while an Encoder exists, then flips the shared index mDstIdx.
 * EffectView and takePhoto read that index under the same lock. setupCameraWithEffects allocates
 * the buffers, opens the camera and starts native code; pauseCameraWithEffects stops them and
 * drops the buffers, so preference and input-mode changes go through pause then setup. Recording
 * runs a chain of async steps: audio capture, optional voice effect, raw to WAV, then joining
 * audio and video into a gallery file. Subclasses supply the UI hooks and the watermark decision.
 */
package com.daltetro.heliumvideocore.video;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.HeliumApplication;
import com.daltetro.heliumcore.io.BaseFfmpegFilter;
import com.daltetro.heliumcore.io.ImageWatermarkFfmpegFilter;
import com.daltetro.heliumcore.io.VhsTextFfmpegFilter;
import com.daltetro.heliumcore.io.async.RecordAudioAsyncTask;
import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.tracking.GaTrackedFragmentActivity;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker.NativeCall;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker.WorkingFailCause;
import com.daltetro.heliumcore.tracking.VideoWorkingTracker.WorkingSuccess;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog.Builder;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumcore.util.FolderHelper;
import com.daltetro.heliumcore.util.ProcessingStateListener;
import com.daltetro.heliumcore.util.ProcessingStateListener.ProcessingState;
import com.daltetro.heliumcore.util.RecordingReportHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideocore.model.CameraFaceType;
import com.daltetro.heliumvideocore.model.CameraMediaMode;
import com.daltetro.heliumvideocore.model.InputMode;
import com.daltetro.heliumvideocore.model.MediaFileState;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.model.VideoEffectOption;
import com.daltetro.heliumvideocore.ui.error.ErrorActivity;
import com.daltetro.heliumvideocore.ui.music.MusicEffect;
import com.daltetro.heliumvideocore.ui.tutorial.TutorialBaseActivity;
import com.daltetro.heliumvideocore.ui.vhsdata.VhsEffect;
import com.daltetro.heliumvideocore.video.Settings.CameraOpenException;
import com.daltetro.heliumvideocore.video.Settings.ImageFormatException;
import com.daltetro.heliumvideocore.video.Settings.NoCameraException;
import com.daltetro.heliumvideocore.video.encoder.EncoderUtils;
import com.pixable.trackingwrap.TrackingWrap;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import static com.daltetro.heliumcore.model.VoiceEffect.HELIUM;
import static com.daltetro.heliumcore.model.VoiceEffect.NO_EFFECT;
import static com.daltetro.heliumcore.util.BitmapHelper.getNV21;
import static com.daltetro.heliumvideocore.model.InputMode.CAMERA;
import static com.daltetro.heliumvideocore.model.InputMode.PICTURE;
import static com.daltetro.heliumvideocore.model.VideoEffect.NOOPERATION;
import static com.daltetro.heliumvideocore.video.MainApplication.native_draw;
import static com.daltetro.heliumvideocore.video.MainApplication.native_funcs;
import static com.daltetro.heliumvideocore.video.MainApplication.native_init;
import static com.daltetro.heliumvideocore.video.MainApplication.native_start;
import static com.daltetro.heliumvideocore.video.MainApplication.native_stop;
import static com.daltetro.heliumvideocore.video.MainApplication.native_touch;
import static com.daltetro.heliumvideocore.video.Settings.DEBUG_LOGS;
import static com.daltetro.heliumvideocore.video.VideoConstants.PUBLIC_FOLDER_DCIM;

public abstract class BaseCameraActivity extends GaTrackedFragmentActivity
        implements OnSharedPreferenceChangeListener, OnTouchListener, ProcessingStateListener,
        CameraView.CameraPreviewBuffer {

    /**
     * Tracking event builder that adds the activity's current state on top of whatever the parent
     * builder adds.
     */
    class BaseCameraActivityEventBuilder extends EventBuilderWrap.Builder {

        BaseCameraActivityEventBuilder() {
            super(BaseCameraActivity.this, EventCategory.RECORD_VIDEO);
        }

        @Override
        public EventBuilderWrap.Builder addCurrentState() {
            // Values are read at the moment the event is built. Video quality is the active input
            // size as "width x height", so a 640x480 camera gives "640x480", and in picture mode
            // it is the picture's own size.
            return super.addCurrentState()
                    .property("Effect", getCurrentVideoEffect().name())
                    .property("EffectOption", getCurrentVideoEffect().getVideoEffectOption().getName())
                    .property("EffectGroup", getCurrentVideoEffectGroup().name())
                    .property("Voice Effect", getCurrentVoiceEffect().name())
                    .property("Music Effect", getCurrentMusicEffect().name())
                    .property("Video quality", getInputWidth() + "x" + getInputHeight())
                    .property("HD", isVideoHighQuality() ? "Yes" : "No")
                    .property("Image input", getInputMode().name())
                    .property("Picker mode", isPickerMode() ? "Yes" : "No");
        }
    }

    /**
     * Time and date text set from outside; takePhoto draws them through the VHS text filter when
     * that filter is active and the VHS choice is not NO_DATE.
     */
    public String timeVhsFormated;
    public String dateVhsFormated;
    /**
     * setupCameraWithEffects and pauseCameraWithEffects call mCameraView and mEffectView without
     * null checks, so both must be assigned before the pipeline is first set up.
     */
    public CameraView mCameraView = null;
    public EffectView mEffectView = null;
    public ImageView mOverlayFrameView = null;
    /**
     * Stays null when Settings construction fails in setupAppSettings; onCreate then skips intent
     * handling and the activity finishes.
     */
    public Settings mSettings = null;
    /**
     * EXTRA_OUTPUT Uri from a capture or pick intent. When null, the result goes back inline
     * instead: a bitmap extra for pictures, a file Uri for videos.
     */
    Uri mPickerExtraOutputUri;

    private MediaPlayer mMusicPlayer;
    private VoiceEffect currentVoiceEffect = HELIUM;
    private VideoEffect currentVideoEffect = NOOPERATION;
    /**
     * Starts at the default NOOPERATION effect's native position. setVideoEffect keeps it in step
     * with currentVideoEffect; setDefaultVideoEffectGroup changes the effect but not this
     * position.
     */
    private int mCurrentVideoEffectNativePosition = currentVideoEffect.getPositionInNative();
    private VideoEffectGroup currentVideoEffectGroup = VideoEffectGroup.NOOPERATION;
    /**
     * Option names returned by native_funcs for the current effect; an option's index in this
     * array is its native position.
     */
    private String[] mVideoEffectOptions = null;
    private MusicEffect currentMusicEffect = MusicEffect.NO_MUSIC;

    private VhsEffect currentVhsEffect = VhsEffect.DATE;

    /**
     * True only after native_start returned 0. It guards native_stop so each successful start is
     * stopped once.
     */
    private boolean mPlaying = false;
    /**
     * Camera preview frames are written into mSrcYuvCamera, which getBuffer hands out. In picture
     * mode mSrcYuvPicture holds the still picture as NV21 and replaces the camera frame.
     */
    private byte[] mSrcYuvCamera = null;
    private byte[] mSrcYuvPicture = null;
    /**
     * Two output slots. native_draw writes RGB into mDstRgb[i], a message into mDstMsg[i] and,
     * while recording, YUV into mDstYuv[i]. mDstIdx[0] names the last completed slot. It is a
     * one-element array so it can be shared by reference with EffectView and serve as the lock and
     * notify object.
     */
    private int[][] mDstRgb = { null, null };
    private byte[][] mDstYuv = { null, null };
    private char[][] mDstMsg = new char[2][256];
    private int[] mDstIdx = { 0 };

    private RecordAudioAsyncTask recordAsyncTask;
    protected Encoder mEncoder = null;
    /**
     * Color format reported by the encoder after it starts; onPreviewFrame passes 0 instead while
     * no encoder exists.
     */
    private int mEncoderColorFormat = 0;
    protected File outputVideoFile;
    protected File takenPhoto;
    /**
     * Set on the UI thread once the audio task reads its first bytes. Until then, frames drawn
     * while recording are converted to YUV but not handed to the encoder.
     */
    boolean audioHasReadBytes = false;
    /**
     * Replaced in onCreate by the application's mode, then narrowed to PICTURE or VIDEO when the
     * intent action asks for a mode the application's mode allows.
     */
    CameraMediaMode mCameraMediaMode = CameraMediaMode.PICTURE_AND_VIDEO;
    private InputMode mInputMode = InputMode.CAMERA;
    /**
     * Picture dimensions are 0 in camera mode and the bitmap's size in picture mode; getInputWidth
     * and getInputHeight choose between them and the camera size.
     */
    private int pictureInputWidth = 0;
    private int pictureInputHeight = 0;
    private boolean mIsPickerMode = false;
    public boolean isFacebookMessengerPickerMode = false;
    /**
     * Both sizes are recomputed on every setupCameraWithEffects call; getYuvSizeInBytes picks the
     * one for the active input.
     */
    private int yuvSizeInBytesPicture;
    private int yuvSizeInBytesCamera;
    /**
     * Gallery folder for outputs. When null, takePhoto and joinAudioToVideoAsync fall back to
     * DCIM/Camera and create it.
     */
    private File publicFolderFile;

    /**
     * Stored flag that turns on the camera recording hint for later setups. It is set true once a
     * session's average preview fps falls below 8, and nothing in this class sets it back to
     * false.
     */
    private static final String SET_RECORDING_HINT_KEY = "BaseCamera:SetRecordingHint";
    private static final int MAX_FPS_TO_USE_RECORDING_HINT = 8;
    /**
     * Delay passed to JoinVideoAndAudioAsyncTask when audio and video are joined.
     */
    private static final float DEFAULT_DELAY = 0;
    /**
     * Maximum width and height of the picture thumbnail returned to the calling app.
     */
    private static final int MAX_ATTACH_THUMBNAIL_SIZE = 256;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (DEBUG_LOGS) Timber.d("onSharedPreferenceChanged(): key=" + key);

        // Every preference key triggers a full restart, so values read during setup (camera id,
        // size, fps range, recording hint) are read again.
        pauseCameraWithEffects();
        setupCameraWithEffects();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (DEBUG_LOGS) Timber.d("onTouch() - EffectView");
        if (v.getId() == R.id.effectview) {
            final float[] coords = new float[] { ev.getX(), ev.getY() };
            // Maps the touch point from view coordinates back into input-frame coordinates before
            // it reaches native code.
            mEffectView.inverseMapPoints(coords);

            int x = (int) (coords[0]);
            int y = (int) (coords[1]);

            // The native touch codes are 0 = down, 1 = move, 2 = up
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    String err;

                    // A non-null return from native code is shown to the user as a long toast.
                    err = native_touch(0, x, y);
                    if (err != null)
                        Toast.makeText(this, err, Toast.LENGTH_LONG).show();

                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The return value of a move is ignored, so move errors are not shown.
                    native_touch(1, x, y);

                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    String err;

                    // Release always sends 0,0; only down and move pass the touch position.
                    err = native_touch(2, 0, 0);
                    if (err != null)
                        Toast.makeText(this, err, Toast.LENGTH_LONG).show();

                    return true;
                }
                default:
                    // Actions other than down, move and up, such as cancel, are not consumed.
                    return false;
            }
        }

        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // If Settings fails, this starts ErrorActivity, finishes and leaves mSettings null, so the
        // intent handling below is skipped.
        setupAppSettings();
        if (mSettings != null) {
            mCameraMediaMode = ((MainApplication) getApplication()).getCameraMediaMode();
            String action=getIntent().getAction();
            if (action != null) {
                CameraMediaMode mode = null;
                // Image capture maps to PICTURE and video capture to VIDEO. ACTION_PICK also maps
                // to VIDEO and marks the Messenger picker flag.
                if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                    mode = CameraMediaMode.PICTURE;
                    isFacebookMessengerPickerMode = false;
                }
                else if (action.equals(MediaStore.ACTION_VIDEO_CAPTURE)) {
                    mode = CameraMediaMode.VIDEO;
                    isFacebookMessengerPickerMode = false;
                }
                /**
                 * Activity can be called from a pick intent, as Facebook Messenger does.
                 */
                else if (action.equals(Intent.ACTION_PICK)) {
                    mode = CameraMediaMode.VIDEO;
                    isFacebookMessengerPickerMode = true;
                }

                // Only a mode the application's mode allows switches to picker mode. Otherwise
                // debug builds throw, and release builds only log and keep the application's mode.
                if (mode != null ) {
                    if ( mCameraMediaMode.allow(mode) ) {
                        mCameraMediaMode = mode;
                        mIsPickerMode = true;

                        if (getIntent().getExtras() != null){
                            // The EXTRA_OUTPUT parcelable is cast to Uri. Without extras the Uri
                            // stays null and results are attached inline later.
                            Parcelable extraOutput = getIntent().getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
                            mPickerExtraOutputUri = (Uri) extraOutput;
                        }
                    } else {
                        if (DEBUG_LOGS)
                            throw new IllegalStateException("ERROR: There is an activity manifest filter not allowed on this app");
                        else
                            Timber.e("There is an activity manifest filter not allowed on this app");
                    }
                }
            }

            if (DEBUG_LOGS) {
                Timber.d("MediaMode: " + mCameraMediaMode );
                Timber.d("ExtraOutput: " + mPickerExtraOutputUri );
                Timber.d("Calling app: " + getCallingPackage() );
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets fps statistics so the average used by updateSetRecordingHintPreference covers
        // only frames since this resume.
        FpsCalculator.reset();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Music never keeps playing while the activity is paused, and the subclass UI is told it
        // stopped.
        stopMusic();
        updateUIonStopMusic();
    }

    @Override
    public byte[] getBuffer() {
        if (DEBUG_LOGS) Timber.d("getBuffer()");
        // Camera preview writes into this buffer. It is null between pauseCameraWithEffects and
        // the next setup.
        return mSrcYuvCamera;
    }

    @Override
    public void onPreviewFrame(byte[] data) {
        if (DEBUG_LOGS) Timber.d("onPreviewFrame()");
        FpsCalculator.onPreviewFrame();

        // Draws into the slot not currently published. For example, with mDstIdx[0] = 0 the frame
        // goes to slot 1, so readers keep the complete previous frame until the flip below.
        int i = 1 - mDstIdx[0];

        // In picture mode the camera data is discarded and the still picture is redrawn each time
        // the camera delivers a frame, so the camera still sets the redraw rate.
        if (!getInputMode().equals(CAMERA)) {
            data = mSrcYuvPicture;
        }

        // Without an encoder, native_draw gets color format 0 and no YUV target. With one, it also
        // converts the frame into mDstYuv[i] in the encoder's format.
        if (mEncoder == null) {
            int returnDraw = native_draw(data, mDstRgb[i], mDstMsg[i], 0, null);
            VideoWorkingTracker.trackNativeReturnValue(this, NativeCall.NATIVE_DRAW_NOT_RECORDING, returnDraw);
        } else {
            int returnDraw = native_draw(data, mDstRgb[i], mDstMsg[i], mEncoderColorFormat, mDstYuv[i]);
            VideoWorkingTracker.trackNativeReturnValue(this, NativeCall.NATIVE_DRAW_RECORDING, returnDraw);
            // Frames reach the encoder only after audio capture has produced bytes.
            if (audioHasReadBytes) {
                mEncoder.setLastRenderedFrame(mDstYuv[i]);
            }
        }

        // The index is published under the lock and notify wakes a thread waiting on mDstIdx.
        // takePhoto reads the published slot under the same lock, so the index cannot change
        // mid-read.
        synchronized (mDstIdx) {
            mDstIdx[0] = i;
            mDstIdx.notify();
        }
    }

    /**
     * Set public folder to publish the picture or video to the MediaStore
     */
    public void setPublicFolder(File publicFolderFile) {
        // Creates the folder at once; the result of mkdirs is not checked.
        this.publicFolderFile = publicFolderFile;
        this.publicFolderFile.mkdirs();
    }

    private File getDefaultPublicFolder() {
        return new File(PUBLIC_FOLDER_DCIM, "Camera");
    }

    private void updateSetRecordingHintPreference() {
        // Checked only while the flag is still off. An average of 6 fps is below 8 and saves true,
        // while exactly 8 fps leaves the flag unset.
        if (!getSetRecordingHintPreference()) {
            final Integer lastAvgFps = FpsCalculator.computeAvgFps();
            if (lastAvgFps < MAX_FPS_TO_USE_RECORDING_HINT) {
                SharedPreferencesHelper.saveBooleanValue(this, SET_RECORDING_HINT_KEY, true);
            }
        }
    }

    private boolean getSetRecordingHintPreference() {
        return SharedPreferencesHelper.getBooleanValue(this, SET_RECORDING_HINT_KEY);
    }

    public void setupNativeApi() {
        if (DEBUG_LOGS) DumpMediaCodec.dump(true);
        // Initialises native code with the app's private files directory and this activity; in
        // debug builds the MediaCodec capabilities are dumped to the log first.
        native_init(getFilesDir().getPath(), this);
    }

    protected void setupAppSettings() {
        // Any Throwable from Settings becomes a user message chosen by exception type. Only the
        // no-camera and bad-image-format cases are reported to the working tracker.
        try {
            mSettings = new Settings(this);
        } catch (Throwable t) {
            mSettings = null;
            String message;
            if (t instanceof NoCameraException) {
                message = getString(R.string.error_no_camera_on_device);
                Timber.e(t, "Cannot initialize settings, there isn't camera");
                VideoWorkingTracker.trackWorkingFail(this, WorkingFailCause.SETTINGS_NO_CAMERA);
            } else if (t instanceof CameraOpenException) {
                message = getString(R.string.error_camera_open);
                Timber.e(t, "Cannot initialize settings, can't open camera");
            } else if (t instanceof ImageFormatException) {
                message = getString(R.string.error_camera_image_format);
                Timber.e(t, "Cannot initialize settings, unsupported image format: "
                        + t.getMessage());
                VideoWorkingTracker.trackWorkingFail(this, WorkingFailCause.SETTINGS_BAD_IMAGE_FORMAT);
            } else {
                message = getString(R.string.error_unknown);
                Timber.e(t, "Cannot initialize settings, unknown error");
            }
            ErrorActivity.start(this, message);
            finish();
            return;
        }

        // The tutorial activity always uses the application's tutorial facing. Other activities
        // use the first-launch facing only when the use count is 0, and null keeps the stored
        // camera.
        final MainApplication app = (MainApplication) getApplication();
        final CameraFaceType cameraFaceType;
        if (this instanceof TutorialBaseActivity) {
            cameraFaceType = app.getTutorialCameraFaceType();
        } else {
            final boolean isFirstLaunch =
                    ApplicationVersionHelper.getNumUses(this) == 0;
            cameraFaceType = isFirstLaunch ? app.getFirstLaunchCameraFaceType() : null;
        }

        // switchCamera only toggles the camera id inside Settings. The camera itself is opened
        // later, when setupCameraWithEffects reads that id.
        if (cameraFaceType != null && cameraFaceType.shouldToggleCameraForMatch(mSettings.getCameraFacingFront())) {
            switchCamera();
        }
    }

    public void setupCameraWithEffects() {

        // A 4:2:0 YUV frame takes 1.5 bytes per pixel, so a 640x480 camera needs 640*480*3/2 =
        // 460800 bytes. In camera mode the picture size is 0.
        yuvSizeInBytesCamera = (mSettings.getCameraW() * mSettings.getCameraH() * 3 / 2);
        // Sized from the picture dimensions, which may differ from the camera's.
        yuvSizeInBytesPicture = (pictureInputWidth * pictureInputHeight * 3 / 2);


        // Output buffers follow the active input. In picture mode they are sized from the picture,
        // while the camera source buffer keeps the camera size because the camera still runs.
        int size = getInputWidth() * getInputHeight();
        mSrcYuvCamera = new byte[yuvSizeInBytesCamera];
        mDstRgb[0] = new int[size];
        mDstRgb[1] = new int[size];
        mDstYuv[0] = new byte[getYuvSizeInBytes()];
        mDstYuv[1] = new byte[getYuvSizeInBytes()];

        // The camera is opened with the settings' id, size and fps range, the stored
        // recording-hint flag, and this activity as the preview buffer provider.
        mCameraView.setup(mSettings.getCameraId(), mSettings.getCameraW(), mSettings.getCameraH(),
                mSettings.getCameraFpsByRange(), getSetRecordingHintPreference(), this);
        mCameraView.resume();

        updateUIonSetupVideo();

        // native_start runs only when not already playing. A nonzero return counts as failure:
        // native_stop is called and mPlaying stays false.
        if (!mPlaying) {
            int returnStart = native_start(getInputFacingFront(), getInputWidth(), getInputHeight() ,
                    mCurrentVideoEffectNativePosition);
            VideoWorkingTracker.trackNativeReturnValue(this, NativeCall.NATIVE_START_ON_SETUP, returnStart);
            if (returnStart != 0) {
                int returnStop = native_stop();
                VideoWorkingTracker.trackNativeReturnValue(this, NativeCall.NATIVE_STOP_ON_SETUP, returnStop);
            } else {
                mPlaying = true;
            }
        }

        // EffectView receives the shared output arrays and the index lock, so it is set up only
        // after the arrays above are allocated.
        mEffectView.setup(getInputWidth(), getInputHeight(),
                mCameraView, mOverlayFrameView, mDstRgb, mDstMsg, mDstIdx, getInputMode());
        mEffectView.resume();
        mEffectView.setZOrderMediaOverlay(true);
    }

    public void pauseCameraWithEffects() {
        // Evaluated before teardown, while FpsCalculator still holds this session's frames.
        updateSetRecordingHintPreference();

        // Recording and music stop before the view, native code and camera are paused.
        stopVideo();

        mEffectView.pause();

        // native_stop runs only when a start succeeded, and mPlaying is cleared so the next setup
        // starts again.
        if (mPlaying) {
            int returnStop = native_stop();
            VideoWorkingTracker.trackNativeReturnValue(this, NativeCall.NATIVE_STOP_ON_PAUSE, returnStop);
            mPlaying = false;
        }

        mCameraView.pause();

        // Buffers are dropped so the next setup allocates them at the size of the new input.
        mSrcYuvCamera = null;
        mDstRgb[0] = null;
        mDstRgb[1] = null;
        mDstYuv[0] = null;
        mDstYuv[1] = null;

        updateUIonPauseVideo();

    }

    public void switchCamera() {
        if (DEBUG_LOGS) Timber.d("switchCamera()");

        // Only the Settings value changes here; the camera in use is not touched.
        mSettings.toggleCameraId();
    }

    public void switchVideoQuality() {
        if (DEBUG_LOGS) Timber.d("switchVideoQuality()");

        mSettings.toggleVideoQuality();
    }

    public void switchFlashMode() {
        if (DEBUG_LOGS) Timber.d("switchFlashMode()");

        mSettings.toggleFlashMode();
        // The torch is turned on only when the camera reports a flash and the toggled setting is
        // on; any other combination turns it off.
        if (mSettings.getCameraFlash() && mSettings.isFlashOn())
            mCameraView.turnOnFlash();
        else
            mCameraView.turnOffFlash();
    }

    public boolean isZoomAvailable() {
        return mSettings.isZoomAvailable();
    }

    public void resetZoom(){
        mCameraView.resetZoom();
    }

    public void cameraZoomIn(int delta){
        cameraZoom(delta);
    }

    public void cameraZoomOut(int delta){
        // Zooming out is a zoom by the negated delta, so a delta of 3 becomes -3.
        cameraZoom(-delta);
    }

    private void cameraZoom(int delta){
        mCameraView.zoom(delta);
    }

    protected boolean isVideoHighQuality() {
        return mSettings.isVideoHQ();
    }

    public InputMode getInputMode() {
        return mInputMode;
    }

    public void setPictureInputMode(Bitmap pictureResult) {
        // Pauses first so teardown runs with the old input sizes; setup then sizes new buffers
        // from the picture.
        pauseCameraWithEffects();
        mInputMode = PICTURE;
        pictureInputWidth = pictureResult.getWidth();
        pictureInputHeight = pictureResult.getHeight();
        // The bitmap is converted to NV21 once and then recycled, so callers must not use it after
        // this call.
        mSrcYuvPicture = getNV21(pictureInputWidth, pictureInputHeight, pictureResult);
        pictureResult.recycle();
        setupCameraWithEffects();
    }

    public void setCameraInputMode() {
        pauseCameraWithEffects();
        mInputMode = CAMERA;
        // Zeroing the picture size makes the next setup compute a picture YUV size of 0 and use
        // the camera size for everything.
        pictureInputWidth = 0;
        pictureInputHeight = 0;
        mSrcYuvPicture = null;
        setupCameraWithEffects();
    }

    protected boolean getInputFacingFront() {
        // A still picture is always treated as not front-facing, whatever camera is selected.
        return mInputMode.equals(PICTURE)
                ? false
                : mSettings.getCameraFacingFront();
    }

    public boolean getInputFlash() {
        // Flash counts as available only when the device has the flash feature and Settings
        // reports one for the current camera.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                && mSettings.getCameraFlash();
    }

    protected int getInputWidth() {
        return mInputMode.equals(PICTURE)
                ? pictureInputWidth
                : mSettings.getCameraW();

    }

    protected int getInputHeight() {
        return mInputMode.equals(PICTURE)
                ? pictureInputHeight
                : mSettings.getCameraH();
    }

    protected int getYuvSizeInBytes() {
        return mInputMode.equals(PICTURE) ? yuvSizeInBytesPicture : yuvSizeInBytesCamera;
    }

    public void startMusic(Uri uri) {
        try {
            // MediaPlayer.create returns null when it cannot build a player, which makes the next
            // call throw. The catch then releases whatever exists and tells the UI music stopped.
            mMusicPlayer = MediaPlayer.create(this, uri);
            mMusicPlayer.setLooping(true);
            mMusicPlayer.start();
        } catch (Throwable t) {
            Timber.e(t, "Failed to start Music");
            stopMusic();
            updateUIonStopMusic();
        }
    }

    public void stopMusic() {
        // Stop, reset and release run in order. Any error is only logged, and the reference is
        // cleared whether or not they succeeded.
        if (mMusicPlayer != null) {
            try {
                mMusicPlayer.stop();
                mMusicPlayer.reset();
                mMusicPlayer.release();
            } catch (Throwable t) {
                Timber.e(t, "Failed to stop Music");
            }
        }
        mMusicPlayer = null;
    }

    public void setMusicEffect(MusicEffect me) {
        currentMusicEffect = me;
    }

    public void setVhsEffect(VhsEffect ve) {
        currentVhsEffect = ve;
    }

    // Only stores the group and the effect, without updating the UI or the native effect.
    public void setDefaultVideoEffectGroup(VideoEffectGroup videoEffectGroup, VideoEffect defaultVideoEffect) {
        currentVideoEffectGroup = videoEffectGroup;
        currentVideoEffect = defaultVideoEffect;
    }

    public void setVoiceEffect(VoiceEffect ve) {
        currentVoiceEffect = ve;

    }

    public void setVideoEffectGroup (VideoEffectGroup videoEffectGroup) {
        // Falls back to the group's first effect as the default.
        setVideoEffectGroup(videoEffectGroup, videoEffectGroup.getFirstVideoEffect());
    }

    public void setVideoEffectGroup (VideoEffectGroup videoEffectGroup, VideoEffect defaultVideoEffect) {
        if (DEBUG_LOGS) Timber.d("setVideoEffectGroup(): effectgroup=" + videoEffectGroup);

        // The group is stored and shown before the effect is applied, so the effect's UI updates
        // follow the group's.
        currentVideoEffectGroup = videoEffectGroup;
        updateUIonSetupVideoEffectGroup(currentVideoEffectGroup);

        setVideoEffect(defaultVideoEffect);
    }

    public void setVideoEffect (VideoEffect ve) {
        if (DEBUG_LOGS) Timber.d("setVideoEffect(): effect=" + ve);

        // native_funcs supplies the effect's option names. Each becomes an option whose native
        // position is its array index, so three names give options 0, 1 and 2.
        mCurrentVideoEffectNativePosition = ve.getPositionInNative();
        currentVideoEffect = ve;
        mVideoEffectOptions =  native_funcs(mCurrentVideoEffectNativePosition);

        final List<VideoEffectOption> modes = new ArrayList<>();
        int nativePosition = 0;
        for (final String modeNameInNative : mVideoEffectOptions) {
            modes.add(new VideoEffectOption(nativePosition, modeNameInNative));
            nativePosition++;
        }

        // An effect with a fixed voice effect overrides the user's voice choice; otherwise the
        // current voice effect is kept.
        final VoiceEffect videoEffectFixedVoiceEffect = currentVideoEffect.hasFixedVoiceEffect()
                ? ve.getFixedVoiceEffect() : currentVoiceEffect;
        setVoiceEffect(videoEffectFixedVoiceEffect);

        // The new overlay will be applied on next drawing
        if(mOverlayFrameView != null) {
            // An overlay frame is loaded from the app's assets at the path for the current
            // quality. Effects without one clear the overlay image.
            if (ve.hasVideoEffectExtras() && ve.getVideoEffectExtras().hasOverlayFrame()) {
                final String path = "file:///android_asset/"
                        + ve.getVideoEffectExtras().getOverlayFrame().getOverlayFfmpegFilter(this)
                        .getOverlayAssetPath(isVideoHighQuality());

                Picasso.with(this).load(path).into(mOverlayFrameView);
            }
            else {
                mOverlayFrameView.setImageBitmap(null);
            }
        }
        updateUIonSetupVideoEffectOptions(modes);
        updateUIonSetupVideoEffect(ve);

        // While playing, native code is restarted with the new effect position. A failed start
        // clears mPlaying, so no native_stop is later issued for it.
        if (mPlaying) {
            int returnStop = native_stop();
            VideoWorkingTracker.trackNativeReturnValue(this, NativeCall.NATIVE_STOP_ON_SET_VIDEO_EFFECT, returnStop);
            int returnStart = native_start(getInputFacingFront(), getInputWidth(), getInputHeight(),
                    mCurrentVideoEffectNativePosition);
            VideoWorkingTracker.trackNativeReturnValue(this, NativeCall.NATIVE_START_ON_SET_VIDEO_EFFECT, returnStart);
            if (returnStart != 0) {
                mPlaying = false;
            }
        }

        // The default option is sent after the restart, so native code receives it for the newly
        // started effect.
        if (ve.hasDefaultVideoEffectOption()) {
            setVideoEffectOption(ve.getVideoEffectOption());
        }
    }

    public void setVideoEffectOption (VideoEffectOption veo) {
        if (DEBUG_LOGS) Timber.d("setVideoOptionEffect(): effectoption=" + veo);

        // Forwards the option's native position as a native event.
        MainApplication.native_event(veo.getOptionPositionInNative());
    }

    public VideoEffect getCurrentVideoEffect() {
        return currentVideoEffect;
    }

    public VideoEffectGroup getCurrentVideoEffectGroup() {
        return currentVideoEffectGroup;
    }

    public VoiceEffect getCurrentVoiceEffect() {
        return currentVoiceEffect;
    }

    public MusicEffect getCurrentMusicEffect() {
        return currentMusicEffect;
    }

    public VhsEffect getCurrentVhsEffect() {
        return currentVhsEffect;
    }

    public CameraMediaMode getCameraMediaMode (){
        return mCameraMediaMode;
    }

    /**
     *
     * @return true if container app use this activity as picker
     */
    public boolean isPickerMode(){
        return mIsPickerMode;
    }

    public void takePhoto() {
        if (DEBUG_LOGS) Timber.d("takePhoto()");

        // Music is stopped before the capture, and the UI is told.
        stopMusic();
        updateUIonStopMusic();

        TrackingWrap.get().trackEvent(this, new BaseCameraActivityEventBuilder()
                .addCurrentState()
                .name("Take Picture")
                .property("HD", isVideoHighQuality() ? "Yes" : "No")
                .build());

        try {
            final int w = getInputWidth();
            final int h = getInputHeight();
            // The matrix rotates the w x h frame about the origin, and the pre-translation moves
            // it back into the bitmap. At 90 degrees the bitmap is h wide and w tall: point (x, y)
            // first becomes (x, y - h), then rotates to (h - y, x), which fits within h x w.
            final int cameraDisplayOrientation = mEffectView.getCanvasRotation();
            final Matrix matrix = new Matrix();
            matrix.preRotate(cameraDisplayOrientation);

            final int bitmapWidth;
            final int bitmapHeight;
            // Any rotation other than 90, 180 or 270 keeps the unrotated w x h size.
            switch (cameraDisplayOrientation) {
                case 0:
                default:
                    bitmapWidth = w;
                    bitmapHeight = h;
                    break;

                case 90:
                    bitmapWidth = h;
                    bitmapHeight = w;
                    matrix.preTranslate(0, -h);
                    break;

                case 180:
                    bitmapWidth = w;
                    bitmapHeight = h;
                    matrix.preTranslate(-w, -h);
                    break;

                case 270:
                    bitmapWidth = h;
                    bitmapHeight = w;
                    matrix.preTranslate(-w, 0);
                    break;
            }

            final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                    Bitmap.Config.ARGB_8888);

            final Paint paint = new Paint();

            Canvas c = new Canvas(bitmap);
            c.setMatrix(matrix);

            // The published RGB slot is drawn as w pixels per row, and the lock stops
            // onPreviewFrame from flipping the index during the draw.
            synchronized (mDstIdx) {
                c.drawBitmap(mDstRgb[mDstIdx[0]], 0, w, 0, 0, w, h, false, paint);
            }

            // At most one decoration is drawn. An overlay frame comes first; otherwise an ffmpeg
            // filter, though only the VHS text filter draws anything and only when the VHS choice
            // is not NO_DATE. The watermark is drawn only when the effect has neither.
            if (getCurrentVideoEffect().hasVideoEffectExtras() && getCurrentVideoEffect()
                    .getVideoEffectExtras().hasOverlayFrame()) {
                getCurrentVideoEffect().getVideoEffectExtras().getOverlayFrame()
                        .getOverlayFfmpegFilter(this).drawOverlay(c, isVideoHighQuality());
            } else if (getCurrentVideoEffect().hasVideoEffectExtras() && getCurrentVideoEffect()
                    .getVideoEffectExtras().hasFfmpegFilter()) {
                final BaseFfmpegFilter ffmpegFilter =
                        getCurrentVideoEffect().getVideoEffectExtras().getFfmpegFilter();
                if (ffmpegFilter instanceof VhsTextFfmpegFilter &&
                        !getCurrentVhsEffect().equals(VhsEffect.NO_DATE)) {
                    // Whether the VHS time line is visible comes from the "screenTimePlayIcon"
                    // boolean preference.
                    boolean isTimeVisible = SharedPreferencesHelper.getBooleanValue(HeliumApplication.getApplication().getApplicationContext(), "screenTimePlayIcon");
                    ((VhsTextFfmpegFilter) ffmpegFilter).setTextLines(timeVhsFormated, dateVhsFormated, isTimeVisible);
                    ((VhsTextFfmpegFilter) ffmpegFilter).drawTextLines(c, isVideoHighQuality());
                }
            } else if (shouldApplyWatermark()) {
                new ImageWatermarkFfmpegFilter(this).drawOverlay(c, isVideoHighQuality());
            }

            if (publicFolderFile==null){
                publicFolderFile = getDefaultPublicFolder();
                publicFolderFile.mkdirs();
            }

            // PNG output gets a .png name; every other compress format gets .jpg.
            CompressFormat compressFormat = mSettings.getPhotoFmtAsType();

            Recording.FileExtension fileExtension;
            if (compressFormat.equals(CompressFormat.PNG)) {
                fileExtension = Recording.FileExtension.PNG;
            } else {
                fileExtension = Recording.FileExtension.JPG;
            }
            takenPhoto = FolderHelper.getPublicGalleryFilePath(publicFolderFile,
                    new Recording.RecordingBuilder().newVideoBoothFile(fileExtension)
            );

            BufferedOutputStream out = null;
            try {
                // Written at quality 100. Errors are logged and rethrown to the outer catch, and
                // the stream is flushed and closed in either case.
                out = new BufferedOutputStream(new FileOutputStream(takenPhoto));
                bitmap.compress(compressFormat, 100, out);
            } catch (Throwable t) {
                Timber.e(t, "Failed to save picture file");
                throw t;
            } finally {
                FileHelper.flushAndCloseSilently(out);
            }
            if (bitmap != null) {
                bitmap.recycle();
            }

            // The saved file is published to the gallery before the UI is told a picture was
            // taken.
            FolderHelper.publishToGallery(this, takenPhoto, fileExtension);

            updateUIonTakePicture();

            VideoWorkingTracker.trackWorkingSuccess(this, WorkingSuccess.PICTURE);
        } catch (Throwable any) {
            // Any failure in the capture is reported to the tracker and shown as a toast, and
            // takenPhoto keeps whatever path was last assigned.
            VideoWorkingTracker.trackWorkingFail(this, WorkingFailCause.TAKE_PICTURE);
            ToastHelper.buildToast(this, R.string.toast_take_photo_error).show();
        }
    }

    public void startVideo() {
        final int videoFpsInAverage = mSettings.getVideoFpsAsInt();
        // The average fps from settings is mapped by EncoderUtils to the fixed rate the encoder
        // uses; both values go into the recording report.
        final int fixedFps = EncoderUtils.getFixedFps(videoFpsInAverage);
        if (DEBUG_LOGS) Timber.d("startVideo() Based on " + videoFpsInAverage + "fps in average,"
                + " we will encode video to fixed " + fixedFps + "fps");

        RecordingReportHelper.startRecording(videoFpsInAverage, fixedFps, getInputWidth(),
                getInputHeight());

        Recording.RecordingBuilder recordingBuilder = new Recording.RecordingBuilder();
        // Clears the last output and the audio flag, so frames are not sent to the new encoder
        // until audio starts.
        outputVideoFile = null;
        audioHasReadBytes = false;
        // The encoder gets a temporary .etv file and a final .mp4 name from the same builder.
        mEncoder = new Encoder(this,
                recordingBuilder.newVideoBoothTempFile(Recording.FileExtension.ETV),
                recordingBuilder.newVideoBoothFile(Recording.FileExtension.MP4)
        );

        int err = mEncoder.start(getInputWidth(), getInputHeight(), fixedFps,
                mSettings.getVideoMime(), mSettings.getVideoBpsAsInt(), mSettings.getVideoIfiAsInt(),
                getYuvSizeInBytes());

        // On failure a fatal dialog is shown and stopVideo runs. If no audio task is running,
        // stopVideo only clears the recording report.
        if (err != 0) {
            showFatalNativeErrorDialog(getString(R.string.error_not_possible_to_record_video));
            stopVideo();
        } else {
            // Audio capture starts only after the encoder started. The color format is read after
            // start so native_draw converts frames into the format the encoder expects.
            recordAudioAndJoinVideoAsync(getCurrentVoiceEffect());
            mEncoderColorFormat = mEncoder.getColorFormat();
            updateUIonStartVideo();
        }
    }

    public void stopVideo() {
        if (DEBUG_LOGS) Timber.d("stopVideo()");

        stopMusic();
        updateUIonStopMusic();

        // A non-null audio task marks an active recording. mEncoder is left in place because the
        // audio task's completion later reads its encoded file.
        if (recordAsyncTask != null) {
            RecordingReportHelper.stopRecording(this);

            updateUIonStopVideo();
            mEncoder.stop();
            recordAsyncTask.stop();
            recordAsyncTask = null;
        } else {
            RecordingReportHelper.clear();
        }
    }

    public File getLastRecordedVideo(){
        return outputVideoFile;
    }

    public File getLastTakenPhoto(){
        return takenPhoto;
    }

    /**
     * Returns the taken picture or the recorded video to the calling app and finishes this activity.
     * Call this method only when isPickerMode() == true.
     */
    public void doAsyncAttachAndFinish(){
        if (checkAttachData()){
            AsyncTask<Void, Void, Boolean> attachTask = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... nothing) {
                    // Runs off the UI thread and ends by setting the result and finishing.
                    // attachResult stays RESULT_CANCELED unless a branch delivers the file.
                    boolean result = false;

                    Intent localIntent = new Intent();
                    int attachResult = RESULT_CANCELED;

                    FileInputStream localFileInputStream = null;
                    OutputStream localOutputStream = null;

                    if (mIsPickerMode && mCameraMediaMode.equals(CameraMediaMode.PICTURE)) {
                        /**
                         * Scale the picture down to the maximum attach thumbnail size.
                         */
                        Options options = new Options();
                        // A bounds-only decode gives the size. inSampleSize doubles while both
                        // halved dimensions stay at least 256. For a 2048x1536 photo: 1024x768
                        // passes to 2, 512x384 passes to 4, 256x192 fails on height, so it decodes
                        // near 512x384.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(takenPhoto.getAbsolutePath(), options);
                        int inSampleSize = 1;
                        while (options.outWidth / (inSampleSize * 2) >= MAX_ATTACH_THUMBNAIL_SIZE
                                && options.outHeight / (inSampleSize * 2) >= MAX_ATTACH_THUMBNAIL_SIZE) {
                            inSampleSize *= 2;
                        }
                        options.inSampleSize = inSampleSize;
                        options.inJustDecodeBounds = false;

                        Bitmap takenImg = null;
                        try {
                            takenImg  = BitmapFactory.decodeFile(takenPhoto.getAbsolutePath(), options);
                        } catch (Throwable e) {
                            if (DEBUG_LOGS) throw new RuntimeException (e);
                            else Timber.e(e, "Failed to decode the taken picture");
                        }

                        // If decoding gave no bitmap, result stays false and the activity finishes
                        // with RESULT_CANCELED.
                        if (takenImg!=null) {

                            /**
                             * Depend on the intent parameters, attach to Intent data or Intent EXTRA_OUTPUT Uri
                             */
                            if(mPickerExtraOutputUri!=null) {
                                try {

                                    localOutputStream = getContentResolver().openOutputStream(mPickerExtraOutputUri);
                                    if (localOutputStream != null) {
                                        // The copy is PNG whatever format the photo was saved in;
                                        // PNG compression ignores the quality value of 90.
                                        takenImg.compress(CompressFormat.PNG, 90, localOutputStream);
                                        attachResult = RESULT_OK;
                                    }

                                } catch (IOException localIOException) {
                                    if (DEBUG_LOGS) throw new RuntimeException(localIOException);
                                } finally {
                                    if (localOutputStream != null) {
                                        try {
                                            localOutputStream.close();
                                        } catch (IOException ignored) {
                                        }
                                    }
                                }
                            }
                            else {

                                    // The downscaled bitmap itself travels back in the "data"
                                    // extra, so the sampling above bounds its size.
                                    localIntent.putExtra("data", takenImg);
                                    attachResult = RESULT_OK;

                            }

                            // result means a bitmap was decoded; attachResult separately records
                            // whether it reached the caller.
                            result = true;

                        }


                    }
                    else if (mIsPickerMode && mCameraMediaMode.equals(CameraMediaMode.VIDEO)) {
                        if (mPickerExtraOutputUri != null) {
                            try {
                                // Copy the recorded video to the Uri given by the calling app
                                localFileInputStream = new FileInputStream(outputVideoFile);
                                localOutputStream = getContentResolver().openOutputStream(mPickerExtraOutputUri);
                                if (localOutputStream != null) {
                                    // Streams the recorded video in 1 KB chunks into the caller's
                                    // Uri, which is then set as the result data.
                                    final byte[] buffer = new byte[1024];
                                    int read;
                                    while ((read = localFileInputStream.read(buffer)) != -1) {
                                        localOutputStream.write(buffer, 0, read);
                                    }
                                    localIntent.setData(mPickerExtraOutputUri);
                                    attachResult = RESULT_OK;
                                }

                                // Reached whenever no IOException occurred, even if the output
                                // stream was null and attachResult is still cancelled.
                                result = true;

                            } catch (IOException localIOException) {
                                if (DEBUG_LOGS) throw new RuntimeException(localIOException);
                            } finally {
                                if (localFileInputStream != null) {
                                    try {
                                        localFileInputStream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                if (localOutputStream != null) {
                                    try {
                                        localOutputStream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                        } else {
                            // Without EXTRA_OUTPUT, the file Uri of the recorded video is returned
                            // directly.
                            localIntent.setData(Uri.fromFile(outputVideoFile));
                            attachResult = RESULT_OK;
                            result = true;
                        }
                    }

                    // Lets the calling app read the returned Uri.
                    localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The result must be set before finish for the calling app to receive it.
                    setResult(attachResult, localIntent);

                    finish();

                    return result;
                }
            };

            attachTask.execute();

        }
    }

    /**
     * Check for pre-attach conditions
     *
     * @return a boolean value indicating whether the data could be attached to the pick event intent result.
     */
    private boolean checkAttachData(){

        // Runs on the UI thread before the background task, so toasts can be shown. Each picker
        // mode needs its output file to exist, and any other state is rejected.
        boolean couldAttach = true;

        if (mIsPickerMode && mCameraMediaMode.equals(CameraMediaMode.PICTURE)) {

            if (takenPhoto==null || !takenPhoto.exists()) {

                ToastHelper.buildToast(this, R.string.toast_picture_not_found).show();

                Timber.e("Could not attach the picture, picture file does not exists");

                couldAttach = false;

            }

        }
        else if (mIsPickerMode && mCameraMediaMode.equals(CameraMediaMode.VIDEO)) {

            if ( outputVideoFile==null || !outputVideoFile.exists() ) {

                ToastHelper.buildToast(this, R.string.toast_video_not_found).show();

                Timber.e("Could not attach the video, video file does not exists");

                couldAttach = false;

            }

        }
        else {

            ToastHelper.buildToast(this, R.string.toast_unknown_attach_error).show();

            Timber.e("Call attach method without known picker mode");

            couldAttach = false;
        }

        return couldAttach;
    }

    private void recordAudioAndJoinVideoAsync(final VoiceEffect voiceEffect) {
        final Recording.RecordingBuilder recordingBuilder = new Recording.RecordingBuilder();
        // The raw audio goes to a new unprocessed .raw file. When capture finishes, the audio file
        // and the encoder's video file move on to the processing chain.
        recordAsyncTask = new RecordAudioAsyncTask(this,
                recordingBuilder.newUnprocessedFile(Recording.FileExtension.RAW),
                voiceEffect
                        ){

         @Override
         protected void doOnFirstBytesRead() {
           // The flag is set on the UI thread, so it turns true only after the posted runnable
           // runs.
           runOnUiThread(new Runnable() {
             @Override
             public void run() {
               audioHasReadBytes = true;
             }
           });
         }

         @Override
         public void doOnPostExecute(File rawAudioFile) {
           // mEncoder's encoded file is read here, when audio completes, after stopVideo has
           // stopped the encoder.
           tryToJoinAudioToVideo(voiceEffect, rawAudioFile, mEncoder.getEncodedFile());
         }

        };
        recordAsyncTask.execute();
    }

     final void tryToJoinAudioToVideo(VoiceEffect voiceEffect, final File rawAudioFile, final File videoFile) {
        final Recording.RecordingBuilder recordingBuilder = new Recording.RecordingBuilder();
        // NO_EFFECT skips the voice-effect step and goes straight to WAV conversion with state OK.
        if (!voiceEffect.equals(NO_EFFECT)) {
             new ApplyAudioEffectAsyncTask(
                    voiceEffect,
                    rawAudioFile,
                    recordingBuilder.newProcessedFile(Recording.FileExtension.RAW)
            ){

                 @Override
                 public void doOnPostExecute(final File processedAudioFile, final MediaFileState processedAudioFileState) {
                    // Without the effect applied we keep the raw recording
                    rawToWavAsync(recordingBuilder,
                            processedAudioFileState.equals(MediaFileState.OK) ? processedAudioFile : rawAudioFile,
                            videoFile, processedAudioFileState);
                 }

            }.execute();
        } else {
            rawToWavAsync(recordingBuilder, rawAudioFile, videoFile, MediaFileState.OK);
        }
    }

    final void rawToWavAsync(final Recording.RecordingBuilder recordingBuilder, File rawFile, final File videoFile, final MediaFileState processedAudioFileState) {
          new RawToWaveAsyncTask(
                BaseCameraActivity.this,
                rawFile,
                recordingBuilder.newProcessedFile(Recording.FileExtension.WAV)
        ){

          @Override
          public void doOnPostExecute(File wavFile) {
              // ONLY_VIDEO and NO_EFFECT_AUDIO both leave the audio out. A final MP4 is generated
              // when there is audio to add or the effect has an ffmpeg filter. State OK without a
              // filter gives true and true; ONLY_VIDEO without a filter gives false and false.
              boolean isRecordingAudio = !processedAudioFileState.equals(MediaFileState.ONLY_VIDEO);
              final boolean shouldAddAudio = isRecordingAudio && !processedAudioFileState.equals(MediaFileState.NO_EFFECT_AUDIO);
              boolean shouldApplyFilter = getCurrentVideoEffect().hasVideoEffectExtras()
                      && getCurrentVideoEffect().getVideoEffectExtras().hasFfmpegFilter();
              final boolean shouldGenerateFinalMp4 = shouldApplyFilter || shouldAddAudio;
              // shouldGenerateFinalMp4 is passed as the shouldApplyFilters argument.
              joinAudioToVideoAsync(recordingBuilder, wavFile, videoFile, shouldAddAudio, shouldGenerateFinalMp4,
                      processedAudioFileState);
          }

        }.execute();
    }

    final void joinAudioToVideoAsync(final Recording.RecordingBuilder recordingBuilder, final File wavFile, final File videoFile,
          final boolean shouldAddAudio, final boolean shouldApplyFilters, final MediaFileState state) {
        // Same fallback as takePhoto: DCIM/Camera is created when no public folder was set.
        if (publicFolderFile==null){
            publicFolderFile = getDefaultPublicFolder();
            publicFolderFile.mkdirs();
        }
        // A gallery path is assigned before joining starts; the task's returned file replaces it
        // on completion.
        outputVideoFile = FolderHelper.getPublicGalleryFilePath(
                publicFolderFile,
                recordingBuilder.newCompressedFile(Recording.FileExtension.MP4)
        );
       new JoinVideoAndAudioAsyncTask(
                this,
                wavFile,
                videoFile,
                outputVideoFile,
                DEFAULT_DELAY,
                shouldAddAudio,
                shouldApplyFilters,
                getCurrentVoiceEffect(),
        state,
        recordingBuilder
        ){

            @Override
            public void doOnPostExecute(File output) {
                // After the file is set, the state decides between success tracking and an audio
                // error dialog.
                outputVideoFile = output;
               notifyToUserSpecificError(state);
            }

        }.execute();
    }

     final void notifyToUserSpecificError(MediaFileState state) {
        // OK is tracked as a video success. ONLY_VIDEO and NO_EFFECT_AUDIO each show an audio
        // error dialog with their own message, and other states do nothing.
        switch (state) {
            case OK:
                VideoWorkingTracker.trackWorkingSuccess(this, WorkingSuccess.VIDEO);
                break;
            case ONLY_VIDEO:
                showAudioErrorDialog(getString(R.string.error_dialog_title),
                        getString(R.string.error_no_audio_content));
                break;
            case NO_EFFECT_AUDIO:
                showAudioErrorDialog(getString(R.string.error_dialog_title),
                        getString(R.string.error_applying_effect_content));
                break;
            default:
                break;
        }
    }

     final void showFatalNativeErrorDialog(String message) {
        // Both buttons only dismiss the dialog; the contact button starts nothing.
        new Builder(this).content(message)
                .positiveText(R.string.contact_us)
                .negativeText(android.R.string.cancel)
                .negativeColorRes(R.color.primary_app_color)
                .positiveColorRes(R.color.primary_app_color)
                .neutralColorRes(R.color.primary_app_color)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(final MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(final MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

     final void showNativeErrorDialog(String errorMessage) {
        // A plain dialog for native errors; the buttons take no action beyond the dialog's default
        // handling.
        new Builder(this)
                .content(errorMessage)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .negativeColorRes(R.color.primary_app_color)
                .positiveColorRes(R.color.primary_app_color)
                .neutralColorRes(R.color.primary_app_color)
                .show();
    }

    /**
     * A titled error dialog with a single positive button, used for audio failures after
     * recording.
     */
    private void showAudioErrorDialog(String dialogTitle, String dialogMessage) {
        new Builder(this)
                .title(dialogTitle)
                .content(dialogMessage)
                .positiveText(getString(R.string.error_positive_text))
                .negativeColorRes(R.color.primary_app_color)
                .positiveColorRes(R.color.primary_app_color)
                .neutralColorRes(R.color.primary_app_color)
                .show();
    }

    @Override
    public void onProcessingStateListener(ProcessingState processingState) {
        // Forwards processing state changes straight to the subclass UI hook.
        updateUIonProcessingStateChange(processingState);
    }

    /**
     * Decides whether takePhoto draws the image watermark when the current effect has neither an
     * overlay frame nor an ffmpeg filter.
     */
    public abstract boolean shouldApplyWatermark();

    /**
     * UI hooks the base class calls at fixed points: after setup and pause, after a photo is
     * saved, at recording start and stop, on effect group, effect and option changes, on music
     * stop, and on processing state changes.
     */
    public abstract void updateUIonSetupVideo();

    public abstract void updateUIonPauseVideo();

    public abstract void updateUIonTakePicture();

    public abstract void updateUIonStartVideo();

    public abstract void updateUIonStopVideo();

    public abstract void updateUIonSetupVideoEffectGroup(VideoEffectGroup group);

    public abstract void updateUIonSetupVideoEffect(VideoEffect effect);

    public abstract void updateUIonSetupVideoEffectOptions(List<VideoEffectOption> modes);

    public abstract void updateUIonStopMusic();

    public abstract void updateUIonProcessingStateChange(ProcessingState processingState);

    public abstract void updateUIonFinishRecordingVideoWithErrors();

    public abstract void updateUIonFinishRecordingVideo();
}
