/*
 * Stand-in for the Google Fit API version the sessions client is built against.
 */
package fitclient;

public final class FitnessConstants {
    public static final int VERSION = 1;

    private FitnessConstants() {
    }
}
