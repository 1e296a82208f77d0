package app.ui;

import app.fitness.FitnessApiOptions;

/**
 * The Fitness options that the continuous sync needs (see FitnessSignIn).
 */
public final class FitnessConfig {
    public static final FitnessApiOptions FITNESS_OPTIONS = FitnessSignIn.fitnessApiOptions;

    private FitnessConfig() {
    }
}
