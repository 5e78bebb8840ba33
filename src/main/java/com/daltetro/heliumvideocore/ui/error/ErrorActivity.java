package com.daltetro.heliumvideocore.ui.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.daltetro.heliumcore.tracking.GaTrackedFragmentActivity;

/**
 * Screen shown instead of the camera when the camera cannot work, with the reason as its message.
 */
public class ErrorActivity extends GaTrackedFragmentActivity {

    private static final String EXTRA_MESSAGE = "ErrorActivity:message";

    /**
     * Opens the screen showing the message. The caller usually finishes right after, so the user
     * goes back from here to where they came from.
     */
    public static void start(Context context, String message) {
        context.startActivity(new Intent(context, ErrorActivity.class).putExtra(EXTRA_MESSAGE, message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TextView messageView = new TextView(this);
        final int padding = (int) (24 * getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        setContentView(messageView);
    }
}
