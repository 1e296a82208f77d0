package app.settings2;

import app.functions.UnaryFunction;
import app.lambdas.LambdaBase;

public final class AlwaysTrueFunction extends LambdaBase implements UnaryFunction {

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
