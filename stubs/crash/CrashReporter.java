/*
 * Stand-in for Firebase Crashlytics under the name that FitService uses: it hands on to
 * app.crash.CrashReporter.
 */
package crash;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        app.crash.CrashReporter.getInstance().report(throwable);
    }
}
