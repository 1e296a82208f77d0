package app.lambdas;

/**
 * A Kotlin function object written in Java (see app.lambdas.LambdaBase).
 */
public abstract class BaseLambda extends app.lambdas.LambdaBase {
    protected BaseLambda(int arity) {
        super(arity);
    }
}
