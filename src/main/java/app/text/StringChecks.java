package app.text;

import kotlin.text.StringsKt;

/**
 * Checks on text.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /** Whether text is empty or holds only white space. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
