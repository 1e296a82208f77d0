package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import app.sync.LoginFragment;

/**
 * Failure listener 17: sign-in failed, so the account panel shows the signed-out view.
 */
public final class IndexedCallback implements OnFailureListener {
    public final int index;
    public final LoginFragment fragment;

    public IndexedCallback(int index, LoginFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("LoginFragment", "Login failed", e);
        fragment.updateUi(-1, null);
    }
}
