package app.caching;

import javax.inject.Provider;

import app.inject.ValueProvider;
import dagger.internal.DoubleCheck;

/**
 * Providers that make their value once and then keep giving the same one.
 */
public final class CachedProvider {
    private CachedProvider() {
    }

    public static ValueProvider of(Provider provider) {
        Provider cached = DoubleCheck.provider(provider);
        return cached::get;
    }
}
