/*
 * Checks under Robolectric that starting the application wires up its shared services. The running
 * application must be the one the base class hands out, and JodaTime must resolve a zone id.
 * Analytics must run in dry-run mode, and the Facebook SDK and a Parse installation must be ready.
 * The Timber tree installed at startup must forward errors to crash reporting, which the test
 * confirms by reading the log entries Robolectric's ShadowLog collects.
 */
package com.daltetro.heliumvideochanger;

import android.util.Log;

import com.daltetro.heliumcore.BaseApplication;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseInstallation;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void startUpSetsUpEveryService() {
        HeliumVideoChangerApplication app = (HeliumVideoChangerApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getApplication());

        // JodaTime reads its zones from the app's resources
        assertEquals("Europe/Madrid", DateTimeZone.forID("Europe/Madrid").getID());
        // Dry-run mode keeps analytics hits from being sent while the test runs.
        assertTrue(GoogleAnalytics.getInstance(app).isDryRunEnabled());
        assertTrue(FacebookSdk.isInitialized());
        assertNotNull(ParseInstallation.getCurrentInstallation());

        // The live tree sends warnings and errors to crash reporting and drops the rest
        Timber.e(new IllegalStateException("broken"), "An error");
        Timber.d("A debug line");
        assertTrue(logged("Crashlytics", "An error"));
        // The exception given to Timber.e shows up as its own "logException" entry under the same
        // tag.
        assertTrue(logged("Crashlytics", "logException"));
        // A debug-level line must not reach the crash-reporting tag at all.
        assertTrue(!logged("Crashlytics", "A debug line"));
    }

    /**
     * Returns true on the first collected entry whose tag equals tag exactly and whose message
     * contains text as a substring, and false when none matches, including when nothing was
     * logged.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(tag) && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
