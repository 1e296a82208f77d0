/*
 * A deferred supplier of creation extras for a view-model lazy. It reads the owner lazy only when
 * no explicit producer was given.
 */
package app.extras;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The producer of a view model's creation extras: those of extrasProducer when given, else the
 * owner's defaults, else none.
 */
public final class ExtrasProducer extends Lambda implements Function0 {
    public final Function0 extrasProducer;
    public final Lazy owner;

    public ExtrasProducer(Function0 extrasProducer, Lazy owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // A given producer wins outright, and the owner lazy is then never read.
        if (extrasProducer != null) {
            return extrasProducer.invoke();
        }
        // Reading the lazy may create the owner at this point.
        Object store = owner.getValue();
        // An owner without a default factory falls back to the framework's CreationExtras.Empty,
        // not the app's EmptyExtras.
        return store instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) store).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }
}
