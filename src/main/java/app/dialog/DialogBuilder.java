/*
 * Gives Java screens an AppDialog subclass whose MaterialDialog can be reached through build(),
 * for extension calls such as the colour chooser.
 */
package app.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import app.dialogs.AppDialog;

/**
 * An AppDialog that the purchase and colour screens build up before showing it.
 */
public final class DialogBuilder extends AppDialog {
    public DialogBuilder(Context context) {
        super(context);
    }

    /** The material dialog as it has been built so far. */
    public MaterialDialog build() {
        // Returns the same MaterialDialog every time; nothing new is built.
        return dialog;
    }
}
