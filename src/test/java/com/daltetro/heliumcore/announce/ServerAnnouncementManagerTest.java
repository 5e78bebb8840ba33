/*
 * Robolectric tests that start a local AnnouncementServer serving a JSON list, build a
 * ServerAnnouncementManager against it and run one check, then inspect the DialogFullScreen
 * fragment tagged "dialog". Announcements come from announcement(), whose defaults qualify; each
 * test changes single fields to rule some out or to pick a layout. check() blocks on a Done
 * subscriber's latch until the background fetch has run, then idles the main looper so the dialog
 * it posted is added. Every server that manager() starts is collected and stopped after the test.
 */
package com.daltetro.heliumcore.announce;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import phone.AnnouncementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerAnnouncementManagerTest {

    /**
     * Each server manager() starts, kept so tearDown can stop it and none outlives its test.
     */
    private final List<AnnouncementServer> servers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // Each test starts from empty default preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        for (AnnouncementServer server : servers) {
            server.stop();
        }
    }

    @Test
    public void showsFirstQualifyingAnnouncementAndOpensItsUri() throws Exception {
        // Records one showing for the announcement with id "shown"; with its numTimesShowUntilOK
        // of 1, it no longer qualifies.
        SharedPreferencesHelper.saveIntValue(activity, "dialogShownshown", 1);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Makes com.example.installed appear installed, so the announcement naming that package is
        // passed over.
        shadowOf(activity.getPackageManager()).installPackage(installed);

        // The app's versionCode is 1; only the last two qualify, and the first of them wins
        JSONArray list = new JSONArray()
                .put(announcement("disabled").put("enabled", false))
                .put(announcement("atLowerBound").put("moreThanVersionCode", 1))
                .put(announcement("atUpperBound").put("lessThanVersionCode", 1))
                .put(announcement("shown"))
                .put(announcement("installed").put("packageName", "com.example.installed"))
                .put(announcement("laterUse").put("showAfterNumUses", 1))
                .put(announcement("first").put("buttonTitle", "Open"))
                .put(announcement("second"));
        DialogFullScreen dialog = fetch(manager(list.toString()));

        assertEquals("Text first", text(dialog, R.id.full_screen_dialog_message));
        assertEquals("Open", text(dialog, R.id.full_screen_dialog_button));
        // The winning announcement keeps the default blocking false, so its dialog can be
        // cancelled.
        assertTrue(dialog.isCancelable());
        dialog.getView().findViewById(R.id.full_screen_dialog_button).performClick();
        // The button opens the announcement's uri with ACTION_VIEW.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/first", opened.getDataString());
        // The dismissal runs on the main thread, so the looper is idled before checking that the
        // fragment is gone.
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void promotedPackageChoosesIconAndLayout() throws Exception {
        // Each row holds the promoted package name, the expected icon resource and the layout
        // whose icon width the dialog must match; an empty package name gives the launcher icon
        // and the plain layout.
        Object[][] cases = {
                {Application.VINTAGE.getPackageName(), R.drawable.promo_app_yaycam_vintage, R.layout.full_screen_dialog_big_image},
                {Application.WARPING.getPackageName(), R.drawable.promo_app_warping, R.layout.full_screen_dialog_warping},
                {Application.HOOKS.getPackageName(), R.drawable.promo_app_hooks, R.layout.full_screen_dialog_big_image},
                {"", R.drawable.ic_launcher, R.layout.full_screen_dialog},
        };
        for (Object[] c : cases) {
            // A fresh activity for each row, so the lookup by tag finds only this row's dialog.
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The same id each time: once it has been shown, only blocking shows it again
            JSONObject promo = announcement("promo").put("packageName", c[0]).put("blocking", true);
            DialogFullScreen dialog = fetch(manager(new JSONArray().put(promo).toString()));

            assertFalse(dialog.isCancelable());
            assertEquals("OK", text(dialog, R.id.full_screen_dialog_button));
            ImageView icon = (ImageView) dialog.getView().findViewById(R.id.full_screen_dialog_icon);
            assertEquals(c[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The dialog's layout is checked through its icon width, taken by inflating the
            // expected layout.
            View expected = LayoutInflater.from(activity).inflate((Integer) c[2], null).findViewById(R.id.full_screen_dialog_icon);
            assertEquals(expected.getLayoutParams().width, icon.getLayoutParams().width);
        }
    }

    @Test
    public void translatedSweetMomentWaitsForTheMoment() throws Exception {
        Locale locale = Locale.getDefault();
        // A Spanish default locale makes the "-es" fields apply; the finally restores the old
        // locale so later tests are unaffected.
        Locale.setDefault(new Locale("es"));
        try {
            JSONObject sweet = announcement("sweet").put("sweetMoment", true)
                    .put("title-es", "Hola").put("text-es", "Texto");
            ServerAnnouncementManager manager = manager(new JSONArray().put(sweet).toString());
            // A sweetMoment announcement is not shown by the check itself; it waits for
            // showDialogInSweetMomentIfNeeded.
            assertNull(fetch(manager));

            manager.showDialogInSweetMomentIfNeeded(activity);
            idle();
            assertEquals("Texto", text(dialog(), R.id.full_screen_dialog_message));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void brokenServerShowsNothingAndIsCheckedAgainAfterThreeHours() throws Exception {
        // The JSON is cut short, so it cannot be parsed.
        ServerAnnouncementManager manager = manager("[{\"id\": ");
        assertTrue(manager.shouldCheckAnnouncement());
        assertNull(fetch(manager));
        // A failed check still counts as a check, so none is due right after it.
        assertFalse(manager.shouldCheckAnnouncement());

        AnnouncementServer gone = servers.get(0);
        gone.stop();
        // With the server stopped, a second fetch fails and shows nothing either.
        assertNull(fetch(manager));

        long threeHours = TimeUnit.HOURS.toMillis(3);
        // One minute short of three hours since the last check: not yet due.
        SharedPreferencesHelper.saveLongValue(activity, "timeAnnouncementLastCheck", System.currentTimeMillis() - threeHours + 60000);
        assertFalse(manager.shouldCheckAnnouncement());
        // One second past three hours: due again.
        SharedPreferencesHelper.saveLongValue(activity, "timeAnnouncementLastCheck", System.currentTimeMillis() - threeHours - 1000);
        assertTrue(manager.shouldCheckAnnouncement());
    }

    /**
     * Version bounds 0 and 2 sit around the app's versionCode 1, and each announcement is shown
     * once until OK; the uri and texts end with the id so tests can tell them apart.
     */
    public static JSONObject announcement(String id) throws Exception {
        return new JSONObject().put("id", id).put("enabled", true).put("blocking", false)
                .put("title", "Title " + id).put("text", "Text " + id).put("uri", "https://example.com/" + id)
                .put("moreThanVersionCode", 0).put("lessThanVersionCode", 2).put("numTimesShowUntilOK", 1);
    }

    private ServerAnnouncementManager manager(String json) throws Exception {
        AnnouncementServer server = new AnnouncementServer(json);
        servers.add(server);
        return new ServerAnnouncementManager(activity, server.start(0), activity.getFragmentManager());
    }

    private DialogFullScreen fetch(ServerAnnouncementManager manager) throws Exception {
        check(manager);
        return dialog();
    }

    /**
     * Runs one check: waits for the bus's background fetch (a later subscriber on the same queue
     * runs after it), then lets the main thread show what it posted.
     */
    public static void check(ServerAnnouncementManager manager) throws Exception {
        Done done = new Done();
        manager.registerBus();
        manager.eventBus.register(done);
        manager.checkAnnouncement();
        // Bounded at 20 seconds, so a fetch that never finishes fails the test instead of hanging
        // it.
        assertTrue(done.latch.await(20, TimeUnit.SECONDS));
        manager.eventBus.unregister(done);
        idle();
    }

    private DialogFullScreen dialog() {
        return (DialogFullScreen) activity.getFragmentManager().findFragmentByTag("dialog");
    }

    private static String text(DialogFullScreen dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as adding or removing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class Done {
        final CountDownLatch latch = new CountDownLatch(1);

        /**
         * The bus calls this on its background thread for a Boolean event; counting down releases
         * check().
         */
        public void onEventBackgroundThread(Boolean request) {
            latch.countDown();
        }
    }
}
