/*
 * Wraps one BiometricPrompt, created for the fragment, with its callbacks delivered on the main
 * executor. showPrompt can be called again and again. Each call builds fresh prompt info with the
 * biometric title and the system Cancel string as the negative button.
 */
package app.core;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.github.dalsavan.sitsync.R;

/**
 * Shows the biometric prompt over a fragment; the callback hears how it ends.
 */
public final class BiometricPromptHelper {
    private final BiometricPrompt prompt;
    private final Fragment fragment;

    public BiometricPromptHelper(Fragment fragment, BiometricPrompt.AuthenticationCallback callback) {
        this.fragment = fragment;
        // requireContext throws if the fragment has no context, so build the helper while the
        // fragment is attached.
        this.prompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.requireContext()), callback);
    }

    /** Asks for a biometric; with confirmationRequired the user also confirms after a passive one. */
    public void showPrompt(boolean confirmationRequired) {
        // When device credentials are not allowed, PromptInfo.Builder.build() requires negative
        // button text, so the Cancel label must stay.
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragment.getString(R.string.biometric_title))
                .setNegativeButtonText(fragment.getString(android.R.string.cancel))
                .setConfirmationRequired(confirmationRequired)
                .build());
    }
}
