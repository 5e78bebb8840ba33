/*
 * Runs the camera screen end to end under Robolectric through the CameraScreen helpers. launch
 * builds the activity, choose selects a spinner item, frame renders one preview frame, and message
 * reads the renderer's status line with the effect number, option, touch point and camera. The
 * tests cover launch side effects and how spinner choices and touches reach the renderer. They
 * also cover voice locking, suggestion cards, photos with overlays and watermark, camera controls,
 * picture input, returning a photo to a caller, locked effects and a device with no camera. setUp
 * runs the phone setup before each test, and tearDown clears the ALL purchase.
 */
package com.daltetro.heliumvideochanger.ui.camera;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.daltetro.heliumcore.announce.ServerAnnouncementManager;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.ui.unlock.UnlockFeatureActivity;
import com.daltetro.heliumvideochanger.vhs.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.model.VideoEffectOption;
import com.daltetro.heliumvideocore.ui.error.ErrorActivity;
import com.daltetro.heliumvideocore.ui.vhsdata.VhsEffect;
import com.daltetro.heliumvideocore.video.CameraView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import billing.BillingService;

import java.io.File;

import static com.daltetro.heliumvideochanger.ui.camera.CameraScreen.brightness;
import static com.daltetro.heliumvideochanger.ui.camera.CameraScreen.choose;
import static com.daltetro.heliumvideochanger.ui.camera.CameraScreen.frame;
import static com.daltetro.heliumvideochanger.ui.camera.CameraScreen.lastPhoto;
import static com.daltetro.heliumvideochanger.ui.camera.CameraScreen.message;
import static com.daltetro.heliumvideochanger.ui.camera.CameraScreen.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * The application context, used for preferences, the package manager and the alarm service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CameraScreen.setUpPhone(true);
    }

    @After
    public void tearDown() {
        BillingService.setPurchasedForTest(Constants.InApp.ALL.getProductId(), false);
    }

    @Test
    public void theLauncherOpensTheCameraScreen() throws Exception {
        // Resolves the launcher intent declared for the package; its component must be
        // CameraActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(CameraActivity.class.getName(), launch.getComponent().getClassName());
        CameraActivity activity = CameraScreen.launch(launch).get();

        // The first launch counts as one use.
        assertEquals(1, ApplicationVersionHelper.getNumUses(activity));
        // The announcement check stamps its time when it starts, in the background
        for (int i = 0; i < 100 && SharedPreferencesHelper.getLongValue(activity, "timeAnnouncementLastCheck") == 0; i++) {
            Thread.sleep(20);
        }
        // A new manager reads the stored check time, so a fresh stamp means no check is due yet.
        assertFalse(new ServerAnnouncementManager(activity, "", null).shouldCheckAnnouncement());
        // Launching also registers the daily alarm, so exactly one is scheduled.
        assertEquals(1, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        frame(activity);
        // With nothing chosen, the renderer runs effect 0 with option Normal.
        assertEquals("Effect 0, option Normal", message(activity));
    }

    @Test
    public void choicesReachTheRenderer() {
        // ALL is bought so the PSYCHEDELIC group and its effects are not locked.
        BillingService.setPurchasedForTest(Constants.InApp.ALL.getProductId(), true);
        CameraActivity activity = CameraScreen.launch(null).get();
        choose(activity, R.id.group_spinner, VideoEffectGroup.PSYCHEDELIC);
        frame(activity);
        // The first effect of the group, with its default option
        assertEquals("Effect 14, option Strong", message(activity));
        choose(activity, R.id.effect_spinner, VideoEffect.SPIRAL);
        choose(activity, R.id.option_spinner, new VideoEffectOption(2, "Soft"));
        frame(activity);
        // The number in the message is the effect's native position, so SPIRAL reads 15.
        assertEquals("Effect 15, option Soft", message(activity));

        // A touch reaches the renderer in frame coordinates: the view's centre is the frame's
        View effectView = activity.findViewById(R.id.effectview);
        // The touch goes to the view's centre, which the renderer reports as 160,120, half of a
        // 320 by 240 frame.
        effectView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                effectView.getWidth() / 2f, effectView.getHeight() / 2f, 0));
        frame(activity);
        assertEquals("Effect 15, option Soft, touch 160,120", message(activity));

        // The camera set up again keeps the chosen option
        activity.findViewById(R.id.hd_button).performClick();
        frame(activity);
        // After the camera is set up again, the effect and option persist but the earlier touch is
        // no longer reported.
        assertEquals("Effect 15, option Soft", message(activity));
    }

    @Test
    public void todaysSurpriseRunsInTheRenderer() {
        CameraActivity activity = CameraScreen.launch(null).get();
        choose(activity, R.id.group_spinner, VideoEffectGroup.DAILY_SURPRISE);
        frame(activity);
        VideoEffect surprise = DailySurpriseEffectManager.getCurrentSurprise(activity);
        // The renderer runs the surprise's native position, looked up through the same manager.
        assertTrue(message(activity).startsWith("Effect " + surprise.getPositionInNative() + ","));
    }

    @Test
    public void anEffectsFixedVoiceCannotBeChanged() {
        CameraActivity activity = CameraScreen.launch(null).get();
        Spinner voice = (Spinner) activity.findViewById(R.id.voice_spinner);
        choose(activity, R.id.group_spinner, VideoEffectGroup.VHS);
        // VHS fixes the voice to NO_EFFECT and disables the spinner; choosing LENS enables it
        // again.
        assertEquals(VoiceEffect.NO_EFFECT, voice.getSelectedItem());
        assertFalse(voice.isEnabled());
        choose(activity, R.id.group_spinner, VideoEffectGroup.LENS);
        assertTrue(voice.isEnabled());
    }

    @Test
    public void theSuggestionCardShowsOnlyTheCurrentEffectsTip() {
        BillingService.setPurchasedForTest(Constants.InApp.ALL.getProductId(), true);
        // Suggestion counters use the key "CardToastSuggestion:" plus the effect name; 100 marks
        // VERTIGO_FAST's tip as shown enough, while HOLOGRAPHIC's counter stays unset.
        SharedPreferencesHelper.saveIntValue(context, "CardToastSuggestion:VERTIGO_FAST", 100);
        CameraActivity activity = CameraScreen.launch(null).get();
        choose(activity, R.id.group_spinner, VideoEffectGroup.PSYCHEDELIC);
        choose(activity, R.id.effect_spinner, VideoEffect.HOLOGRAPHIC);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.suggestion_card).getVisibility());
        // VERTIGO_FAST's tip was shown enough times
        choose(activity, R.id.effect_spinner, VideoEffect.VERTIGO_FAST);
        assertEquals(View.GONE, activity.findViewById(R.id.suggestion_card).getVisibility());
    }

    @Test
    public void photosCarryTheOverlayFrameOrTheVhsTextOrTheWatermark() {
        // The controller is kept so the activity can be paused at the end of this test.
        ActivityController<CameraActivity> controller = CameraScreen.launch(null);
        CameraActivity activity = controller.get();
        frame(activity);
        activity.findViewById(R.id.photo_button).performClick();
        // Rotated as the screen is, with the watermark in its corner while ALL is not bought
        Bitmap photo = lastPhoto(activity);
        // Photos go to DCIM/Camera under the test storage root.
        assertEquals(new File(CameraScreen.STORAGE, "DCIM/Camera"), activity.getLastTakenPhoto().getParentFile());
        // 240 by 320 is the 320 by 240 frame turned upright.
        assertEquals(240, photo.getWidth());
        assertEquals(320, photo.getHeight());
        // The centre pixel (120,160) reads about 200, within 6, while the bottom-right corner
        // (230,310) is brighter than 230 where the watermark sits.
        assertEquals(200, brightness(photo, 120, 160), 6);
        assertTrue(brightness(photo, 230, 310) > 230);
        // The saved file is handed to the media scanner as a JPEG.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(activity.getLastTakenPhoto().getAbsolutePath()));
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("image/jpeg"));

        choose(activity, R.id.group_spinner, VideoEffectGroup.RETRO);
        activity.findViewById(R.id.photo_button).performClick();
        // The RETRO overlay frame brightens the corner pixel (2,2) to about 245.
        assertEquals(245, brightness(lastPhoto(activity), 2, 2), 6);

        choose(activity, R.id.group_spinner, VideoEffectGroup.VHS);
        activity.findViewById(R.id.photo_button).performClick();
        // The VHS text adds more than 100 pixels brighter than 240, and the bottom-right corner
        // reads about 200 here instead of the bright watermark.
        assertTrue(countWhite(lastPhoto(activity)) > 100);
        assertEquals(200, brightness(lastPhoto(activity), 230, 310), 6);
        choose(activity, R.id.vhs_date_spinner, VhsEffect.NO_DATE);
        activity.findViewById(R.id.photo_button).performClick();
        // With NO_DATE the text is gone, so no pixel is brighter than 240.
        assertEquals(0, countWhite(lastPhoto(activity)));

        // Once the activity is paused, taking a photo fails and a toast reports it.
        controller.pause();
        activity.findViewById(R.id.photo_button).performClick();
        assertEquals("The photo could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void controlsChangeTheRunningCamera() {
        // Registers a front camera as id 1 beside camera 0, and gives camera 0 zoom support with a
        // max zoom of 5.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        Camera back = Camera.open(0);
        back.getParameters().set("zoom-supported", "true");
        back.getParameters().set("max-zoom", "5");
        back.release();
        CameraActivity activity = CameraScreen.launch(null).get();
        // The first launch starts with the front camera
        frame(activity);
        // The first launch uses the front camera; after the switch the message drops the camera
        // suffix.
        assertTrue(message(activity).endsWith("front camera"));
        activity.findViewById(R.id.camera_button).performClick();
        frame(activity);
        assertEquals("Effect 0, option Normal", message(activity));

        // HD sets a 640-wide preview, flash turns on, and one zoom step gives zoom 1; a second
        // flash click turns it off.
        activity.findViewById(R.id.hd_button).performClick();
        activity.findViewById(R.id.flash_button).performClick();
        activity.findViewById(R.id.zoom_in_button).performClick();
        Camera.Parameters parameters = ((CameraView) activity.findViewById(R.id.camera_view)).getCamera().getParameters();
        assertEquals(640, parameters.getPreviewSize().width);
        assertEquals(Camera.Parameters.FLASH_MODE_ON, parameters.getFlashMode());
        assertEquals(1, parameters.getZoom());
        activity.findViewById(R.id.flash_button).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, parameters.getFlashMode());
    }

    @Test
    public void aPictureReplacesTheCameraUntilTheCameraComesBack() throws Exception {
        CameraActivity activity = CameraScreen.launch(null).get();
        // A 100 by 60 picture replaces the camera, so photos take its size and its red centre
        // pixel.
        CameraScreen.choosePicture(activity, 100, 60);

        frame(activity);
        activity.findViewById(R.id.photo_button).performClick();
        Bitmap photo = lastPhoto(activity);
        assertEquals(100, photo.getWidth());
        assertEquals(60, photo.getHeight());
        assertTrue(Color.red(photo.getPixel(50, 30)) > 200);

        // The picture button brings the camera back, and photos are 240 wide again.
        activity.findViewById(R.id.picture_button).performClick();
        frame(activity);
        activity.findViewById(R.id.photo_button).performClick();
        assertEquals(240, lastPhoto(activity).getWidth());
    }

    @Test
    public void aPhotoIsReturnedToTheAppThatAskedForIt() throws Exception {
        // A caller that passes EXTRA_OUTPUT gets the photo written to that file; without it, the
        // result intent carries a Bitmap under "data".
        File output = new File(CameraScreen.STORAGE, "asked.png");
        CameraActivity activity = CameraScreen.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output))).get();
        activity.findViewById(R.id.attach_button).performClick();
        // Attaching before any photo is taken only shows a toast.
        assertEquals("Take a photo first", ShadowToast.getTextOfLatestToast());
        frame(activity);
        activity.findViewById(R.id.photo_button).performClick();
        activity.findViewById(R.id.attach_button).performClick();
        // Waits for the activity to start finishing before its result code is read.
        waitUntilFinishing(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(240, BitmapFactory.decodeFile(output.getAbsolutePath()).getWidth());

        activity = CameraScreen.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)).get();
        frame(activity);
        activity.findViewById(R.id.photo_button).performClick();
        activity.findViewById(R.id.attach_button).performClick();
        waitUntilFinishing(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getParcelableExtra("data") instanceof Bitmap);
    }

    @Test
    public void aLockedEffectOpensTheUnlockScreenAndAnEffectsSuggestionShows() {
        CameraActivity activity = CameraScreen.launch(null).get();
        choose(activity, R.id.group_spinner, VideoEffectGroup.WARPING);
        // Choosing the locked WARPING group opens the unlock screen and leaves the current group
        // at NOOPERATION.
        assertEquals(UnlockFeatureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(VideoEffectGroup.NOOPERATION, activity.getCurrentVideoEffectGroup());

        choose(activity, R.id.group_spinner, VideoEffectGroup.LENS);
        // LENS shows its own tip, and after switching to LENS_FISHBOWL the suggestion button opens
        // a dialog.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.suggestion_card).getVisibility());
        assertEquals("Move closer to the camera to fill the big lens", ((TextView) activity.findViewById(R.id.suggestion_text)).getText().toString());
        choose(activity, R.id.effect_spinner, VideoEffect.LENS_FISHBOWL);
        activity.findViewById(R.id.suggestion_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutACameraTheErrorScreenOpens() {
        // With no camera info registered, launch finishes the activity and starts ErrorActivity,
        // which is built from that intent to read its first content child.
        ShadowCamera.clearCameraInfo();
        CameraActivity activity = CameraScreen.launch(null).get();
        assertTrue(activity.isFinishing());
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup content = (ViewGroup) error.findViewById(android.R.id.content);
        assertEquals("This device has no camera", ((TextView) content.getChildAt(0)).getText().toString());
    }

    /**
     * Counts the pixels brighter than 240 over the whole bitmap, 0 when there are none; the test
     * uses it to detect the white VHS text.
     */
    private static int countWhite(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += brightness(bitmap, x, y) > 240 ? 1 : 0;
            }
        }
        return count;
    }
}
