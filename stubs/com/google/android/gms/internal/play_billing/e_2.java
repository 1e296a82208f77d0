/*
 * Stand-in for Play Billing's immutable list.
 */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class e_2<E> extends AbstractList<E> {
    private final List<E> items;

    private e_2(List<E> items) {
        this.items = items;
    }

    public static <E> e_2<E> v(Collection<? extends E> items) {
        return new e_2<>(new ArrayList<>(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
