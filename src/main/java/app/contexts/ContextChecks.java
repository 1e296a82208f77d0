package app.contexts;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Whether a Hilt fragment may keep answering getContext once it is detached: true when Hilt's
 * getContext fix is turned off.
 */
public final class ContextChecks {
    private ContextChecks() {
    }

    public static boolean isValid(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
