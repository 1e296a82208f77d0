/*
 * Acts as a dialog callback for a one-time review fragment. Each call checks the dialog argument,
 * takes the fragment's view model and launches a LoadRecordsContinuation carrying the stored
 * index. It then returns Unit.
 */
package app.settings2;

import app.dialogs.AppDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.coroutines.Scopes;
import app.support.Launcher;
import app.sync.LoadRecordsContinuation;
import app.sync.OneTimeReviewFragment;
import app.sync.OneTimeReviewViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ValueLauncher extends Lambda implements Function1 {
    public final Object owner;
    public final int index;

    /**
     * Keeps the fragment as owner and spaceType as index; the fragment is only used on invoke, to
     * reach its view model.
     */
    public ValueLauncher(OneTimeReviewFragment receiver, int spaceType) {
        super(1);
        this.owner = receiver;
        this.index = spaceType;
    }

    @Override
    public final Object invoke(Object item) {
        Unit result = Unit.INSTANCE;
        // Throws if the argument is null or not an AppDialog; no other use is made of the dialog.
        Intrinsics.checkNotNullParameter((AppDialog) item, "it");
        OneTimeReviewFragment fragment = (OneTimeReviewFragment) this.owner;
        OneTimeReviewViewModel value = (OneTimeReviewViewModel) fragment.viewModel.getValue();
        // Starts deleting the preset with the stored number in the view model's scope and returns
        // without waiting for it.
        Launcher.launch(Scopes.scopeOf(value), null, new LoadRecordsContinuation(value, this.index, null), 3);
        return result;
    }
}
