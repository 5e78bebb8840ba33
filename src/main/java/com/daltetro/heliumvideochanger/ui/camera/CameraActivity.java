/*
 * The camera screen, on top of BaseCameraActivity. onCreate wires spinners for the effect group,
 * effect, option, voice, music and VHS date, and buttons for photo, video, gallery picture, camera
 * switch, flash, quality and zoom; most of them call base-class methods. The base class reports
 * back through the updateUIon methods, which bring the spinners, the panels and the recording and
 * processing flags into line with the new state. Paid effects go through isUnlocked, which opens
 * the unlock screen in their place. The recording, processing and started flags decide when a
 * server announcement dialog may appear.
 */
package com.daltetro.heliumvideochanger.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.announce.ServerAnnouncementManager;
import com.daltetro.heliumcore.announce.ShowDialogCallback;
import com.daltetro.heliumcore.io.VhsTextFfmpegFilter;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumcore.util.ProcessingStateListener.ProcessingState;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.crosspromotions.CrossPromotion;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.sweetmoments.SweetMoment;
import com.daltetro.heliumvideochanger.vhs.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.CameraMediaMode;
import com.daltetro.heliumvideocore.model.InputMode;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.model.VideoEffectOption;
import com.daltetro.heliumvideocore.ui.music.MusicEffect;
import com.daltetro.heliumvideocore.ui.vhsdata.VhsEffect;
import com.daltetro.heliumvideocore.video.BaseCameraActivity;
import com.daltetro.heliumvideocore.video.CameraView;
import com.daltetro.heliumvideocore.video.EffectView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * The camera screen, and the app's start: the effect choices over the preview, and the photo,
 * video and camera controls.
 */
public class CameraActivity extends BaseCameraActivity {

    /**
     * Request code for the gallery pick, checked again in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 1;
    /**
     * Locale.US keeps the word PLAY and the month names in English whatever the device locale is;
     * for example, this pattern gives PLAY 14:05. The formatters are static and shared, and they
     * are used only from click handlers.
     */
    private static final SimpleDateFormat VHS_TIME_FORMAT = new SimpleDateFormat("'PLAY' HH:mm", Locale.US);
    private static final SimpleDateFormat VHS_DATE_FORMAT = new SimpleDateFormat("MMM. dd yyyy", Locale.US);

    private ServerAnnouncementManager serverAnnouncementManager;
    private Spinner groupSpinner;
    private Spinner effectSpinner;
    private Spinner optionSpinner;
    private Spinner musicSpinner;
    private Button recordButton;
    private View suggestionCard;
    private View crossPromotionPanel;
    private View saveSurpriseButton;
    /**
     * Set in updateUIonStartVideo and cleared in updateUIonStopVideo; the record button starts or
     * stops recording according to it.
     */
    private boolean recording = false;
    /**
     * True only while the processing state is PROCESSING.
     */
    private boolean processing = false;
    /**
     * A dialog can be shown only while the screen is started; a video may be finished after.
     */
    private boolean started = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (mSettings == null) {
            // The error screen took over
            return;
        }
        // Runs only once the base setup has produced settings, so this use is not counted for the
        // error screen.
        ApplicationVersionHelper.registerUse(this);
        setContentView(R.layout.activity_camera);
        mCameraView = (CameraView) findViewById(R.id.camera_view);
        mEffectView = (EffectView) findViewById(R.id.effectview);
        mOverlayFrameView = (ImageView) findViewById(R.id.overlay_frame);
        mEffectView.setOnTouchListener(this);
        // Unregistered in onDestroy, which checks mSettings in the same way.
        mSettings.registerOnSharedPreferenceChangeListener(this);
        setupNativeApi();

        suggestionCard = findViewById(R.id.suggestion_card);
        crossPromotionPanel = findViewById(R.id.cross_promotion_panel);
        recordButton = (Button) findViewById(R.id.record_button);
        saveSurpriseButton = findViewById(R.id.save_surprise_button);

        // NOOPERATION is put first by hand because the provider leaves it out of the visible
        // groups.
        final List<VideoEffectGroup> groups = new ArrayList<>();
        groups.add(VideoEffectGroup.NOOPERATION);
        groups.addAll(VideoEffectGroupProvider.getVisibleVideoGroups());
        groupSpinner = setupSpinner(R.id.group_spinner, groups, new OnChoice<VideoEffectGroup>() {
            @Override
            public void onChoice(VideoEffectGroup group) {
                // The spinner also fires for its own setSelection and for its first layout, so a
                // choice equal to the current group is ignored.
                if (group != getCurrentVideoEffectGroup()) {
                    if (isUnlocked(group.getFirstVideoEffect())) {
                        setVideoEffectGroup(group);
                    } else {
                        // Moves the spinner back to the current group; the listener fires again,
                        // but the choice equals the current group and is ignored.
                        groupSpinner.setSelection(groups.indexOf(getCurrentVideoEffectGroup()));
                    }
                }
            }
        });
        // Starts with the current group's effects; updateUIonSetupVideoEffectGroup replaces them
        // whenever the group changes.
        effectSpinner = setupSpinner(R.id.effect_spinner, getCurrentVideoEffectGroup().getVideoEffects(), new OnChoice<VideoEffect>() {
            @Override
            public void onChoice(VideoEffect effect) {
                if (effect != getCurrentVideoEffect()) {
                    if (isUnlocked(effect)) {
                        setVideoEffect(effect);
                    } else {
                        // Puts the spinner back on the current effect after the unlock screen was
                        // opened in its place.
                        effectSpinner.setSelection(getCurrentVideoEffectGroup().getVideoEffects().indexOf(getCurrentVideoEffect()));
                    }
                }
            }
        });
        // Empty until updateUIonSetupVideoEffectOptions fills it.
        optionSpinner = setupSpinner(R.id.option_spinner, new ArrayList<VideoEffectOption>(), new OnChoice<VideoEffectOption>() {
            @Override
            public void onChoice(VideoEffectOption option) {
                setVideoEffectOption(option);
            }
        });
        // The starting selection is the current voice's ordinal, which holds because the list is
        // VoiceEffect.values() in declaration order.
        setupSpinner(R.id.voice_spinner, Arrays.asList(VoiceEffect.values()), new OnChoice<VoiceEffect>() {
            @Override
            public void onChoice(VoiceEffect voiceEffect) {
                setVoiceEffect(voiceEffect);
            }
        }).setSelection(getCurrentVoiceEffect().ordinal());
        musicSpinner = setupSpinner(R.id.music_spinner, Arrays.asList(MusicEffect.values()), new OnChoice<MusicEffect>() {
            @Override
            public void onChoice(MusicEffect musicEffect) {
                if (musicEffect != getCurrentMusicEffect()) {
                    // The old track is stopped before the new effect is stored and started.
                    stopMusic();
                    setMusicEffect(musicEffect);
                    if (musicEffect != MusicEffect.NO_MUSIC) {
                        startMusic(musicEffect.getUri(CameraActivity.this));
                        // A track that cannot play was dropped by updateUIonStopMusic
                        if (getCurrentMusicEffect() == MusicEffect.NO_MUSIC) {
                            ToastHelper.buildToast(CameraActivity.this, R.string.camera_music_failed).show();
                        }
                    }
                }
            }
        });
        setupSpinner(R.id.vhs_date_spinner, Arrays.asList(VhsEffect.values()), new OnChoice<VhsEffect>() {
            @Override
            public void onChoice(VhsEffect vhsEffect) {
                setVhsEffect(vhsEffect);
            }
        });

        findViewById(R.id.photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // takePhoto draws these on the photo itself
                formatVhsTextLines();
                takePhoto();
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopVideo();
                } else {
                    // The VHS text is fixed when recording starts, so the video shows the time at
                    // which it began.
                    setVhsTextLinesOfVideo();
                    startVideo();
                }
            }
        });
        findViewById(R.id.attach_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAsyncAttachAndFinish();
            }
        });
        saveSurpriseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailySurpriseEffectManager.saveCurrentSurprise(CameraActivity.this);
                ToastHelper.buildToast(CameraActivity.this, R.string.camera_surprise_saved).show();
                // Both updates run again so that the save button, which depends on whether the
                // current surprise is saved, now hides.
                updateUIonSetupVideoEffectGroup(getCurrentVideoEffectGroup());
                updateUIonSetupVideoEffect(getCurrentVideoEffect());
            }
        });
        findViewById(R.id.picture_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button picks a gallery picture while the input is the camera, and
                // returns to the camera while the input is a picture.
                if (getInputMode() == InputMode.CAMERA) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
                } else {
                    setCameraInputMode();
                }
            }
        });
        findViewById(R.id.camera_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        findViewById(R.id.flash_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFlashMode();
            }
        });
        findViewById(R.id.hd_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchVideoQuality();
            }
        });
        findViewById(R.id.zoom_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraZoomIn(1);
            }
        });
        findViewById(R.id.zoom_out_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraZoomOut(1);
            }
        });

        // The attach button shows only in picker mode; the photo and record buttons follow what
        // the media mode allows.
        findViewById(R.id.attach_button).setVisibility(isPickerMode() ? View.VISIBLE : View.GONE);
        findViewById(R.id.photo_button).setVisibility(getCameraMediaMode().allow(CameraMediaMode.PICTURE) ? View.VISIBLE : View.GONE);
        recordButton.setVisibility(getCameraMediaMode().allow(CameraMediaMode.VIDEO) ? View.VISIBLE : View.GONE);
        // Run once here so that the effect spinner, the voice lock, the suggestion card, the
        // cross-promotion panel and the surprise button match the starting effect.
        updateUIonSetupVideoEffect(getCurrentVideoEffect());

        // The URL comes from the application, so the system-property override applies here too.
        serverAnnouncementManager = new ServerAnnouncementManager(this,
                ((HeliumVideoChangerApplication) getApplication()).getAnnouncementDialogUrl(), getFragmentManager());
        serverAnnouncementManager.registerShowDialogCallback(new ShowDialogCallback() {
            @Override
            public boolean shouldShowDialog() {
                // Not over a video being recorded or processed
                return !recording && !processing;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        // Null when onCreate returned early.
        if (serverAnnouncementManager != null) {
            serverAnnouncementManager.registerBus();
            if (serverAnnouncementManager.shouldCheckAnnouncement()) {
                serverAnnouncementManager.checkAnnouncement();
            }
        }
    }

    @Override
    protected void onStop() {
        started = false;
        if (serverAnnouncementManager != null) {
            // Mirrors the registration in onStart, so the bus is only held between start and stop.
            serverAnnouncementManager.unregisterBus();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate returned early when mSettings was null, so there is no camera to set up or
        // pause.
        if (mSettings != null) {
            setupCameraWithEffects();
        }
    }

    /**
     * The renderer starts an effect at its first option: the chosen option is sent again.
     */
    @Override
    public void setupCameraWithEffects() {
        super.setupCameraWithEffects();
        // The option spinner is empty until options arrive, and then there is nothing to send.
        if (optionSpinner.getSelectedItem() != null) {
            setVideoEffectOption((VideoEffectOption) optionSpinner.getSelectedItem());
        }
    }

    @Override
    public void onPause() {
        if (mSettings != null) {
            pauseCameraWithEffects();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mSettings != null) {
            mSettings.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is read; a cancelled pick does nothing.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null) {
            Bitmap picture = null;
            InputStream in = null;
            // Any failure, an out-of-memory error during decoding included, is caught as a
            // Throwable and leaves picture null, which leads to the error toast.
            try {
                in = getContentResolver().openInputStream(data.getData());
                picture = BitmapFactory.decodeStream(in);
            } catch (Throwable t) {
                Timber.e(t, "Could not read the picture");
            } finally {
                // Closed in every case; a stream that never opened is null and is skipped.
                FileHelper.closeSilently(in);
            }
            // Checked before the camera input is let go
            if (picture != null) {
                // The YUV 4:2:0 frames need even sides: an odd last row or column is dropped
                setPictureInputMode(Bitmap.createBitmap(picture, 0, 0, picture.getWidth() & ~1, picture.getHeight() & ~1));
            } else {
                ToastHelper.buildToast(this, R.string.error_unknown).show();
            }
        }
    }

    private void formatVhsTextLines() {
        final Date now = new Date();
        // Both fields are inherited. The date is upper-cased, so the abbreviated month appears in
        // capitals.
        timeVhsFormated = VHS_TIME_FORMAT.format(now);
        dateVhsFormated = VHS_DATE_FORMAT.format(now).toUpperCase(Locale.US);
    }

    /**
     * The VHS text the next video is joined with: the time and date now, or nothing with NO_DATE.
     */
    private void setVhsTextLinesOfVideo() {
        formatVhsTextLines();
        // Only an effect whose ffmpeg filter is a VhsTextFfmpegFilter receives text; with any
        // other effect, nothing is set.
        if (getCurrentVideoEffect().hasVideoEffectExtras()
                && getCurrentVideoEffect().getVideoEffectExtras().getFfmpegFilter() instanceof VhsTextFfmpegFilter) {
            // With NO_DATE both lines are passed as null. The third argument is the stored
            // screenTimePlayIcon flag, which is false if it was never saved.
            final boolean withDate = getCurrentVhsEffect() != VhsEffect.NO_DATE;
            ((VhsTextFfmpegFilter) getCurrentVideoEffect().getVideoEffectExtras().getFfmpegFilter()).setTextLines(
                    withDate ? timeVhsFormated : null, withDate ? dateVhsFormated : null,
                    SharedPreferencesHelper.getBooleanValue(this, "screenTimePlayIcon"));
        }
    }

    /**
     * A paid effect that is not bought opens the unlock screen instead.
     */
    private boolean isUnlocked(VideoEffect effect) {
        // A free effect or a bought one passes. Otherwise the unlock screen opens and the caller
        // puts its spinner back.
        if (!effect.hasInAppFeature() || InAppManager.isFeaturePurchased(this, effect.getInAppFeature())) {
            return true;
        }
        startActivity(((HeliumVideoChangerApplication) getApplication()).getUnlockFreeIntent(effect.getInAppFeature()));
        return false;
    }

    @Override
    public boolean shouldApplyWatermark() {
        // The watermark stays until the ALL purchase is made; buying single effects does not
        // remove it.
        return !InAppManager.isFeaturePurchased(this, Constants.InApp.ALL);
    }

    @Override
    public void updateUIonSetupVideo() {
        // The zoom buttons show or hide together, depending on whether the current input can zoom.
        final int zoomVisibility = isZoomAvailable() ? View.VISIBLE : View.GONE;
        findViewById(R.id.zoom_in_button).setVisibility(zoomVisibility);
        findViewById(R.id.zoom_out_button).setVisibility(zoomVisibility);
        findViewById(R.id.flash_button).setVisibility(getInputFlash() ? View.VISIBLE : View.GONE);
        // A camera opens with its flash off
        if (getInputFlash() && mSettings.isFlashOn()) {
            mCameraView.turnOnFlash();
        }
    }

    @Override
    public void updateUIonPauseVideo() {
    }

    @Override
    public void updateUIonTakePicture() {
        // Records in preferences that the TAKE_PHOTO moment is done.
        SweetMoment.TAKE_PHOTO.markDone(this);
        ToastHelper.buildToast(this, R.string.camera_photo_saved).show();
        // The base class calls this, and the announcement manager is set up in onCreate after the
        // early return, so it exists whenever the screen has started.
        if (started) {
            serverAnnouncementManager.showDialogInSweetMomentIfNeeded(this);
        }
    }

    @Override
    public void updateUIonStartVideo() {
        // Set from the base class's callback rather than on the click, so the button follows the
        // real recording state.
        recording = true;
        recordButton.setText(R.string.camera_stop);
    }

    @Override
    public void updateUIonStopVideo() {
        recording = false;
        recordButton.setText(R.string.camera_record);
    }

    @Override
    public void updateUIonSetupVideoEffectGroup(VideoEffectGroup group) {
        // Rebuilds the effect list for the new group; the selection is set in
        // updateUIonSetupVideoEffect.
        setItems(effectSpinner, group.getVideoEffects());
    }

    @Override
    public void updateUIonSetupVideoEffect(VideoEffect effect) {
        // The position is taken from the current group's list, the same list the adapter was built
        // from.
        effectSpinner.setSelection(getCurrentVideoEffectGroup().getVideoEffects().indexOf(effect));
        ((Spinner) findViewById(R.id.voice_spinner)).setSelection(getCurrentVoiceEffect().ordinal());
        // An effect's fixed voice cannot be changed
        findViewById(R.id.voice_spinner).setEnabled(!effect.hasFixedVoiceEffect());
        // The card shows this effect's tip, or nothing once the tip was shown enough times
        if (!effect.hasVideoEffectExtras() || !effect.getVideoEffectExtras().hasSimpleSuggestion()
                || !effect.getVideoEffectExtras().getSimpleSuggestion().show(suggestionCard)) {
            suggestionCard.setVisibility(View.GONE);
        }

        // A missing promotion, or showCrossPromotion returning false, hides the panel.
        final CrossPromotion crossPromotion = CrossPromotion.getCrossPromotionFromPackageName(effect.getCrossPromotion());
        if (crossPromotion != null && crossPromotion.showCrossPromotion(this)) {
            ((ImageView) findViewById(R.id.cross_promotion_image)).setImageResource(crossPromotion.getImagePromotion());
            ((TextView) findViewById(R.id.cross_promotion_text)).setText(crossPromotion.getTextPromotion());
            // The listener is replaced on each change of effect, so it always launches the
            // promotion of the effect shown.
            findViewById(R.id.cross_promotion_download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    crossPromotion.launchDownloadCrossPromotion(CameraActivity.this);
                }
            });
            crossPromotionPanel.setVisibility(View.VISIBLE);
        } else {
            crossPromotionPanel.setVisibility(View.GONE);
        }

        // Shown only for SURPRISE, and only until the current surprise is saved.
        saveSurpriseButton.setVisibility(effect == VideoEffect.SURPRISE
                && !DailySurpriseEffectManager.isCurrentSurpriseSaved(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateUIonSetupVideoEffectOptions(List<VideoEffectOption> modes) {
        setItems(optionSpinner, modes);
        // The option's native position is used as the spinner position, so the option list must be
        // in native order.
        optionSpinner.setSelection(getCurrentVideoEffect().getVideoEffectOption().getOptionPositionInNative());
    }

    @Override
    public void updateUIonStopMusic() {
        // Clears both the stored music effect and the spinner. The spinner's listener then sees
        // NO_MUSIC equal to the current effect and does nothing.
        setMusicEffect(MusicEffect.NO_MUSIC);
        // Null if onCreate returned early or has not yet reached the music spinner.
        if (musicSpinner != null) {
            musicSpinner.setSelection(MusicEffect.NO_MUSIC.ordinal());
        }
    }

    @Override
    public void updateUIonProcessingStateChange(ProcessingState processingState) {
        // FINISHED and FAILED both clear processing and hide the text, then run their own updates.
        processing = processingState == ProcessingState.PROCESSING;
        findViewById(R.id.processing_text).setVisibility(processing ? View.VISIBLE : View.GONE);
        if (processingState == ProcessingState.FINISHED) {
            updateUIonFinishRecordingVideo();
        } else if (processingState == ProcessingState.FAILED) {
            updateUIonFinishRecordingVideoWithErrors();
        }
    }

    @Override
    public void updateUIonFinishRecordingVideoWithErrors() {
        ToastHelper.buildToast(this, R.string.camera_video_failed).show();
    }

    @Override
    public void updateUIonFinishRecordingVideo() {
        // Records in preferences that the RECORD_VIDEO moment is done before the saved toast
        // shows.
        SweetMoment.RECORD_VIDEO.markDone(this);
        ToastHelper.buildToast(this, R.string.camera_video_saved).show();
        if (started) {
            serverAnnouncementManager.showDialogInSweetMomentIfNeeded(this);
        }
    }

    private interface OnChoice<T> {
        void onChoice(T item);
    }

    /**
     * Wraps the spinner's untyped selection listener in a typed callback. The cast is unchecked,
     * but it holds because the adapter is built from the same list of T.
     */
    private <T> Spinner setupSpinner(int id, List<T> items, final OnChoice<T> onChoice) {
        final Spinner spinner = (Spinner) findViewById(id);
        setItems(spinner, items);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires for the first layout and for every setSelection that changes the
                // position, so each OnChoice has to cope with repeated or programmatic choices.
                onChoice.onChoice((T) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return spinner;
    }

    private <T> void setItems(Spinner spinner, List<T> items) {
        // The items are copied, so the adapter gets a list of its own that can grow and that later
        // changes to the source do not reach.
        final ArrayAdapter<T> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>(items));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
