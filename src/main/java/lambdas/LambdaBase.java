package lambdas;

/**
 * A Kotlin function object written in Java (see app.lambdas.LambdaBase).
 */
public abstract class LambdaBase extends app.lambdas.LambdaBase {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
