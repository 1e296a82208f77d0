/*
 * Lets a caller set a dialog's title inline while passing the message resource through, as
 * ReviewClickListener does inside its call to AppDialog.message.
 */
package app.text;

import app.dialogs.AppDialog;

/**
 * The title of a dialog whose message follows.
 */
public final class DialogTitles {
    private DialogTitles() {
    }

    /**
     * Sets the dialog's title (see AppDialog.title for title and mask) and returns messageRes for
     * the dialog's message.
     */
    public static Integer withTitle(Integer titleRes, AppDialog dialog, String title, int mask, int messageRes) {
        AppDialog.title(dialog, titleRes, title, mask);
        return messageRes;
    }
}
