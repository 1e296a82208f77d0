package app.preference;

import android.content.Intent;

import androidx.activity.n_2;
import androidx.activity.result.b_2;
import androidx.activity.result.k_2;

import app.utils.CommonUtils;

public final class IntentSenderActivityResultContract extends CommonUtils {

    @Override
    public final Intent createSignInIntent(n_2 context, Object input) {
        // Any other input type throws ClassCastException.
        k_2 _input = (k_2) input;
        // The request is placed as an extra under this key, on an intent with the matching action.
        Intent intent = (new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"))
          .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", _input);
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new b_2(intent, resultCode);
    }
}
