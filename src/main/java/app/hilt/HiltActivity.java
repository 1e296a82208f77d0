package app.hilt;

import android.os.Bundle;

import androidx.lifecycle.h1_2;

import app.db.presets.c_2;
import app.db.presets.n_2;
import app.db.presets.o_2;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.i_2;

import h.h_2;

import i5.e0_2;
import i5.r_2;

import java.util.Objects;

import o7.f_2;

public abstract class HiltActivity extends o_2
        implements q7.b_2 {
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public i_2 componentHolder;

    public HiltActivity() {
        n(new n_2(this, 2));
    }

    @Override
    public final Object d() {
        return componentManager().d();
    }

    /**
     * Double-checked locking creates at most one manager. volatile makes the fully built instance
     * visible to other threads.
     */
    public final dagger.hilt.android.internal.managers.b_2 componentManager() {
        if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                    }
                }
            }
        return componentManager;
        }

    @Override
    public final h1_2 j() {
        h1_2 defaultFactory = super.j();
        x7.a_2 activityComponent = (x7.a_2) (o7.a_2) o3.a_2.s(this, o7.a_2.class);
        int staticValue = r_2.t;
        e0_2 keySet = e0_2.A;
        h_2 builder = new h_2();
        builder.a = activityComponent.a;
        builder.b = activityComponent.b;
        // Throws NullPointerException if the superclass returns no default factory.
        return new f_2(keySet, Objects.requireNonNull(defaultFactory), builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the application implements q7.b_2. Otherwise componentHolder stays null,
        // and onDestroy skips clearing it.
        if (getApplication() instanceof q7.b_2) {
            dagger.hilt.android.internal.managers.f_2 component = componentManager().u;
            androidx.activity.n_2 owner = component.r;
            i_2 holder = ((d_2) new c_2(owner, new o7.d_2(component, 1, component.s)).t(d_2.class)).e;
            this.componentHolder = holder;
            // Assigned only while empty, so a value already held is reused rather than replaced.
            if (holder.a == null) {
                holder.a = a();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        i_2 holder = componentHolder;
        // Cleared on destroy so the next onCreate assigns a fresh a().
        if (holder != null) holder.a = null;
    }

}
