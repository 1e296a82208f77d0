/*
 * A Kotlin function object with no arguments. Each invoke returns the fragment it was built with,
 * for use as a lazy's owner supplier.
 */
package app.owners;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The owner producer of a fragment's view-model lazy: the fragment itself, which owns the view
 * models.
 */
public final class FragmentOwnerProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerProducer(Fragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
