/*
 * On click, shows a new biometric prompt that also accepts the device PIN, pattern or password. On
 * success it starts the stored intent and finishes the current activity.
 */
package auth;

import android.content.Intent;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.github.dalsavan.sitsync.R;

/**
 * For a user whose biometric isn't recognised: unlocks with the device's PIN, pattern or password
 * instead, then opens the intent.
 */
public final class UnableToUnlockListener implements View.OnClickListener {
    private final FragmentActivity activity;
    private final Intent intent;

    public UnableToUnlockListener(FragmentActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        // Callbacks run on the main thread, through the activity's main executor.
        new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                activity.startActivity(intent);
                activity.finish();
            }
        }).authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_title))
                .setDeviceCredentialAllowed(true)
                .build());
    }
}
