/*
 * Builds one BiometricPrompt at construction, with its callbacks delivered on the activity's main
 * executor. It shows that prompt again on every authenticate call, with a title and a cancel
 * button.
 */
package helpers;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.github.dalsavan.sitsync.R;

/**
 * Shows the biometric prompt over an activity; the callback hears how it ends.
 */
public final class BiometricHelper {
    private final BiometricPrompt prompt;
    private final FragmentActivity activity;

    public BiometricHelper(FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback) {
        this.activity = activity;
        this.prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback);
    }

    /** Asks for a biometric; with confirmationRequired the user also confirms after a passive one. */
    public void authenticate(boolean confirmationRequired) {
        // Device credentials aren't allowed here, so the builder requires negative button text,
        // and the platform's cancel label is used for it.
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_title))
                .setNegativeButtonText(activity.getString(android.R.string.cancel))
                .setConfirmationRequired(confirmationRequired)
                .build());
    }
}
