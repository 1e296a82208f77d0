package androidx.biometric;

import android.app.Activity;

import app.utils.CommonUtils;

/**
 * The toy box's biometric check: biometric unlock stays on only when the user proved it works.
 */
public final class v_2 extends BiometricPrompt.AuthenticationCallback {
    private final Activity activity;

    public v_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        CommonUtils.setBiometricUnlockEnabled(activity, true);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        CommonUtils.setBiometricUnlockEnabled(activity, false);
    }
}
