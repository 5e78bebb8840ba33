/*
 * Carries one parsed announcement as an EventBus event from ServerAnnouncementManager's background
 * request to its main-thread handler. The manager field refers back to the manager that built it.
 * cancellable is the inverse of the entry's blocking flag, and layoutResId is -1 when no
 * app-specific layout applies.
 */
package com.daltetro.heliumcore.announce;

class NotificationContainer {
    final ServerAnnouncementManager manager;

    String id;
    String title;
    String text;
    String uri;
    String packageName;
    int icon;
    boolean cancellable;
    String buttonTitle;
    int layoutResId;
    boolean sweetMoment;

    NotificationContainer(ServerAnnouncementManager manager, String id, String title, String text, String uri, String packageName, int icon, boolean cancellable, String buttonTitle, int layoutResId, boolean sweetMoment) {
        this.manager = manager;
        this.id = id;
        this.title = title;
        this.text = text;
        this.uri = uri;
        this.packageName = packageName;
        this.icon = icon;
        this.cancellable = cancellable;
        this.buttonTitle = buttonTitle;
        this.layoutResId = layoutResId;
        this.sweetMoment = sweetMoment;
    }
}
