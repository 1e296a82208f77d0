/*
 * A Runnable that shows one of five purchase-related dialogs for the stored activity, chosen by
 * state: 0 tip purchase, 1 pro purchase, 2 purchase error, 3 already owned, and any other value
 * pending validation. Each dialog gets a title and summary from string resources, an 8.0 corner
 * radius and a single positive button. Each is then registered through
 * CommonUtils.observeLifecycle and shown.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import io.github.dalsavan.sitsync.R;

import app.dialog.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.utils.CommonUtils;

/**
 * Dialog task
 */
public final class PurchaseDialogTask implements Runnable {
    /**
     * Values outside 0 to 3 fall to the pending-validation dialog.
     */
    public final int state;
    public final FragmentActivity activity;

    public PurchaseDialogTask(FragmentActivity activity, int what) {
        this.state = what;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int state = this.state;
        final FragmentActivity activity = this.activity;
        switch (state) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogBuilder dialogC = new DialogBuilder(activity);
                // Only the pro purchase dialog passes a message configurer, PRO_PURCHASE_MESSAGE;
                // the other dialogs pass null with flag 6.
                DialogBuilder.setMessage(dialogC, app.text.DialogTitles.withTitle(R.string.tip_purchase_title, dialogC, null, 2, R.string.tip_purchase_summary), null, null, 6);
                DialogBuilder.setCornerRadius(dialogC, Float.valueOf(8.0f));
                DialogBuilder.setPositiveButton(dialogC, Integer.valueOf(R.string.continue_string), null, null, 6);
                // Cases 0 and 1 call build before observing and showing; cases 2 and later go
                // straight to observing.
                dialogC.build();
                CommonUtils.observeLifecycle(dialogC);
                dialogC.show();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogBuilder dialogC2 = new DialogBuilder(activity);
                DialogBuilder.setMessage(dialogC2, app.text.DialogTitles.withTitle(R.string.pro_purchase_title, dialogC2, null, 2, R.string.pro_purchase_summary), null, ColourOptionAction.PRO_PURCHASE_MESSAGE, 2);
                DialogBuilder.setCornerRadius(dialogC2, Float.valueOf(8.0f));
                DialogBuilder.setPositiveButton(dialogC2, Integer.valueOf(R.string.continue_string), null, null, 6);
                dialogC2.build();
                CommonUtils.observeLifecycle(dialogC2);
                dialogC2.show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogBuilder dialogC3 = new DialogBuilder(activity);
                DialogBuilder.setMessage(dialogC3, app.text.DialogTitles.withTitle(R.string.purchase_error, dialogC3, null, 2, R.string.purchase_error_summary), null, null, 6);
                DialogBuilder.setCornerRadius(dialogC3, Float.valueOf(8.0f));
                // The error dialog uses the platform's OK string, while the other dialogs use app
                // strings for continue or dismiss.
                DialogBuilder.setPositiveButton(dialogC3, Integer.valueOf(android.R.string.ok), null, null, 6);
                CommonUtils.observeLifecycle(dialogC3);
                dialogC3.show();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogBuilder dialogC4 = new DialogBuilder(activity);
                DialogBuilder.setMessage(dialogC4, app.text.DialogTitles.withTitle(R.string.already_owned, dialogC4, null, 2, R.string.already_owned_summary), null, null, 6);
                DialogBuilder.setCornerRadius(dialogC4, Float.valueOf(8.0f));
                DialogBuilder.setPositiveButton(dialogC4, Integer.valueOf(R.string.dismiss), null, null, 6);
                CommonUtils.observeLifecycle(dialogC4);
                dialogC4.show();
                return;
            // Reached by any state other than 0 to 3.
            default:
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogBuilder dialogC5 = new DialogBuilder(activity);
                DialogBuilder.setMessage(dialogC5, app.text.DialogTitles.withTitle(R.string.pending_validation, dialogC5, null, 2, R.string.pending_validation_summary), null, null, 6);
                DialogBuilder.setCornerRadius(dialogC5, Float.valueOf(8.0f));
                DialogBuilder.setPositiveButton(dialogC5, Integer.valueOf(R.string.dismiss), null, null, 6);
                CommonUtils.observeLifecycle(dialogC5);
                dialogC5.show();
        }
    }
}
