/*
 * Kotlin function callback for the login screen that branches on kind. Kind 0 passes a signed-in
 * account to updateUi with state 0, and kind 1 resets the screen with updateUi(-1, null) after
 * sign-out. Higher kinds receive an onboarding dialog and record that onboarding is done. Kind 2
 * then starts sign-in, while any other onboarding kind stops at the stored flag.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.dialogs.AppDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.prefs.PreferenceFiles;
import app.signin.SignInClient;
import kotlin.Unit;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * group of callbacks for login results and the onboarding dialog
 */
public final class SignInResultCallback extends Lambda implements Function1 {

  @Override
  public final Object invoke(Object obj) {
    Unit unitResult = Unit.INSTANCE;

    switch (this.kind) {
      case 0:
        // successful login
        GoogleSignInAccount account = (GoogleSignInAccount) obj;

        this.fragment.updateUi(0, account);
        Log.d("LoginFragment", "Login succeeded!");
        break;
      case 1:
        // sign-out finished
        Void voidResult = (Void) obj;

        this.fragment.updateUi(-1, null);
        break;
      case 2:
        AppDialog storyDialog = (AppDialog) obj;
        // Both dialog cases delegate to onOnboardingDialogConfirmed, which switches on kind again
        // to decide whether sign-in follows.
        onOnboardingDialogConfirmed(storyDialog);
        break;
      default:
        AppDialog cosmeticDialog = (AppDialog) obj;
        onOnboardingDialogConfirmed(cosmeticDialog);
    }

    return unitResult;
  }

  public final int kind;
  public final LoginFragment fragment;

  public SignInResultCallback(LoginFragment fragment, int num) {
    // Arity 1 tells the Kotlin Lambda base that it takes one argument.
    super(1);
    this.kind = num;
    this.fragment = fragment;
  }

  public final void onOnboardingDialogConfirmed(AppDialog dialog) {
    switch (this.kind) {
      case 2: {
        // mark onboarding as done, then start sign-in
        Context storyContext = this.fragment.requireActivity();
        String contentTag = PreferenceFiles.defaultName(storyContext);

        SharedPreferences prefs = storyContext.getSharedPreferences(contentTag, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // apply writes to disk asynchronously, but the in-memory value changes at once, so a read
        // right after sees true.
        editor.putBoolean("onboarding", true).apply();

        SignInClient signInClient = this.fragment.signInClient;

        Intent intent = signInClient.signInIntent();
        // Same request code 1 as the sign-in button.
        this.fragment.startActivityForResult(intent, 1);
        return;
      }
      default: {
        Context cosmeticContext = this.fragment.requireActivity();
        String filename = PreferenceFiles.defaultName(cosmeticContext);

        SharedPreferences data = cosmeticContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();

        editor.putBoolean("onboarding", true).apply();
        return;
      }
    }
  }

}
