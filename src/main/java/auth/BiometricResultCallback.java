/*
 * When the biometric prompt reports success, starts MainActivity and finishes the lock activity so
 * back doesn't return to it; errors and failed attempts keep the callback's default handling.
 */
package auth;

import android.app.Activity;
import android.content.Intent;

import androidx.biometric.BiometricPrompt;

import io.github.dalsavan.sitsync.main.MainActivity;

/**
 * Opens the main screen once the user is recognised, leaving the lock screen behind.
 */
public final class BiometricResultCallback extends BiometricPrompt.AuthenticationCallback {
    private final Activity activity;

    public BiometricResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
