/*
 * Opens UnlockFeatureActivity through the application's unlock intent for the WARP product and
 * checks what it shows. Tapping buy while the purchase cannot complete must leave the feature
 * reported as locked.
 */
package com.daltetro.heliumvideochanger.ui.unlock;

import android.widget.TextView;

import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.vhs.R;
import com.daltetro.heliumvideocore.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnlockFeatureActivityTest {

    @Test
    public void aFeatureThatCannotBeBoughtStaysLocked() {
        HeliumVideoChangerApplication app = (HeliumVideoChangerApplication) RuntimeEnvironment.getApplication();
        // The activity is launched from the same intent the application hands out, so the product
        // id reaches the screen the way it does in the app.
        UnlockFeatureActivity activity = Robolectric.buildActivity(UnlockFeatureActivity.class,
                app.getUnlockFreeIntent(Constants.InApp.WARP)).setup().get();
        TextView status = (TextView) activity.findViewById(R.id.unlock_status);
        assertEquals("Warping effects is locked", status.getText().toString());
        activity.findViewById(R.id.unlock_buy).performClick();
        assertEquals("The purchase did not complete: Warping effects stays locked", status.getText().toString());
    }
}
