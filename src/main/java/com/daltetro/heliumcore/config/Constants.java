/*
 * Gathers the in-app features the app sells, both taken from the video core's constants, into one
 * read-only list.
 */
package com.daltetro.heliumcore.config;

import com.daltetro.heliumcore.inapp.InAppFeature;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Constants {

    public static class InApp {
        /**
         * Every feature the app sells.
         */
        public static final List<InAppFeature> ALL_FEATURES = Collections.unmodifiableList(Arrays.asList(
                com.daltetro.heliumvideocore.Constants.InApp.WARP,
                com.daltetro.heliumvideocore.Constants.InApp.ALL));
    }
}
