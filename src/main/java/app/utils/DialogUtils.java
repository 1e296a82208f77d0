package app.utils;

import app.dialogs.AppDialog;

/**
 * The app's dialog defaults (see CommonUtils.applyStyle).
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void applyDefaults(AppDialog dialog) {
        CommonUtils.applyStyle(dialog);
    }
}
