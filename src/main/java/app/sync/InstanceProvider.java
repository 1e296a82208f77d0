/*
 * Creates a new RetainedLifecycleImpl on every get(); ViewModelComponentImpl wraps it in
 * DoubleCheck to keep a single instance.
 */
package app.sync;

public final class InstanceProvider implements dagger.internal.Provider {
    @Override // dagger.internal.Provider
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
