/*
 * Launches the given Intent unchanged and wraps the result code and returned Intent in an
 * ActivityResult.
 */
package app.preference;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import app.utils.CommonUtils;

public final class PassThroughActivityResultContract extends CommonUtils {
    @Override
    public final Intent createSignInIntent(ComponentActivity context, Object input) {
        // The input must already be an Intent, otherwise the cast throws.
        Intent _input = (Intent) input;
        return _input;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new ActivityResult(resultCode, intent);
    }
}
