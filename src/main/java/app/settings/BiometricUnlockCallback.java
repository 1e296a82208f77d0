/*
 * Stores the outcome of a biometric prompt in the app's setting through CommonUtils.
 */
package app.settings;

import android.app.Activity;

import androidx.biometric.BiometricPrompt;

import app.utils.CommonUtils;

/**
 * The toy box's biometric check: biometric unlock stays on only when the user proved it works.
 */
public final class BiometricUnlockCallback extends BiometricPrompt.AuthenticationCallback {
    private final Activity activity;

    public BiometricUnlockCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        CommonUtils.setBiometricUnlockEnabled(activity, true);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Any error turns the setting off, a user cancel included. A rejected but valid attempt
        // goes instead to onAuthenticationFailed, whose base version does nothing.
        CommonUtils.setBiometricUnlockEnabled(activity, false);
    }
}
