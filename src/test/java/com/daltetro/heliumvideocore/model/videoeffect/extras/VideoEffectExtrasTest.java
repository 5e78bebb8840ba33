/*
 * Exercises the VideoEffectExtraProvider entries against a suggestion_card inflated into a plain
 * Activity. The tests cover how often and how long cards show, the dialogs their buttons open, the
 * preferences and screens those dialogs lead to, and the drawing of overlay frames and VHS text on
 * a bitmap. tapButtonAndGetDialog shows an entry's card and taps its button. One test marks ALL as
 * purchased, and tearDown clears that flag so later tests see it unbought.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.io.VhsTextFfmpegFilter;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.ui.unlock.UnlockFeatureActivity;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.PreferencesStorage;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.video.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import billing.BillingService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoEffectExtrasTest {

    private Activity activity;
    private View card;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme has to be set before inflating, so the card's themed attributes resolve
        // against it.
        activity.setTheme(com.daltetro.heliumvideochanger.vhs.R.style.AppTheme);
        card = activity.getLayoutInflater().inflate(R.layout.suggestion_card, null);
        activity.setContentView(card);
    }

    @After
    public void tearDown() {
        BillingService.setPurchasedForTest(Constants.InApp.ALL.getProductId(), false);
    }

    @Test
    public void everyExtraIsReachableFromAnEffect() throws Exception {
        Set<VideoEffectExtras> used = new HashSet<>();
        for (VideoEffect videoEffect : VideoEffect.values()) {
            used.add(videoEffect.getVideoEffectExtras());
        }
        // Each public field of the provider must be the extras of at least one VideoEffect. The
        // failing field's name becomes the assertion message.
        for (Field field : VideoEffectExtraProvider.class.getFields()) {
            assertTrue(field.getName(), used.contains(field.get(null)));
        }
    }

    @Test
    public void cardIsShownAtMostItsNumberOfTimesForItsDuration() {
        SimpleSuggestion lensSmall = VideoEffectExtraProvider.LENS_SMALL.getSimpleSuggestion();
        // LENS_SMALL accepts six showings and refuses the seventh. The card then hides itself by
        // the time 4.5 seconds have passed on the main looper.
        for (int i = 0; i < 6; i++) {
            assertTrue(lensSmall.show(card));
        }
        assertEquals(View.VISIBLE, card.getVisibility());
        assertFalse(lensSmall.show(card));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(View.GONE, card.getVisibility());

        // -1: no limit of times nor of duration
        SimpleSuggestion holographic = VideoEffectExtraProvider.HOLOGRAPHIC.getSimpleSuggestion();
        for (int i = 0; i < 20; i++) {
            assertTrue(holographic.show(card));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    public void fishbowlButtonOpensThePartnerStorePage() {
        // The positive button must start the Play Store details page of the partner app.
        tapButtonAndGetDialog(VideoEffectExtraProvider.LENS_FISHBOWL).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.example.partnerapp", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void improveDialogsStoreTheirPreferenceOnThePositiveButtonOnly() {
        MaterialDialog nervous = tapButtonAndGetDialog(VideoEffectExtraProvider.NERVOUS_COPY);
        // Cancelling the dialog must leave the preference unset. Only the positive button stores
        // it.
        nervous.cancel();
        assertFalse(SharedPreferencesHelper.getBooleanValue(activity, PreferencesStorage.IMPROVE_NERVOUS_PHOTOMATON_EFFECT));
        tapButtonAndGetDialog(VideoEffectExtraProvider.NERVOUS_COPY).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(SharedPreferencesHelper.getBooleanValue(activity, PreferencesStorage.IMPROVE_NERVOUS_PHOTOMATON_EFFECT));

        tapButtonAndGetDialog(VideoEffectExtraProvider.VHS_COLOR_TIMESTAMP).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(SharedPreferencesHelper.getBooleanValue(activity, PreferencesStorage.IMPROVE_VHS_EFFECT));
    }

    @Test
    public void unlockSuggestionsOpenTheUnlockScreen() {
        ShadowLog.clear();
        VideoEffectExtraProvider.WARPING_SAD.getSimpleSuggestion().show(card);
        card.findViewById(R.id.suggestion_button).performClick();
        assertUnlockScreenStartedFor(Constants.InApp.WARP.getProductId());
        boolean tracked = false;
        // The tracking wrapper logs under this tag. One log line must name both the action and the
        // effect.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TrackingWrap")) {
            tracked |= item.msg.contains("Open unlock free") && item.msg.contains("CUSTOMFIXEDWARP_SAD");
        }
        assertTrue(tracked);

        tapButtonAndGetDialog(VideoEffectExtraProvider.DAILY_SURPRISE).getActionButton(DialogAction.POSITIVE).performClick();
        assertUnlockScreenStartedFor(Constants.InApp.ALL.getProductId());

        // Owners of ALL get a single OK button
        BillingService.setPurchasedForTest(Constants.InApp.ALL.getProductId(), true);
        MaterialDialog dialog = tapButtonAndGetDialog(VideoEffectExtraProvider.DAILY_SURPRISE);
        // An empty negative label means the dialog has no negative button, and the positive button
        // then starts nothing.
        assertEquals("", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void overlayFramesAndVhsTextDrawOnAPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(photo);
        // The rotation stays on the canvas and also applies to the VHS text drawn further down.
        canvas.rotate(90);
        VideoEffectExtraProvider.RETRO_POLAROID.getOverlayFrame().getOverlayFfmpegFilter(activity).drawOverlay(canvas, false);
        // Pixel (1,1) gets the light grey frame border, while the centre stays black, so only the
        // edge is covered.
        assertEquals(0xFFF5F5F5, photo.getPixel(1, 1));
        assertEquals(Color.BLACK, photo.getPixel(80, 60));

        photo.eraseColor(Color.BLACK);
        VhsTextFfmpegFilter vhs = (VhsTextFfmpegFilter) VideoEffectExtraProvider.VHS_TIMESTAMP.getFfmpegFilter();
        vhs.setTextLines("PLAY 10:32", "JAN. 01 2026", true);
        vhs.drawTextLines(canvas, false);
        // The text must land in the lower-left quarter (x 0 to 80, y 60 to 120), and nothing may
        // appear in the upper-right quarter.
        assertTrue(countNonBlack(photo, 0, 60, 80, 120) > 50);
        assertEquals(0, countNonBlack(photo, 80, 0, 160, 60));
    }

    private MaterialDialog tapButtonAndGetDialog(VideoEffectExtras extras) {
        extras.getSimpleSuggestion().show(card);
        card.findViewById(R.id.suggestion_button).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void assertUnlockScreenStartedFor(String productId) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnlockFeatureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(productId, started.getStringExtra(UnlockFeatureActivity.EXTRA_PRODUCT_ID));
    }

    /**
     * Counts non-black pixels in the half-open box from left to right and top to bottom, so an
     * 80x60 quarter is exactly 4800 pixels.
     */
    private static int countNonBlack(Bitmap bitmap, int left, int top, int right, int bottom) {
        int count = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                count += bitmap.getPixel(x, y) != Color.BLACK ? 1 : 0;
            }
        }
        return count;
    }
}
