package app.internal;

/**
 * A Kotlin function object written in Java (see app.lambdas.LambdaBase).
 */
public abstract class FunctionBase extends app.lambdas.LambdaBase {
    protected FunctionBase(int arity) {
        super(arity);
    }
}
