package app.lambdas;

import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin function object written in Java: arity is the number of arguments that invoke takes.
 */
public abstract class LambdaBase extends Lambda {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
