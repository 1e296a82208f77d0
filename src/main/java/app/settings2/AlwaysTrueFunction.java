/*
 * Casts its argument to Number, reads its int value and returns true; non-Number arguments throw
 * ClassCastException, and INSTANCE is shared.
 */
package app.settings2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueFunction extends Lambda implements Function1 {

    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction(1);

    public AlwaysTrueFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p0) {
        ((Number) p0).intValue();
        return Boolean.TRUE;
    }
}
