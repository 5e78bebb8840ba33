/*
 * Shows one in-app feature, chosen by the product id in the launch intent's EXTRA_PRODUCT_ID
 * extra. The screen shows whether the feature is purchased, and a click on the buy view starts a
 * purchase whose outcome goes into the same status text. The feature is looked up in the
 * application's full list, and the screen closes at once when none matches.
 */
package com.daltetro.heliumvideochanger.ui.unlock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltetro.heliumcore.BaseApplication;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumvideochanger.vhs.R;

/**
 * Shows a feature the app sells and offers to buy it.
 */
public class UnlockFeatureActivity extends Activity {

    public static final String EXTRA_PRODUCT_ID = "productId";

    private InAppFeature feature;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_feature);

        String productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        // The loop does not stop at a match, so with duplicate product ids the last one wins; a
        // missing extra matches nothing, since equals(null) is false.
        for (InAppFeature inAppFeature : ((BaseApplication) getApplication()).getAllInAppFeatures()) {
            if (inAppFeature.getProductId().equals(productId)) {
                feature = inAppFeature;
            }
        }
        if (feature == null) {
            finish();
            // The return is needed because everything below dereferences feature.
            return;
        }

        status = (TextView) findViewById(R.id.unlock_status);
        status.setText(getString(InAppManager.isFeaturePurchased(this, feature)
                ? R.string.unlock_purchased : R.string.unlock_locked, feature.getName()));
        findViewById(R.id.unlock_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status.setText(getString(InAppManager.purchaseFeature(UnlockFeatureActivity.this, feature)
                        ? R.string.unlock_purchased : R.string.unlock_purchase_failed, feature.getName()));
            }
        });
    }
}
