/*
 * Holds the in-app features the app sells, each built from a store product id and a display name.
 */
package com.daltetro.heliumvideocore;

import com.daltetro.heliumcore.inapp.InAppFeature;

public class Constants {

    public static class InApp {
        public static final InAppFeature WARP = new InAppFeature("com.daltetro.heliumvideochanger.vhs.warp", "Warping effects");
        public static final InAppFeature ALL = new InAppFeature("com.daltetro.heliumvideochanger.vhs.all", "All effects");
    }
}
