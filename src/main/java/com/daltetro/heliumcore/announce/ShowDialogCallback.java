package com.daltetro.heliumcore.announce;

/**
 * Lets the screen that shows announcements veto one when it is not a good moment.
 */
public interface ShowDialogCallback {
    boolean shouldShowDialog();
}
