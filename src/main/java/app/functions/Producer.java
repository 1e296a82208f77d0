/*
 * One Lambda class serves as two producers, chosen by index; owner holds either a fragment or a
 * lazy owner.
 */
package app.functions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Producers of a fragment's view-model lazy: 8 gives the fragment's default view-model factory, 9
 * the view-model store of the lazily found owner.
 */
public final class Producer extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public Producer(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Index 8 expects owner to be a Fragment. Any other index expects a Lazy whose value is a
        // ViewModelStoreOwner, and a mismatch throws ClassCastException.
        if (index == 8) {
            return ((Fragment) owner).getDefaultViewModelProviderFactory();
        }
        // The lazy is read here, so the owner is found only when its store is first needed.
        return ((ViewModelStoreOwner) ((Lazy) owner).getValue()).getViewModelStore();
    }
}
