/*
 * Downloads a JSON array of announcements and shows at most one of them per check as a full-screen
 * dialog. checkAnnouncement posts a Boolean on the private EventBus, which EventBus delivers to
 * onEventBackgroundThread. There, requestAnnouncementServer fetches the file synchronously and
 * filters entries by installed app, use count, version window and past show count. The first entry
 * that passes is posted back as a NotificationContainer to onEventMainThread, which shows it at
 * once, subject to the optional ShowDialogCallback, or holds it until
 * showDialogInSweetMomentIfNeeded is called. registerBus must run before checkAnnouncement,
 * otherwise the posted events reach no subscriber.
 */
package com.daltetro.heliumcore.announce;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.util.ApplicationHelper;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class ServerAnnouncementManager {

    private static final String TAG = ServerAnnouncementManager.class.getSimpleName();

    // Check for announcements only once every 3 hours
    private static final long INTERVAL_BETWEEN_CHECKS_IN_MS = 1000 * 60 * 60 * 3;

    private static final boolean FORCE_SHOW_DIALOG_SWEET = false;

    /**
     * Used for shared preferences, resources, the package manager and building the dialogs.
     */
    Context context;

    private FragmentManager fragmentManager;

    /**
     * A private bus rather than the default one, so the Boolean requests and NotificationContainer
     * events posted here reach only subscribers registered on this instance.
     */
    EventBus eventBus = new EventBus();

    /**
     * The URL where the <i>.json</i> file with the announcements is.
     */
    private String url;

    /**
     * Optional gate consulted before showing an announcement that is not a sweet moment; when
     * null, such announcements are always shown.
     */
    private ShowDialogCallback showDialogCallback;

    /**
     * Holds at most one sweet-moment announcement until showDialogInSweetMomentIfNeeded displays
     * and clears it; a newer one replaces an older one that was never shown.
     */
    NotificationContainer sweetMomentNotificationToShow;

    public ServerAnnouncementManager(Context context, String url, FragmentManager fragmentManager) {
        this.context = context;
        this.url = url;
        this.fragmentManager = fragmentManager;
    }

    public boolean shouldCheckAnnouncement() {
        // requestAnnouncementServer writes this timestamp at the start of each request, so a
        // failed or empty request still postpones the next check.
        long lastCheck = SharedPreferencesHelper.getLongValue(context, "timeAnnouncementLastCheck");

        boolean should = false;

        // Strictly greater: with the interval of 10,800,000 ms, a check stored at time T allows
        // the next one only from T + 10,800,001 ms on.
        if ((System.currentTimeMillis() - lastCheck) > INTERVAL_BETWEEN_CHECKS_IN_MS) {
            Timber.v("We should check announcement");
            should = true;
        } else {
            Timber.v("We should not check announcement for now: " + lastCheck);
            should = false;
        }

        return should;
    }

    public void checkAnnouncement() {
        // The Boolean value carries no meaning; its type alone routes the event to
        // onEventBackgroundThread, which EventBus runs off the main thread, so the synchronous
        // HTTP request does not block the UI.
        eventBus.post(true);
    }

    /**
     * EventBus calls this on the main thread for each NotificationContainer posted from onSuccess,
     * and showDialog needs that thread because it uses the FragmentManager.
     */
    public void onEventMainThread(final NotificationContainer notification) {

        try {
            // Sweet-moment entries skip the callback and wait for an explicit
            // showDialogInSweetMomentIfNeeded call.
            if (notification.sweetMoment) {
                sweetMomentNotificationToShow = notification;
            } else {
                if (showDialogCallback == null || showDialogCallback.shouldShowDialog()) {
                    showDialog(
                            notification.id,
                            notification.title,
                            notification.text,
                            notification.uri,
                            notification.icon,
                            notification.cancellable,
                            notification.buttonTitle,
                            notification.layoutResId);
                } else {
                    Timber.v("We were going to show the announcement, but the calling client decided it was not a good moment");
                }
            }
        } catch (Throwable t) {
            // Any failure while building or showing the dialog is logged and dropped, so it does
            // not propagate to the caller.
            Timber.w(t, "Could not show the dialog");
        }
    }

    /**
     * The parameter exists only to match the Boolean posted by checkAnnouncement; exceptions from
     * the request are logged here instead of reaching EventBus.
     */
    public void onEventBackgroundThread(Boolean request) {
        try {
            requestAnnouncementServer();
        } catch (Throwable e) {
            Timber.w(e, "Problem during the check of server announcements");
        }
    }

    public void showDialogInSweetMomentIfNeeded(Activity activity) {

        // Both this check and onEventMainThread run on the main thread, so reading and clearing
        // the field cannot interleave with a new store.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sweetMomentNotificationToShow != null) {
                    showDialog(
                            sweetMomentNotificationToShow.id,
                            sweetMomentNotificationToShow.title,
                            sweetMomentNotificationToShow.text,
                            sweetMomentNotificationToShow.uri,
                            sweetMomentNotificationToShow.icon,
                            sweetMomentNotificationToShow.cancellable,
                            sweetMomentNotificationToShow.buttonTitle,
                            sweetMomentNotificationToShow.layoutResId);
                    // Clearing the field makes each stored sweet-moment announcement show at most
                    // once.
                    sweetMomentNotificationToShow = null;
                }
            }
        });

    }

    /**
     * Exceptions from register are swallowed, so a failed registration is silent and later checks
     * simply have no subscriber.
     */
    public void registerBus() {
        try {
            eventBus.register(this);
        } catch (Throwable t) {
        }
    }

    public void registerShowDialogCallback(ShowDialogCallback showDialogCallback) {
        this.showDialogCallback = showDialogCallback;
    }

    public void unregisterBus() {
        eventBus.unregister(this);
    }

    private void requestAnnouncementServer() {
        // Saved before the request, so the interval in shouldCheckAnnouncement counts from the
        // attempt, whether or not the download succeeds.
        SharedPreferencesHelper.saveLongValue(context, "timeAnnouncementLastCheck", System.currentTimeMillis());
        // SyncHttpClient blocks until the response handler has run, which is why this method is
        // reached only through onEventBackgroundThread.
        SyncHttpClient client = new SyncHttpClient();
        client.setTimeout(3000);
        client.get(url, new JsonHttpResponseHandler() {

            // Only a top-level JSON array is handled; entries are tried in order and the loop
            // stops at the first one posted, so later entries wait for a later check.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray array) {
                try {
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        // enabled, blocking, id, title, text, uri and the three version and count
                        // numbers are required: a missing or mistyped one throws, the outer catch
                        // logs it, and no later entry in the array is examined.
                        boolean enabled = jsonObject.getBoolean("enabled");
                        boolean blocking = jsonObject.getBoolean("blocking");
                        // The optional keys below fall back to defaults: false for the flags, null
                        // for packageName and buttonTitle, and 0 for showAfterNumUses.
                        boolean blockingIfPackageNameNotInstalled = false;
                        try {
                            blockingIfPackageNameNotInstalled = jsonObject.getBoolean("blockingIfPackageNameNotInstalled");
                        } catch (Throwable t) {
                            // Optional key: ignore it if it is missing
                        }
                        String id = jsonObject.getString("id");
                        String title = jsonObject.getString("title");
                        String text = jsonObject.getString("text");
                        String packageName;
                        try {
                            packageName = jsonObject.getString("packageName");
                            // An empty packageName is treated like a missing one, so the entry is
                            // not tied to any app.
                            if (packageName.equals("")) {
                                packageName = null;
                            }
                        } catch (Throwable t) {
                            packageName = null;
                        }
                        String buttonTitle;
                        try {
                            buttonTitle = jsonObject.getString("buttonTitle");
                        } catch (Throwable t) {
                            buttonTitle = null;
                        }
                        boolean sweetMoment = false;
                        try {
                            sweetMoment = jsonObject.getBoolean("sweetMoment");
                        } catch (Throwable t) {
                            sweetMoment = false;
                        }
                        int showAfterNumUses = 0;
                        try {
                            showAfterNumUses = jsonObject.getInt("showAfterNumUses");
                        } catch (Throwable t) {
                            showAfterNumUses = 0;
                        }
                        String uri = jsonObject.getString("uri");
                        int lessThanVersionCode = jsonObject.getInt("lessThanVersionCode");
                        int moreThanVersionCode = jsonObject.getInt("moreThanVersionCode");
                        int numTimesShowUntilOK = jsonObject.getInt("numTimesShowUntilOK");

                        // Translations use keys with the device language as suffix; for language
                        // es, title-es replaces title, but if text-es is absent getString throws
                        // after the title was replaced, so the dialog shows a translated title
                        // with the default text.
                        String language = Locale.getDefault().getLanguage();
                        if (!"en".equals(language)) {
                            try {
                                String translatedTitle = jsonObject.getString("title-" + language);
                                if (translatedTitle != null) {
                                    title = jsonObject.getString("title-" + language);
                                }
                                String translatedText = jsonObject.getString("text-" + language);
                                if (translatedText != null) {
                                    text = jsonObject.getString("text-" + language);
                                }
                            } catch (Throwable t) {
                                // Translations are optional: keep the default texts
                            }
                        }

                        // Filters run in order: promotions for apps already installed are skipped,
                        // then entries whose use threshold is not yet reached, e.g.
                        // showAfterNumUses 5 with 3 recorded uses.
                        if (packageName != null && ApplicationHelper.isAppInstalled(context.getPackageManager(), packageName)) {
                            Timber.v("Skip push notification as the app " + packageName + " is already installed");
                        } else if (ApplicationVersionHelper.getNumUses(context) < showAfterNumUses) {
                            Timber.v("Skip push notification as we should show it after " + showAfterNumUses + " and there has been only " + ApplicationVersionHelper.getNumUses(context));
                        } else {
                            // An entry marked blockingIfPackageNameNotInstalled becomes blocking,
                            // and so not cancellable, when its app is not installed on the device.
                            if (!blocking && blockingIfPackageNameNotInstalled && packageName != null) {
                                blocking = !ApplicationHelper.isAppInstalled(context.getPackageManager(), packageName);
                                Timber.v("Did we made the notification blocking as the app is not installed? " + blocking);
                            }
                            if (shouldShowDialog(enabled, id, lessThanVersionCode, moreThanVersionCode, numTimesShowUntilOK, blocking)) {
                                // The defaults are the launcher icon and layout -1; a packageName
                                // equal to one of the Application constants switches both to that
                                // app's promo drawable and layout.
                                int icon = R.drawable.ic_launcher;
                                int layoutResId = -1;
                                if (packageName != null) {
                                    if (packageName.equals(Application.VINTAGE.getPackageName())) {
                                        icon = R.drawable.promo_app_yaycam_vintage;
                                        layoutResId = Application.VINTAGE.getLayoutResId();
                                    } else if (packageName.equals(Application.WARPING.getPackageName())) {
                                        icon = R.drawable.promo_app_warping;
                                        layoutResId = Application.WARPING.getLayoutResId();
                                    } else if (packageName.equals(Application.HOOKS.getPackageName())) {
                                        icon = R.drawable.promo_app_hooks;
                                        layoutResId = Application.HOOKS.getLayoutResId();
                                    }
                                }
                                // Posting hands the entry to onEventMainThread on the main thread;
                                // the cancellable argument is the inverse of blocking.
                                eventBus.post(new NotificationContainer(ServerAnnouncementManager.this, id, title, text, uri, packageName, icon, !blocking, buttonTitle, layoutResId, sweetMoment));
                                break;
                            }
                        }
                    }
                } catch (Throwable t) {
                    // A parse failure stops the loop, so nothing is posted for the remaining
                    // entries of this response.
                    Timber.e(t, "Error parsing the push notification file");
                }
            }
        });
    }

    /**
     * Returns true only when the entry is enabled, the installed version code lies strictly
     * between the two bounds, and the entry has either been shown fewer than numTimesShowUntilOK
     * times or is blocking.
     */
    final boolean shouldShowDialog(boolean enabled, String id, int lessThanVersionCode, int moreThanVersionCode, int numTimesShowUntilOK, boolean blocking) {
        boolean should = false;
        Timber.v("Checking notification {id=" + id + ", enabled=" + enabled + ", version=[" + lessThanVersionCode + "," + moreThanVersionCode + "], numTimes: " + numTimesShowUntilOK + ", blocking: " + blocking + "}");

        if (enabled) {
            int versionCode = getApplicationVersionCode(context);
            // Both bounds are exclusive: moreThanVersionCode 10 and lessThanVersionCode 20 admit
            // versions 11 through 19.
            if (versionCode > moreThanVersionCode && versionCode < lessThanVersionCode) {
                // The per-id count is stored under dialogShown followed by the id, and showDialog
                // increments it.
                int numTimesAlreadyShown = SharedPreferencesHelper.getIntValue(context, "dialogShown" + id);
                // A blocking entry ignores the count: with numTimesShowUntilOK 2 and two past
                // displays, a non-blocking entry is skipped but a blocking one is shown again.
                if (numTimesAlreadyShown < numTimesShowUntilOK || blocking) {
                    Timber.i("We should show the notification {id=" + id + ", blocking=" + blocking + "}");
                    should = true;
                } else {
                    Timber.v("Skip push notification as it was already shown " + numTimesShowUntilOK + " times: {id=" + id + "}");
                }
            } else {
                Timber.v("Skip push notification as the version code is not in the limits: {id=" + id + ", version=[" + lessThanVersionCode + "," + moreThanVersionCode + "]}");
            }
        } else {
            Timber.v("Skip showing notification as it is not enabled {id=" + id + "}");
        }
        return should;
    }

    final void showDialog(String id, String title, String messageText, String uri, int iconResId, boolean cancellable, String buttonTitle, int layoutResId) {
        // The counter rises on every call, before the null check below, so a call with a null id
        // or message still counts as one display.
        SharedPreferencesHelper.saveIntValue(context, "dialogShown" + id, SharedPreferencesHelper.getIntValue(context, "dialogShown" + id) + 1);

        if (id != null && messageText != null) {
            // Colors come from the shared white and primary_app_color resources; buttonTitle may
            // be null and layoutResId may be -1 when the entry did not set them.
            DialogFullScreen dialogFullScreen = new DialogFullScreen.Builder(context)
                    .id(id)
                    .message(messageText)
                    .uri(uri)
                    .fullScreenDialogBackgroundColor(context.getResources().getColor(R.color.white))
                    .cancellable(cancellable)
                    .messageTextColor(context.getResources().getColor(R.color.primary_app_color))
                    .actionButtonTextColor(context.getResources().getColor(R.color.white))
                    .actionButtonBackgroundColor(context.getResources().getColor(R.color.primary_app_color))
                    .iconResId(iconResId)
                    .buttonTitle(buttonTitle)
                    .layoutResId(layoutResId)
                    .build();
            dialogFullScreen.show(fragmentManager, "dialog");
        }
    }

    /**
     * Falls back to version code 1 if the package lookup fails, so only entries whose
     * moreThanVersionCode is 0 or lower can match then.
     */
    private static int getApplicationVersionCode(Context context) {
        int versionCode = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Throwable ignored) {
        }
        return versionCode;
    }
}
