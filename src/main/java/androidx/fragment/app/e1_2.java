package androidx.fragment.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Producer 1 of a fragment's view-model lazy: the fragment itself, which owns the view models.
 */
public final class e1_2 extends Lambda implements Function0 {
    public final int index;
    public final Fragment fragment;

    public e1_2(int index, Fragment fragment) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
