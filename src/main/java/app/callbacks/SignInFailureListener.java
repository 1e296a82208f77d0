/*
 * Logs a failed sign-in task under the LoginFragment tag, then makes the login fragment redraw its
 * UI for the failure.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import app.sync.LoginFragment;

/**
 * Sign-in failed, so the account panel shows the signed-out view.
 */
public final class SignInFailureListener implements OnFailureListener {
    public final LoginFragment fragment;

    public SignInFailureListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("LoginFragment", "Login failed", e);
        // Every failure gets the same -1 and null account; the exception is only logged.
        fragment.updateUi(-1, null);
    }
}
