package com.daltetro.heliumcore.tracking;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Base activity that reports its screen to Google Analytics while it is started. When Google
 * Analytics is disabled the application puts it in dry run, so nothing is sent and no check is
 * needed here.
 */
public class GaTrackedFragmentActivity extends FragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }
}
