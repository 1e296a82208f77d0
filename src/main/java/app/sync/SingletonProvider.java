/*
 * Dagger provider whose id, fixed at construction, selects what get() returns. Id 0 returns the
 * result of a component lookup, id 1 the CrashReporter instance, and id 2 the FirebaseAnalytics
 * instance for the application context. Any other id throws an AssertionError carrying the id.
 */
package app.sync;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class SingletonProvider implements dagger.internal.Provider {
    public final int id;
    public final ComponentImpl appModule;

    public SingletonProvider(ComponentImpl componentImpl, int id) {
        this.appModule = componentImpl;
        this.id = id;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        switch (this.id) {
            case 0:
                // The result is checked for null before it is returned.
                u6.b_2 remoteConfig = ((u6.i_2) k5.g_2.c().b(u6.i_2.class)).a();
                Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance(...)");
                return remoteConfig;
            case 1:
                return app.crash.CrashReporter.getInstance();
            case 2:
                Context context = this.appModule.contextWrapper.applicationContext;
                // A missing application context fails with Dagger's null-@Provides message instead
                // of passing null to FirebaseAnalytics.
                if (context == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
                return firebaseAnalytics;
            default:
                throw new AssertionError(this.id);
        }
    }
}
