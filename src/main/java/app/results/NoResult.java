package app.results;

/**
 * What a function that has nothing to answer returns (see app.values.UnitResult).
 */
public final class NoResult {
    public static final NoResult instance = new NoResult();

    private NoResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
