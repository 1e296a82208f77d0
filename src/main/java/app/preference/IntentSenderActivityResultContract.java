/*
 * Turns an IntentSenderRequest into a launch Intent that carries the request as an extra under a
 * fixed action and key. Afterwards it wraps the result code and the returned Intent in an
 * ActivityResult.
 */
package app.preference;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import app.utils.CommonUtils;

public final class IntentSenderActivityResultContract extends CommonUtils {

    @Override
    public final Intent createSignInIntent(ComponentActivity context, Object input) {
        // The input must be an IntentSenderRequest, otherwise the cast throws.
        IntentSenderRequest _input = (IntentSenderRequest) input;
        Intent intent = (new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"))
          .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", _input);
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new ActivityResult(resultCode, intent);
    }
}
