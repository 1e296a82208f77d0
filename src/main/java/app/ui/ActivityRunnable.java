/*
 * Runs a PurchaseDialogTask that is built at construction from the activity and what, so the
 * runnable can be posted and run later.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows one of the purchase dialogs of PurchaseDialogTask (what selects it) over the activity.
 */
public final class ActivityRunnable implements Runnable {
    public final PurchaseDialogTask task;

    public ActivityRunnable(FragmentActivity activity, int what) {
        this.task = new PurchaseDialogTask(activity, what);
    }

    @Override
    public void run() {
        task.run();
    }
}
