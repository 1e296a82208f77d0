/*
 * Logs whatever an activity result launcher returns, under the NotificationPermission tag and with
 * the launcher's index, for example Result 5: true.
 */
package app.results;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * What the notification permission request (5 one-time, 7 continuous) and the notification
 * settings screen (6 one-time, 8 continuous) answered; the answer is only logged.
 */
public class ResultCallback implements ActivityResultCallback {
    /**
     * Set once for each launcher; it only labels the log line.
     */
    public final int index;

    public ResultCallback(int index) {
        this.index = index;
    }

    @Override
    public void onActivityResult(Object result) {
        Log.i("NotificationPermission", "Result " + index + ": " + result);
    }
}
