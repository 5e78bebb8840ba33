/*
 * Tests how the daily surprise effect is picked and saved, with JodaTime's clock fixed through
 * DateTimeUtils. Saved effects live in one preference as a semicolon-separated list of enum names,
 * with the newest first, next to a preference holding the day of the last save. The pick depends
 * on the calendar day, not the hour, and comes from locked effects not yet saved. Once saved, the
 * pick stays for the day and becomes unlocked. tearDown restores the system clock and clears both
 * purchase flags.
 */
package com.daltetro.heliumvideochanger.surprise;

import android.content.Context;

import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import billing.BillingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DailySurpriseEffectManagerTest {

    private static final String SAVED = "DailySurpriseEffectProvider:SavedVideoEffects";
    /**
     * A morning hour, so plusHours(14) still lands on the same day while plusDays(1) moves to the
     * next one.
     */
    private static final DateTime DAY = new DateTime(2026, 3, 10, 9, 0);

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
        BillingService.setPurchasedForTest(Constants.InApp.WARP.getProductId(), false);
        BillingService.setPurchasedForTest(Constants.InApp.ALL.getProductId(), false);
    }

    @Test
    public void todaysSurpriseIsChosenByDateAndSavedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // Saved on an earlier run, with a name no effect has any more
        SharedPreferencesHelper.saveStringValue(context, SAVED, "GAMER;NO_SUCH_EFFECT;SPIRAL");
        // A saved date from an earlier day means today has no saved surprise yet.
        SharedPreferencesHelper.saveStringValue(context, "DailySurpriseEffectProvider:date", "01/01/2020");
        DateTimeUtils.setCurrentMillisFixed(DAY.getMillis());

        assertTrue(VideoEffectGroupProvider.getVisibleVideoGroups().contains(VideoEffectGroup.DAILY_SURPRISE));
        // The group lists the SURPRISE entry first, then the saved effects whose names still
        // resolve; NO_SUCH_EFFECT is skipped.
        assertEquals(Arrays.asList(VideoEffect.SURPRISE, VideoEffect.GAMER, VideoEffect.SPIRAL),
                VideoEffectGroup.DAILY_SURPRISE.getVideoEffects());
        assertFalse(VideoEffect.GAMER.hasInAppFeature());
        // Of the three stored names, only the two known effects are counted.
        assertEquals(2, DailySurpriseEffectManager.getNumVideoEffectsSaved(context));

        VideoEffect surprise = DailySurpriseEffectManager.getCurrentSurprise(context);
        // Today's pick is still locked and is none of the effects already saved.
        assertTrue(surprise.hasInAppFeature());
        assertFalse(Arrays.asList(VideoEffect.GAMER, VideoEffect.SPIRAL).contains(surprise));
        DateTimeUtils.setCurrentMillisFixed(DAY.plusHours(14).getMillis());
        // A later hour on the same day gives the same pick, while the next day gives a different
        // one.
        assertEquals(surprise, DailySurpriseEffectManager.computeTodaysSurpriseVideoEffect(context));
        DateTimeUtils.setCurrentMillisFixed(DAY.plusDays(1).getMillis());
        assertNotEquals(surprise, DailySurpriseEffectManager.computeTodaysSurpriseVideoEffect(context));

        DateTimeUtils.setCurrentMillisFixed(DAY.getMillis());
        DailySurpriseEffectManager.saveCurrentSurprise(context);
        // Saving twice on one day stores the name once, in front of the older entries.
        DailySurpriseEffectManager.saveCurrentSurprise(context);
        assertEquals(surprise.name() + ";GAMER;NO_SUCH_EFFECT;SPIRAL", SharedPreferencesHelper.getStringValue(context, SAVED, ""));
        // The unknown name is still skipped, so the count goes from 2 to 3.
        assertEquals(3, DailySurpriseEffectManager.getNumVideoEffectsSaved(context));
        assertFalse(surprise.hasInAppFeature());
        // Once saved, the surprise is unlocked and sits right after the SURPRISE entry.
        assertEquals(surprise, VideoEffectGroup.DAILY_SURPRISE.getVideoEffects().get(1));
        // The day keeps the surprise it saved
        DateTimeUtils.setCurrentMillisFixed(DAY.plusHours(14).getMillis());
        assertEquals(surprise, DailySurpriseEffectManager.computeTodaysSurpriseVideoEffect(context));

        // No surprise is made of bought effects
        DateTimeUtils.setCurrentMillisFixed(DAY.plusDays(1).getMillis());
        BillingService.setPurchasedForTest(Constants.InApp.WARP.getProductId(), true);
        BillingService.setPurchasedForTest(Constants.InApp.ALL.getProductId(), true);
        // With both products bought, no locked effect is left to pick, so the result is null.
        assertNull(DailySurpriseEffectManager.computeTodaysSurpriseVideoEffect(context));
    }
}
