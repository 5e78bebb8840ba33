/*
 * Exercises the cross-promotion enum against Robolectric's package manager. Groups that promote an
 * installed app are removed from the list in place. The download action opens a store or web link
 * that carries a fixed referrer, or shows a toast and returns false when nothing can handle it.
 * Packages count as installed once a bare PackageInfo is registered with the shadow package
 * manager.
 */
package com.daltetro.heliumvideochanger.crosspromotions;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest {

    /**
     * Query suffix expected on both the web and the market URL; the assertions compare whole
     * strings, so any change here breaks both.
     */
    private static final String REFERRER = "&referrer=utm_source%3Dheliumvideo%26utm_medium%3Dcrosspromotion%26utm_campaign%3Deffectcrosspromotion";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void groupsPromotingAnInstalledAppAreDropped() {
        install(CrossPromotion.QUIZZES.getPackageName());
        List<VideoEffectGroup> groups = new ArrayList<>(Arrays.asList(
                VideoEffectGroup.LENS, VideoEffectGroup.PROMO_QUIZZES, VideoEffectGroup.PROMO_WARPING));
        CrossPromotion.configureVideoEffectGroups(activity, groups);
        // The list passed in is changed in place and keeps its order: LENS, then PROMO_WARPING,
        // with PROMO_QUIZZES removed because its app is installed.
        assertEquals(Arrays.asList(VideoEffectGroup.LENS, VideoEffectGroup.PROMO_WARPING), groups);
    }

    @Test
    public void downloadOpensTheStoreOrTheWebOrToasts() {
        // With no store package installed, the web URL is the one launched.
        assertTrue(CrossPromotion.MIRRORS.launchDownloadCrossPromotion(activity));
        assertEquals("https://play.google.com/store/apps/details?id=com.daltetro.heliumvideochanger.mirrors" + REFERRER,
                shadowOf(activity).getNextStartedActivity().getDataString());

        install("com.android.vending");
        assertTrue(CrossPromotion.MIRRORS.launchDownloadCrossPromotion(activity));
        assertEquals("market://details?id=com.daltetro.heliumvideochanger.mirrors" + REFERRER,
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Nothing can open the link
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(CrossPromotion.MIRRORS.launchDownloadCrossPromotion(activity));
        assertEquals("Oops!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Setting only packageName is enough for the shadow package manager to report the package as
     * installed.
     */
    private void install(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(packageInfo);
    }
}
