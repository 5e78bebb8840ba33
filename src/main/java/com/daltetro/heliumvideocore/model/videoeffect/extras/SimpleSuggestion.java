package com.daltetro.heliumvideocore.model.videoeffect.extras;

import android.view.View;

/**
 * A tip shown on the camera screen when its effect is chosen.
 */
public interface SimpleSuggestion {

    /**
     * Shows the tip in the screen's suggestion card (layout suggestion_card), unless it was shown
     * enough times already.
     *
     * @return true when it was shown
     */
    boolean show(View card);
}
