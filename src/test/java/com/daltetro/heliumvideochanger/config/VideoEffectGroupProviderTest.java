/*
 * Checks that with both the WARP and ALL in-app products marked purchased, the visible group list
 * keeps the warping group but drops the daily surprise group. Purchases are set through a test
 * hook on BillingService, and each test must reset them itself.
 */
package com.daltetro.heliumvideochanger.config;

import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import billing.BillingService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoEffectGroupProviderTest {

    @After
    public void tearDown() {
        // Both flags are cleared after every test, so the purchased state cannot leak into other
        // tests that read BillingService.
        BillingService.setPurchasedForTest(Constants.InApp.WARP.getProductId(), false);
        BillingService.setPurchasedForTest(Constants.InApp.ALL.getProductId(), false);
    }

    @Test
    public void noSurpriseGroupWhenEveryFeatureIsPurchased() {
        BillingService.setPurchasedForTest(Constants.InApp.WARP.getProductId(), true);
        BillingService.setPurchasedForTest(Constants.InApp.ALL.getProductId(), true);
        List<VideoEffectGroup> groups = VideoEffectGroupProvider.getVisibleVideoGroups();
        // With nothing left to buy, the surprise group is hidden while a paid group such as
        // WARPING stays visible.
        assertFalse(groups.contains(VideoEffectGroup.DAILY_SURPRISE));
        assertTrue(groups.contains(VideoEffectGroup.WARPING));
    }
}
