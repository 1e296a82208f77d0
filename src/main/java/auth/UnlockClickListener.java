/*
 * On click, asks the helper for a biometric again and requires the user to confirm even after a
 * passive one.
 */
package auth;

import android.view.View;

import helpers.BiometricHelper;

/**
 * The unlock button asks for the biometric again.
 */
public final class UnlockClickListener implements View.OnClickListener {
    public final BiometricHelper helper;

    public UnlockClickListener(BiometricHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.authenticate(true);
    }
}
