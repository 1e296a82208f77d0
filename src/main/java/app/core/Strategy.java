/*
 * A one-method contract that turns two sizes into a single float factor.
 */
package app.core;

/**
 * How much to scale a size from first to second.
 */
public interface Strategy {
    /**
     * The shown code sets no rule for sizes of zero.
     */
    float scaleFactor(float first, float second);
}
