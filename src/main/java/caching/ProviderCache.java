package caching;

import dagger.internal.DoubleCheck;
import providers.InstanceSupplier;

/**
 * Suppliers that make their instance once and then keep giving the same one.
 */
public final class ProviderCache {
    private ProviderCache() {
    }

    public static InstanceSupplier memoize(dagger.internal.Provider supplier) {
        dagger.internal.Provider cached = DoubleCheck.provider(supplier);
        return cached::get;
    }
}
