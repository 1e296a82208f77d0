package app.common;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

import app.tasks.ResultTask;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Finished tasks, and Hilt's flag for fragments' getContext.
 */
public final class Helpers {
    private Helpers() {
    }

    public static ResultTask successTask(Object result) {
        return new ResultTask(Tasks.forResult(result));
    }

    public static ResultTask failureTask(Exception exception) {
        return new ResultTask(Tasks.forException(exception));
    }

    /** Whether a Hilt fragment's getContext may answer null once the fragment is detached. */
    public static boolean isContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
