/*
 * Shows one tip in the camera screen's shared suggestion card. show first checks and raises a
 * per-id counter in the shared preferences, then fills in the card's text and optional button,
 * makes the card visible and schedules it to hide. The card's tag holds the pending hide Runnable,
 * so each show cancels the hide left by the previous tip before posting its own.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras.impl;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideocore.model.videoeffect.extras.SimpleSuggestion;
import com.daltetro.heliumvideocore.video.R;

/**
 * A card shown over the camera screen with a text and, optionally, a button. It is shown at most
 * maxNumTimes times per id, counted in the preferences, for durationMillis each time; -1 means no
 * limit for either.
 */
public class CardToastSuggestion implements SimpleSuggestion {

    /**
     * The counter key is this prefix plus id, so suggestions built with the same id share one
     * count.
     */
    private static final String NUM_TIMES_SHOWN_PREFIX = "CardToastSuggestion:";
    private static final int NO_LIMIT = -1;

    public interface ToastOnClickListener {
        void onClick(android.content.Context context);
    }

    private final String id;
    private final int maxNumTimes;
    private final int durationMillis;
    private final int textResId;
    private final int buttonTextResId;
    private final ToastOnClickListener toastOnClickListener;

    public CardToastSuggestion(String id, int maxNumTimes, int durationMillis, int textResId) {
        // Without a listener the button stays hidden, so its text resource 0 is never set.
        this(id, maxNumTimes, durationMillis, textResId, 0, null);
    }

    public CardToastSuggestion(String id, int maxNumTimes, int durationMillis, int textResId,
                               int buttonTextResId, ToastOnClickListener toastOnClickListener) {
        this.id = id;
        this.maxNumTimes = maxNumTimes;
        this.durationMillis = durationMillis;
        this.textResId = textResId;
        this.buttonTextResId = buttonTextResId;
        this.toastOnClickListener = toastOnClickListener;
    }

    @Override
    public boolean show(final View card) {
        final String key = NUM_TIMES_SHOWN_PREFIX + id;
        final int numTimesShown = SharedPreferencesHelper.getIntValue(card.getContext(), key);
        // E.g. with maxNumTimes 3 the tip shows while the stored count is 0, 1 or 2. The third
        // show stores 3, and later calls return false without touching the card.
        if (maxNumTimes != NO_LIMIT && numTimesShown >= maxNumTimes) {
            return false;
        }
        // Counted before the card is filled in, so a show counts even if another tip replaces it
        // at once.
        SharedPreferencesHelper.saveIntValue(card.getContext(), key, numTimesShown + 1);

        ((TextView) card.findViewById(R.id.suggestion_text)).setText(textResId);
        final Button button = (Button) card.findViewById(R.id.suggestion_button);
        if (toastOnClickListener != null) {
            button.setText(buttonTextResId);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.setVisibility(View.GONE);
                    toastOnClickListener.onClick(card.getContext());
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }
        card.setVisibility(View.VISIBLE);

        // The card is shared by every suggestion: a shown one cancels the hiding of the one before
        card.removeCallbacks((Runnable) card.getTag());
        if (durationMillis != NO_LIMIT) {
            final Runnable hide = new Runnable() {
                @Override
                public void run() {
                    card.setVisibility(View.GONE);
                }
            };
            // Any other use of the card's tag would break the Runnable cast above.
            card.setTag(hide);
            card.postDelayed(hide, durationMillis);
        }
        return true;
    }
}
