/*
 * Stand-in for Google Fit's servers: it checks each insert and keeps the step data and sessions
 * written for each account in the app's private preferences, where a later call can read them back.
 */
package fitness;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FitStore {
    private FitStore() {
    }

    /** Writes one record under kind ("steps" or "sessions"); fails on a bad insert. */
    static synchronized void insert(Context context, GoogleSignInAccount account, String kind, String name,
            long start, long end, int runningMode, int steps) throws FitException, JSONException {
        if (account == null) {
            throw new FitException("Sign in required");
        }
        if (start >= end) {
            throw new FitException("The start " + start + " is not before the end " + end);
        }
        if (steps < 0) {
            throw new FitException("A negative step count " + steps);
        }
        JSONObject record = new JSONObject()
                .put("name", name)
                .put("start", start)
                .put("end", end)
                .put("runningMode", runningMode)
                .put("steps", steps);
        SharedPreferences data = preferences(context, account.email);
        JSONArray records = read(context, account.email, kind).put(record);
        data.edit().putString(kind, records.toString()).commit();
    }

    /** What was written for the account under kind ("steps" or "sessions"), oldest first. */
    public static synchronized JSONArray read(Context context, String email, String kind) throws JSONException {
        return new JSONArray(preferences(context, email).getString(kind, "[]"));
    }

    private static SharedPreferences preferences(Context context, String email) {
        return context.getApplicationContext().getSharedPreferences("google_fit_stand_in_" + email, Context.MODE_PRIVATE);
    }

    /** A rejected insert. */
    public static final class FitException extends Exception {
        FitException(String message) {
            super(message);
        }
    }
}
