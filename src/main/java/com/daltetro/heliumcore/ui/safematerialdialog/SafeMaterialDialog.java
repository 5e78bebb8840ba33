package com.daltetro.heliumcore.ui.safematerialdialog;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import timber.log.Timber;

/**
 * A MaterialDialog whose show() cannot crash when its activity is finishing or gone.
 */
public class SafeMaterialDialog extends MaterialDialog {

    protected SafeMaterialDialog(Builder builder) {
        super(builder);
    }

    @Override
    public void show() {
        // The dialog's own context wraps the builder's in its theme
        if (getBuilder().getContext() instanceof Activity && ((Activity) getBuilder().getContext()).isFinishing()) {
            Timber.w("Dialog not shown: its activity is finishing");
            return;
        }
        try {
            super.show();
        } catch (Throwable t) {
            Timber.w(t, "Dialog not shown: its window is gone");
        }
    }

    public static class Builder extends MaterialDialog.Builder {

        public Builder(android.content.Context context) {
            super(context);
        }

        @Override
        public MaterialDialog build() {
            return new SafeMaterialDialog(this);
        }
    }
}
