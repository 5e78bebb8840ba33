/*
 * Shows a full-screen announcement whose settings travel in the fragment's argument Bundle. The
 * Builder fills that Bundle and build() attaches it, so the fragment can read it again whenever
 * Android recreates it. onCreate applies the full-screen style and the cancellable flag, and
 * onCreateView inflates the layout and applies the colours, icon and texts. The action button
 * tries to open the uri with an ACTION_VIEW intent and then dismisses the dialog.
 */
package com.daltetro.heliumcore.announce;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetro.heliumcore.R;

import timber.log.Timber;

/**
 * A full-screen announcement: an icon, a message and one action button that opens the
 * announcement's uri and dismisses the dialog.
 */
public class DialogFullScreen extends DialogFragment {

    /**
     * These keys are shared by the Builder and the fragment. A key the Builder never set reads
     * back as 0 or null, so an unset colour becomes 0, which is fully transparent.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_URI = "uri";
    private static final String ARG_BACKGROUND_COLOR = "backgroundColor";
    private static final String ARG_CANCELLABLE = "cancellable";
    private static final String ARG_MESSAGE_TEXT_COLOR = "messageTextColor";
    private static final String ARG_BUTTON_TEXT_COLOR = "buttonTextColor";
    private static final String ARG_BUTTON_BACKGROUND_COLOR = "buttonBackgroundColor";
    private static final String ARG_ICON = "icon";
    private static final String ARG_BUTTON_TITLE = "buttonTitle";
    private static final String ARG_LAYOUT = "layout";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // and not in onCreateView.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        // This needs the arguments from build(). If cancellable() was never called, getBoolean
        // gives false, so the dialog cannot be cancelled.
        setCancelable(getArguments().getBoolean(ARG_CANCELLABLE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final int layoutResId = args.getInt(ARG_LAYOUT);
        // The Builder constructor stores -1, which picks the default layout. Any other layout must
        // contain the icon, message and button ids looked up below.
        final View view = inflater.inflate(layoutResId == -1 ? R.layout.full_screen_dialog : layoutResId, container, false);
        view.setBackgroundColor(args.getInt(ARG_BACKGROUND_COLOR));

        ((ImageView) view.findViewById(R.id.full_screen_dialog_icon)).setImageResource(args.getInt(ARG_ICON));

        final TextView message = (TextView) view.findViewById(R.id.full_screen_dialog_message);
        message.setText(args.getString(ARG_MESSAGE));
        message.setTextColor(args.getInt(ARG_MESSAGE_TEXT_COLOR));

        final Button button = (Button) view.findViewById(R.id.full_screen_dialog_button);
        button.setText(args.getString(ARG_BUTTON_TITLE));
        button.setTextColor(args.getInt(ARG_BUTTON_TEXT_COLOR));
        button.setBackgroundColor(args.getInt(ARG_BUTTON_BACKGROUND_COLOR));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure to open the uri, such as no app handling it, is only logged together
                // with the announcement id.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(args.getString(ARG_URI))));
                } catch (Throwable t) {
                    Timber.w(t, "Could not open the announcement " + args.getString(ARG_ID));
                }
                // This sits outside the try, so the dialog closes whether or not the uri opened.
                dismiss();
            }
        });
        return view;
    }

    public static class Builder {
        /**
         * Each setter writes one key here, and build() hands the Bundle to the fragment as its
         * arguments.
         */
        private final Bundle args = new Bundle();

        public Builder(Context context) {
            // The defaults are the built-in layout and the default button text from resources. The
            // setters below may override them.
            args.putInt(ARG_LAYOUT, -1);
            args.putString(ARG_BUTTON_TITLE, context.getString(R.string.full_screen_dialog_default_button));
        }

        public Builder id(String id) {
            args.putString(ARG_ID, id);
            return this;
        }

        public Builder message(String message) {
            args.putString(ARG_MESSAGE, message);
            return this;
        }

        public Builder uri(String uri) {
            args.putString(ARG_URI, uri);
            return this;
        }

        public Builder fullScreenDialogBackgroundColor(int color) {
            args.putInt(ARG_BACKGROUND_COLOR, color);
            return this;
        }

        public Builder cancellable(boolean cancellable) {
            args.putBoolean(ARG_CANCELLABLE, cancellable);
            return this;
        }

        public Builder messageTextColor(int color) {
            args.putInt(ARG_MESSAGE_TEXT_COLOR, color);
            return this;
        }

        public Builder actionButtonTextColor(int color) {
            args.putInt(ARG_BUTTON_TEXT_COLOR, color);
            return this;
        }

        public Builder actionButtonBackgroundColor(int color) {
            args.putInt(ARG_BUTTON_BACKGROUND_COLOR, color);
            return this;
        }

        public Builder iconResId(int iconResId) {
            args.putInt(ARG_ICON, iconResId);
            return this;
        }

        /**
         * @param buttonTitle the action button's text; null for the default text
         */
        public Builder buttonTitle(String buttonTitle) {
            // A null title keeps the default text set in the constructor, instead of storing null.
            if (buttonTitle != null) {
                args.putString(ARG_BUTTON_TITLE, buttonTitle);
            }
            return this;
        }

        /**
         * @param layoutResId the dialog's layout; -1 for the default one
         */
        public Builder layoutResId(int layoutResId) {
            args.putInt(ARG_LAYOUT, layoutResId);
            return this;
        }

        public DialogFullScreen build() {
            DialogFullScreen dialog = new DialogFullScreen();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
