/*
 * Lists the apps promoted inside this one, each constant tying a package name to a drawable and a
 * string resource for its promotion. showCrossPromotion is true only while that package is not
 * installed. configureVideoEffectGroups uses it to drop effect groups whose single effect promotes
 * an app the user already has, finding the app by package name. launchDownloadCrossPromotion opens
 * the store listing for the package with a tracking referrer attached.
 */
package com.daltetro.heliumvideochanger.crosspromotions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daltetro.heliumcore.util.ApplicationHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideochanger.vhs.R;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public enum CrossPromotion {
    WARPING("com.daltetro.heliumvideochanger.warping",
            R.drawable.sample_image_daily_effect_customfixedwarp_longneck,
            R.string.cross_promotion_warping_text),
    MIRRORS("com.daltetro.heliumvideochanger.mirrors",
            R.drawable.sample_image_daily_effect_simura_left,
            R.string.cross_promotion_mirror_text),
    VINTAGE("com.daltetro.heliumvideochanger.vintage",
            R.drawable.sample_image_daily_effect_aging_grey_8mm,
            R.string.cross_promotion_retro_text),
    QUIZZES("com.daltetro.quizzes",
            R.drawable.promo_app_quizzes,
            R.string.cross_promotion_quizzes_text),
    FULL("com.daltetro.heliumvideochanger.full",
            R.drawable.sample_image_daily_effect_holographic,
            R.string.cross_promotion_full_text);

    private final String packageName;
    /**
     * Android resource ids, from R.drawable and R.string, for the promotion image and text.
     */
    private int imagePromotion;
    private int textPromotion;

    CrossPromotion(String packageName, int imagePromotion, int textPromotion) {
        this.packageName = packageName;
        this.imagePromotion = imagePromotion;
        this.textPromotion = textPromotion;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final int getImagePromotion() {
        return imagePromotion;
    }

    public final int getTextPromotion() {
        return textPromotion;
    }

    /**
     * True when ApplicationHelper reports the package absent from the device, so a promotion is
     * shown only for apps not yet installed.
     */
    public final boolean showCrossPromotion(Context context) {
        return !ApplicationHelper.isAppInstalled(context.getPackageManager(),  packageName);
    }

    /**
     * Launches a store intent to download the app associated with this CrossPromotion into the
     * device.
     *
     * @param context the application context
     * @return true if store intent could be launched or false otherwise
     */
    public final boolean launchDownloadCrossPromotion(Context context) {
        String downloadUrl;
        try {
            // getPackageInfo throws when the Play Store package is missing, which sends the flow
            // to the web URL instead of the market scheme.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            downloadUrl = "market://details?id=" + packageName;
        } catch (Throwable e) {
            downloadUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        }
        // Both URL forms already carry ?id=, so the referrer is joined with &. Its value is
        // percent-encoded so its own & and = stay inside the one parameter.
        downloadUrl += "&referrer=" + Uri.encode("utm_source=heliumvideo&utm_medium=crosspromotion&utm_campaign=effectcrosspromotion");

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            return true;
        } catch (Throwable e) {
            ToastHelper.buildToast(context, "Oops!").show();
            return false;
        }
    }

    public static void configureVideoEffectGroups(Context context, List<VideoEffectGroup> videoEffectGroups){
        // Matches are collected first and removed after the loop, since removing from the list
        // inside the for-each would throw ConcurrentModificationException.
        List<VideoEffectGroup> videoEffectGroupsToRemove = new ArrayList<VideoEffectGroup>();
        for(VideoEffectGroup videoEffectGroup : videoEffectGroups){
            if(videoEffectGroup.hasOnlyOneVideoEffect() && videoEffectGroup.getFirstVideoEffect().hasCrossPromotion()){
                CrossPromotion crossPromotion = CrossPromotion.getCrossPromotionFromPackageName(
                        videoEffectGroup.getFirstVideoEffect().getCrossPromotion());
                // A package name with no matching constant gives null, and such a group is kept.
                if(crossPromotion != null && !crossPromotion.showCrossPromotion(context)){
                    Timber.v("Removing crosspromotion for "+crossPromotion.getPackageName()+" as it is installed ");
                    videoEffectGroupsToRemove.add(videoEffectGroup);
                }
            }
        }
        for(VideoEffectGroup videoEffectGroupToRemove : videoEffectGroupsToRemove){
            videoEffectGroups.remove(videoEffectGroupToRemove);
        }
    }

    /**
     * Returns the constant whose package name equals the argument, or null when none does,
     * including for a null argument.
     */
    public static CrossPromotion getCrossPromotionFromPackageName(String packageName){
        CrossPromotion crossPromotionFound = null;
        for(CrossPromotion crossPromotion: CrossPromotion.values()){
            if(crossPromotion.getPackageName().equals(packageName)){
                crossPromotionFound = crossPromotion;
            }
        }
        return crossPromotionFound;
    }
}
