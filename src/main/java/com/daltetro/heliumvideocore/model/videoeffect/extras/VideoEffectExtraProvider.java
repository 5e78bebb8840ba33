/*
 * Declares a fixed catalogue of shared VideoEffectExtras constants, one per effect variant, each
 * assembled with VideoEffectExtras.Builder when the class is first initialized. Most carry only a
 * CardToastSuggestion built from a string key, a count and a millisecond duration scaled from the
 * three base constants, and a message string resource. Some also pass a button label and a
 * ToastOnClickListener that opens a dialog, starts the unlock screen, stores a preference flag or
 * launches the app store. The rest carry an overlay frame image pair or an ffmpeg text filter
 * instead. Because every constant is static and final, all callers share the same instances and
 * the same listener objects.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.HeliumApplication;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.io.VhsTextFfmpegFilter;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.PreferencesStorage;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.videoeffect.extras.impl.CardToastSuggestion;
import com.daltetro.heliumvideocore.model.videoeffect.extras.impl.SimpleOverlayFrame;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.daltetro.heliumvideocore.video.R;
import com.pixable.trackingwrap.Event;
import com.pixable.trackingwrap.TrackingWrap;

public class VideoEffectExtraProvider {

    /**
     * Base counts passed as the second CardToastSuggestion argument: 3 for low-priority tips, 6 (3
     * * 2) for the usual case, and 12 (6 * 2), which only three button-carrying entries use.
     */
    private static final int DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT = 3;
    private static final int DEFAULT_MAX_NUM_TIMES = DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT * 2;
    /**
     * Base duration passed as the third argument; entries scale it to 9000 ms (4500 * 2) or 27000
     * ms (4500 * 6, in VHS_COLOR_TIMESTAMP).
     */
    private static final int DEFAULT_DURATION_IN_MILLIS = 4500;

    /**
     * Keeps the usual count of 6 but doubles the duration to 9000 ms.
     */
    public static final VideoEffectExtras LENS_BIG = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("lens.big",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS * 2, R.string.effect_suggestion_lens_big)).build();

    public static final VideoEffectExtras LENS_SMALL = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("lens.small",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_lens_small)).build();

    public static final VideoEffectExtras DOUBLE_LENS = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("double.lens",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_double_lens)).build();

    /**
     * Uses the six-argument form with a doubled count of 12 and a doubled duration of 9000 ms,
     * adding a button label and a listener that opens a two-button dialog.
     */
    public static final VideoEffectExtras LENS_FISHBOWL = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("LENS_FISHBOWL",
                    DEFAULT_MAX_NUM_TIMES * 2, DEFAULT_DURATION_IN_MILLIS * 2,
                    R.string.effect_suggestion_lens_fishbowl,
                    R.string.effect_suggestion_lens_fishbowl_button_text,
                    new CardToastSuggestion.ToastOnClickListener() {
                        @Override
                        public void onClick(final Context context) {
                            // Built and shown on each tap with the context the listener receives,
                            // so no dialog instance is kept between taps.
                            final MaterialDialog dialog = new SafeMaterialDialog.Builder(context)
                                    .customView(R.layout.dialog_yaycam_team, true)
                                    .negativeText(R.string.dialog_yaycam_team_message_button_no)
                                    .positiveText(R.string.dialog_yaycam_team_message_button_ok)
                                    .positiveColorRes(R.color.primary_app_color)
                                    .negativeColorRes(R.color.primary_app_color)
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            Intent openPlayStore = null;
                                            try {
                                                // The explicit component pins the intent to the
                                                // store app's URL handler activity. If that activity
                                                // cannot be resolved, startActivity throws, and the
                                                // catch block retries with the equivalent https
                                                // store page.
                                                openPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.partnerapp"));
                                                openPlayStore.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                                                context.startActivity(openPlayStore);
                                            } catch (Exception ex) {
                                                // Falls back to the web store when Google Play can't be opened
                                                openPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.partnerapp"));
                                                context.startActivity(openPlayStore);
                                            }
                                        }

                                        // The negative button only dismisses the dialog.
                                        @Override
                                        public void onNegative(MaterialDialog dialog) {
                                            //Do nothing
                                        }
                                    })
                                    .cancelable(true)
                                    .build();
                            dialog.show();
                        }
                    }
            )).build();


    public static final VideoEffectExtras WARPING_HAPPY = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("WARPING_HAPPY",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_warp_happy)).build();

    /**
     * Low-priority tip: count 3 with the base 4500 ms.
     */
    public static final VideoEffectExtras WARPING_CUCUMBER = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("WARPING_CUCUMBER",
                    DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_warp_cucumber)).build();

    public static final VideoEffectExtras WARPING_PINCH = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("WARPING_PINCH",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_warp_pinch)).build();

    public static final VideoEffectExtras WARPING_AUTOMOVE = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("WARPING_AUTOMOVE",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_warp_automove)).build();

    /**
     * Count doubled to 12 with the base 4500 ms; the button leads to the unlock screen for the
     * WARP product.
     */
    public static final VideoEffectExtras WARPING_SAD = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("WARPING_SAD",
                    DEFAULT_MAX_NUM_TIMES * 2, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_warp_sad,
                    R.string.effect_suggestion_warp_sad_button_text,
                    new CardToastSuggestion.ToastOnClickListener() {
                        @Override
                        public void onClick(final Context context) {
                            // Logged before the launch, so the tap is recorded even if the cast or
                            // startActivity below throws.
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                    .name("Open unlock free")
                                    .property("Comes from", "Suggestion tip warping sad")
                                    .property("Feature", Constants.InApp.WARP.getProductId())
                                    .property("Comes from video subeffect", VideoEffect.CUSTOMFIXEDWARP_SAD.name())
                                    .property("Previous comes from", "Unknown")
                                    .build());
                            // Requires the context to be an Activity whose Application is a
                            // MainApplication; any other context makes these casts throw
                            // ClassCastException.
                            context.startActivity(((MainApplication) ((Activity) context).getApplication()).getUnlockFreeIntent(Constants.InApp.WARP));
                        }
                    }
            )).build();

    public static final VideoEffectExtras NERVOUS_STANDARD = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("NERVOUS_STANDARD",
                    DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_nervous_standard)).build();

    /**
     * Count 12 with the base duration; its dialog has only a positive button.
     */
    public static final VideoEffectExtras NERVOUS_COPY = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("NERVOUS_COPY",
                    DEFAULT_MAX_NUM_TIMES * 2, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_nervous_copy,
                    R.string.effect_suggestion_nervous_copy_button_text,
                    new CardToastSuggestion.ToastOnClickListener() {
                        @Override
                        public void onClick(final Context context) {
                            final MaterialDialog dialog = new SafeMaterialDialog.Builder(context)
                                    .customView(R.layout.dialog_happy_cucumber_nervous_photomaton, true)
                                    .positiveText(R.string.dialog_happy_cucumber_nervous_photomaton_button)
                                    .positiveColorRes(R.color.primary_app_color)
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            // Only a press on the positive button stores the flag;
                                            // cancelling the dialog leaves the stored preference
                                            // unchanged.
                                            PreferencesStorage.getInstance().setImproveNervousPhotomatonEffect(true);
                                        }
                                    })
                                    .cancelable(true)
                                    .build();
                            dialog.show();
                        }
                    }
            )).build();

    public static final VideoEffectExtras NERVOUS_MIRROR_DELAY = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("NERVOUS_MIRROR_DELAY",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_nervous_mirror_delay)).build();
    
    /**
     * VERTIGO_FAST, SPIRAL and ONED below use the low-priority count of 3.
     */
    public static final VideoEffectExtras VERTIGO_FAST = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("VERTIGO_FAST",
                    DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_vertigo_fast)).build();

    public static final VideoEffectExtras SPIRAL = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("SPIRAL",
                    DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_spiral)).build();

    public static final VideoEffectExtras ONED = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("ONED",
                    DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_oned)).build();


    /**
     * HOLOGRAPHIC and CHAMALEON pass -1 for both count and duration where the other entries pass
     * the base constants.
     */
    public static final VideoEffectExtras HOLOGRAPHIC = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("holographic",
                    -1, -1, R.string.effect_suggestion_holographic)).build();

    public static final VideoEffectExtras CHAMALEON = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("chamaleon",
                    -1, -1, R.string.effect_suggestion_chamaleon)).build();

    public static final VideoEffectExtras MIRROR_TOP = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("mirror_top",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_mirror_top)).build();

    public static final VideoEffectExtras PARTICLE = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("particle",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_particle)).build();

    public static final VideoEffectExtras GAMER = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("gamer",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_gamer))
            .build();
    public static final VideoEffectExtras DISPLAYWALL = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("DISPLAYWALL",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_displaywall))
            .build();

    /**
     * Overlay-only entries with no suggestion: each SimpleOverlayFrame gets two asset file names,
     * the second with an _hq suffix.
     */
    public static final VideoEffectExtras RETRO_POLAROID = new VideoEffectExtras.Builder()
            .overlayFrame(new SimpleOverlayFrame("polaroid.png", "polaroid_hq.png")).build();

    public static final VideoEffectExtras RETRO_8MM = new VideoEffectExtras.Builder()
            .overlayFrame(new SimpleOverlayFrame("8mm.png", "8mm_hq.png")).build();

    /**
     * Runs during static initialization, so HeliumApplication.getApplication() must already return
     * the running application the first time any field of this class is read. The filter receives
     * the application context, not an Activity.
     */
    public static final VideoEffectExtras VHS_TIMESTAMP = new VideoEffectExtras.Builder()
            .ffmpegFilter(new VhsTextFfmpegFilter(HeliumApplication.getApplication().getApplicationContext()))
            .build();
    /**
     * Builds its own VhsTextFfmpegFilter instead of sharing the VHS_TIMESTAMP one. It adds a
     * low-priority tip (count 3) shown for 27000 ms (4500 * 6).
     */
    public static final VideoEffectExtras VHS_COLOR_TIMESTAMP = new VideoEffectExtras.Builder()
            .ffmpegFilter(new VhsTextFfmpegFilter(HeliumApplication.getApplication().getApplicationContext()))
            .simpleSuggestion(new CardToastSuggestion("vhs_color",
                    DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS * 6,
                    R.string.dialog_improve_vhs_suggestion_message,
                    R.string.dialog_improve_vhs_suggestion_button,
                    new CardToastSuggestion.ToastOnClickListener() {
                        @Override
                        public void onClick(Context context) {
                            final MaterialDialog dialog = new SafeMaterialDialog.Builder(context)
                                    .customView(R.layout.dialog_vhs_improve_effect, true)
                                    .positiveText(R.string.dialog_improve_vhs_dialog_button)
                                    .positiveColorRes(R.color.primary_app_color)
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            // As with the nervous dialog, the flag is set only
                                            // from the positive button.
                                            PreferencesStorage.getInstance().setImproveVhsEffect(true);
                                        }
                                    })
                                    .cancelable(true)
                                    .build();
                            dialog.show();
                        }
                    }
            )).build();

    /**
     * Passes -1 as the count with a 9000 ms duration.
     */
    public static final VideoEffectExtras DAILY_SURPRISE = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("surprise",
                    -1, DEFAULT_DURATION_IN_MILLIS * 2,
                    R.string.effect_suggestion_surprise,
                    R.string.effect_suggestion_surprise_button_text,
                    new CardToastSuggestion.ToastOnClickListener() {
                        @Override
                        public void onClick(final Context context) {
                            // Kept as an unbuilt builder so the buttons can be chosen from the
                            // purchase state below.
                            final MaterialDialog.Builder materialDialog = new SafeMaterialDialog.Builder(context)
                                    .customView(R.layout.dialog_daily_surprise_suggestion, true)
                                    .cancelable(true);

                            // Without the ALL product, the user gets yes/no buttons, and yes opens
                            // the unlock screen for ALL. With it, only an OK button is added.
                            if (!InAppManager.isFeaturePurchased(context, Constants.InApp.ALL)) {
                                materialDialog
                                        .positiveColorRes(R.color.primary_app_color)
                                        .negativeColorRes(R.color.primary_app_color)
                                        .negativeText(R.string.dialog_daily_surprise_suggestion_button_no)
                                        .positiveText(R.string.dialog_daily_surprise_suggestion_button_ok)
                                        .callback(new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                // Same cast precondition as WARPING_SAD: the context
                                                // must be an Activity of a MainApplication.
                                                context.startActivity(((MainApplication) ((Activity) context).getApplication()).getUnlockFreeIntent(Constants.InApp.ALL));
                                            }

                                            @Override
                                            public void onNegative(MaterialDialog dialog) {
                                                //Do nothing
                                            }
                                        });
                            } else {
                                materialDialog
                                        .positiveColorRes(R.color.primary_app_color)
                                        .positiveText(android.R.string.ok);
                            }
                            // Built only after exactly one branch has configured the buttons.
                            final MaterialDialog dialog = materialDialog.build();
                            dialog.show();
                        }
                    }
            )).build();

    public static final VideoEffectExtras PUZZLE = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("puzzle",
                    DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS, R.string.effect_suggestion_puzzle))
            .build();
}
