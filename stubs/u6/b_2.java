/*
 * Stand-in for FirebaseRemoteConfig, under the name and fields the code uses: the defaults cache,
 * the fetch handler (which has no server to reach) and the value lookup over the activated and
 * default values.
 */
package u6;

import android.content.Context;

import java.util.concurrent.Executor;

import v6.e_2;
import v6.j_2;
import v6.k_2;
import v6.m_2;

public final class b_2 {
    public final Context a;
    public final Executor c;
    /** Defaults. */
    public final e_2 f;
    public final j_2 g;
    public final k_2 h;
    /** Activated values. */
    public final e_2 activated;

    public b_2(Context context) {
        this.a = context;
        // Work here runs on the calling thread through the direct executor, while
        // FirebaseRemoteConfig runs it on a background executor.
        this.c = s5.i_2.INSTANCE;
        this.f = new e_2();
        this.activated = new e_2();
        this.g = new j_2(new e_2(), new m_2(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE)), c);
        this.h = new k_2(activated, f);
    }

    /** Makes the fetched values the activated ones; completes with whether there were any. */
    public com.google.android.gms.tasks.Task<Boolean> activate() {
        v6.g_2 fetched = g.e.current();
        if (fetched == null) {
            return com.google.android.gms.tasks.Tasks.forResult(false);
        }
        return activated.d(fetched).onSuccessTask(c, container -> com.google.android.gms.tasks.Tasks.forResult(true));
    }
}
