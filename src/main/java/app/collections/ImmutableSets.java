/*
 * An AbstractSet of strings that always has zero elements, and whose private constructor leaves
 * EMPTY as its only instance.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * A set of names that never changes; EMPTY has none.
 */
public final class ImmutableSets extends AbstractSet<String> {
    /**
     * There is no add override, so AbstractCollection's add throws UnsupportedOperationException.
     */
    public static final ImmutableSets EMPTY = new ImmutableSets();

    private ImmutableSets() {
    }

    @Override
    public Iterator<String> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
