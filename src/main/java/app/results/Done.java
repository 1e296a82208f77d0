package app.results;

/**
 * What a function that has nothing to answer returns (see app.values.UnitResult).
 */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
