/*
 * Holds one preset's values, all of them fixed at construction.
 */
package app.presets;

/**
 * A stored one-time run: its button number (1 to 6), speed in steps per minute, duration, and
 * logging and running modes (see app.modes.Modes).
 */
public final class Preset {
    public final int number;
    public final int speed;
    /**
     * The duration is split in two fields, so an hour and a half is stored as hours 1 and minutes
     * 30.
     */
    public final int hours;
    public final int minutes;
    public final int loggingMode;
    public final int runningMode;

    public Preset(int number, int speed, int hours, int minutes, int loggingMode, int runningMode) {
        this.number = number;
        this.speed = speed;
        this.hours = hours;
        this.minutes = minutes;
        this.loggingMode = loggingMode;
        this.runningMode = runningMode;
    }
}
