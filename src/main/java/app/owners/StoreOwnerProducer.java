package app.owners;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Producer 1: the view-model store owner that ownerProducer gives.
 */
public final class StoreOwnerProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;
    public final int index;

    public StoreOwnerProducer(Function0 ownerProducer, int index) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
