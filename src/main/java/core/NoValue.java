package core;

/**
 * What a function that has nothing to answer returns (see app.values.UnitResult).
 */
public final class NoValue {
    public static final app.values.UnitResult INSTANCE = app.values.UnitResult.INSTANCE;

    private NoValue() {
    }
}
