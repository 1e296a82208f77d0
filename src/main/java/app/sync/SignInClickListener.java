/*
 * Click handler for a LoginFragment. Kind 0 starts the sign-in activity from the fragment's
 * SignInClient. Any other kind signs out, reports completion to the fragment on the main thread,
 * and deactivates the sync service if it is on.
 */
package app.sync;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.signin.SignInClient;
import app.state.ServiceState;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * click handler for the sign-in and sign-out buttons
 */
public final class SignInClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        // sign-in
        SignInClient signInClient = this.fragment.signInClient;

        Intent intent = signInClient.signInIntent();
        // This launch and the one after onboarding share request code 1.
        this.fragment.startActivityForResult(intent, 1);
        break;
      default:
        // sign-out; stops the service if it is running
        SignInClient signOutClient = this.fragment.signInClient;
        Task task = signOutClient.signOut();

        SignInResultCallback signOutResult = new SignInResultCallback(this.fragment, 1);
        OnSuccessListener signOutCallback = new SuccessCallbackAdapter(1, signOutResult);
        // The sign-out result goes through SuccessCallbackAdapter to SignInResultCallback kind 1,
        // which calls updateUi(-1, null) on the main thread.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, signOutCallback);

        // Runs at once, not after the sign-out task finishes.
        FragmentActivity serviceCtx = this.fragment.requireActivity();
        boolean serviceActive = ServiceState.isActive(serviceCtx);
        
        if (serviceActive == true) {
          FragmentActivity stopCtx = this.fragment.requireActivity();
          ServiceState.deactivate(stopCtx);
        }
    }
  }

  public final int kind;
  public final LoginFragment fragment;

  public SignInClickListener(LoginFragment fragment, int num) {
    this.kind = num;
    this.fragment = fragment;
  }

}
