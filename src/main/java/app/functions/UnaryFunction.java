package app.functions;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument.
 */
public interface UnaryFunction extends Function1 {
}
