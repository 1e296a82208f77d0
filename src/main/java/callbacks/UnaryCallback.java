package callbacks;

/**
 * A function of one argument (see app.functions.UnaryFunction).
 */
public interface UnaryCallback extends app.functions.UnaryFunction {
}
