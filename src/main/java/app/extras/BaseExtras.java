/*
 * Backs CreationExtras with a mutable, insertion-ordered map that subclasses or callers fill.
 */
package app.extras;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A view model's creation extras, kept in map by their keys.
 */
public abstract class BaseExtras extends CreationExtras {
    public final Map<Key<?>, Object> map = new LinkedHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        // A missing key gives null; the cast is unchecked, so a wrong type shows up only where the
        // caller uses the value.
        return (T) map.get(key);
    }
}
