package app.preference;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Contract 0: asks for one runtime permission and answers whether it was granted.
 */
public class IndexedResultContract extends ActivityResultContract<String, Boolean> {
    public final int index;
    private final ActivityResultContracts.RequestPermission permission =
            new ActivityResultContracts.RequestPermission();

    public IndexedResultContract(int index) {
        this.index = index;
    }

    @Override
    public Intent createIntent(Context context, String input) {
        return permission.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
        return permission.getSynchronousResult(context, input);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return permission.parseResult(resultCode, intent);
    }
}
