package app.outline;

import app.dialogs.AppDialog;
import app.text.DialogTitles;

/**
 * A dialog's title, set before its message (see DialogTitles).
 */
public final class DialogOutlines {
    private DialogOutlines() {
    }

    public static Integer applyTitle(Integer titleRes, AppDialog dialog, String title, int mask, int messageRes) {
        return DialogTitles.withTitle(titleRes, dialog, title, mask, messageRes);
    }
}
