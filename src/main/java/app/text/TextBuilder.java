package app.text;

import app.dialogs.AppDialog;

/**
 * A dialog's title, set before its message (see DialogTitles).
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static Integer buildTitleSummary(Integer titleRes, AppDialog dialog, String title, int mask, int messageRes) {
        return DialogTitles.withTitle(titleRes, dialog, title, mask, messageRes);
    }
}
