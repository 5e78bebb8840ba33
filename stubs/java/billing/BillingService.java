package billing;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the store's in-app billing service (not rebuilt here). It answers "not purchased"
 * for every product and no purchase flow completes; only a test's own call to
 * {@link #setPurchasedForTest} marks a product as purchased.
 */
public final class BillingService {

    private static final Set<String> purchasedForTest = new HashSet<>();

    private BillingService() {
    }

    public static boolean isPurchased(String productId) {
        return purchasedForTest.contains(productId);
    }

    /**
     * @return always false: the store cannot be reached, so nothing is bought
     */
    public static boolean purchase(Activity activity, String productId) {
        Log.i("BillingService", "Purchase of " + productId + " not completed: no store");
        return false;
    }

    public static void setPurchasedForTest(String productId, boolean purchased) {
        if (purchased) {
            purchasedForTest.add(productId);
        } else {
            purchasedForTest.remove(productId);
        }
    }
}
