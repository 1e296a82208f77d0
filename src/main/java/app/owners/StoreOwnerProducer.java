/*
 * Wraps another producer that takes no arguments. On every invoke it calls that producer afresh
 * and casts the result to ViewModelStoreOwner.
 */
package app.owners;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The view-model store owner that ownerProducer gives.
 */
public final class StoreOwnerProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public StoreOwnerProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        // A result that is not a ViewModelStoreOwner throws ClassCastException here.
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
