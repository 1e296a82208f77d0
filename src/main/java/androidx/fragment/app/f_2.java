package androidx.fragment.app;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener 8: recording a one-time run failed; the user is told why.
 */
public final class f_2 implements OnFailureListener {
    public final Fragment fragment;
    public final int index;
    public final Context context;

    public f_2(Fragment fragment, int index, Context context) {
        this.fragment = fragment;
        this.index = index;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("ButtonPreference", "Failed to record", e);
        Toast.makeText(context, "Failed to record: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
