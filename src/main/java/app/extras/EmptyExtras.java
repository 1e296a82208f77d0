/*
 * The private constructor makes INSTANCE the only instance of this class.
 */
package app.extras;

/**
 * Creation extras with no entries.
 */
public final class EmptyExtras extends BaseExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {
    }
}
