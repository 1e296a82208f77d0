package app.functions;

/**
 * A function that is called with a result (see UnaryFunction).
 */
public interface ResultCallback extends UnaryFunction {
}
