package app.extras;

import kotlin.jvm.internal.Intrinsics;

/** Extras that start as a copy of the given ones. */
public final class DefaultExtras extends BaseExtras {

    /**
     * Starts from EmptyExtras.INSTANCE, so the map begins with its entries.
     */
    public DefaultExtras() {
        this(EmptyExtras.INSTANCE);
    }

    public DefaultExtras(BaseExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Entries are copied once, here; later changes to initialExtras are not seen.
        map.putAll(initialExtras.map);
    }
}
