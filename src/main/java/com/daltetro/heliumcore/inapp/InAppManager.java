package com.daltetro.heliumcore.inapp;

import android.app.Activity;
import android.content.Context;

import billing.BillingService;

/**
 * Asks the billing service whether a feature was bought, and starts its purchase.
 */
public class InAppManager {

    public static boolean isFeaturePurchased(Context context, InAppFeature inAppFeature) {
        return BillingService.isPurchased(inAppFeature.getProductId());
    }

    /**
     * @return true when the purchase completed
     */
    public static boolean purchaseFeature(Activity activity, InAppFeature inAppFeature) {
        return BillingService.purchase(activity, inAppFeature.getProductId());
    }
}
