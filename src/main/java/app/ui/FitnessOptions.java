package app.ui;

/**
 * The sign-in and Fitness options of FitnessSignIn, under the name that the sign-in screens use.
 */
public final class FitnessOptions extends FitnessSignIn {
    private FitnessOptions() {
    }
}
