/*
 * Links the package names of promoted apps to the layout used for their announcement dialog.
 * ServerAnnouncementManager compares an announcement's packageName with getPackageName and, on a
 * match, uses getLayoutResId. The one-argument constructor sets the layout to -1.
 */
package com.daltetro.heliumcore.announce;

import com.daltetro.heliumcore.R;

enum Application {
    VINTAGE("com.daltetro.heliumvideochanger.vintage", R.layout.full_screen_dialog_big_image),
    WARPING("com.daltetro.heliumvideochanger.warping", R.layout.full_screen_dialog_warping),
    HOOKS("com.hooks.android", R.layout.full_screen_dialog_big_image);

    final private String packageName;
    final private int layoutResId;

    private Application(String packageName) {
        this.packageName = packageName;
        this.layoutResId = -1;
    }

    private Application(String packageName, int layoutResId) {
        this.packageName = packageName;
        this.layoutResId = layoutResId;
    }

    /**
     * @return the application package name associated.
     */
    final String getPackageName() {
        return packageName;
    }

    final int getLayoutResId() {
        return layoutResId;
    }
}
