/*
 * Handles a click on the record button by building an AppDialog over the fragment's activity. It
 * reads the signed-in account from the shared AccountStore, and with none the dialog only says
 * that sign-in is required. With an account it reads the one-time speed, hours, minutes and
 * running mode from the default preferences and fixes the time window from now. It then gives them
 * to a SyncLambda bound to the dialog's record button.
 */
package app.sync;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.View;

import app.dialogs.AppDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.TimeUnit;

import app.auth.AccountStore;
import app.text.DialogTitles;
import app.modes.Modes;
import app.utils.CommonUtils;
import io.github.dalsavan.sitsync.R;
import prefs.PreferenceNames;

/**
 * The record button: asks to confirm a run of the one-time settings from now on,
 * which SyncLambda then records for the signed-in account. With nobody signed in it asks to sign in
 * instead.
 */
public final class ReviewClickListener implements View.OnClickListener {
    public final OneTimeReviewFragment fragment;

    public ReviewClickListener(OneTimeReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        GoogleSignInAccount account;
        AccountStore store = AccountStore.getInstance(context);
        // The account is read while holding the store's monitor, so the read is ordered with any
        // write made under the same lock.
        synchronized (store) {
            account = store.account;
        }
        AppDialog dialog = new AppDialog(fragment.requireActivity());
        AppDialog.cornerRadius(dialog, 8.0f);
        if (account == null) {
            AppDialog.message(dialog, DialogTitles.withTitle(R.string.sign_in_required, dialog, null, 2,
                    R.string.sign_in_required_text), null, null, 6);
            AppDialog.positiveButton(dialog, android.R.string.ok, null, null, 6);
        } else {
            SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE);
            int speed = prefs.getInt("speed_one_time", 120);
            // Hours, minutes and running mode are stored as strings and parsed here; missing keys
            // give 0, and a missing speed gives 120.
            int hours = Integer.parseInt(prefs.getString("hours_one_time", "0"));
            int minutes = Integer.parseInt(prefs.getString("minutes_one_time", "0"));
            int runningMode = Modes.runningModeOf(Integer.parseInt(prefs.getString("running_mode_one_time", "0")));
            long start = System.currentTimeMillis();
            // The window starts at the click: 1 hour and 30 minutes give end = start + 3,600,000 +
            // 1,800,000 = start + 5,400,000 ms.
            long end = start + TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes);
            AppDialog.title(dialog, R.string.record_title, null, 2);
            AppDialog.message(dialog, null,
                    context.getString(R.string.record_summary, fragment.formatDuration(hours, minutes), speed), null, 1);
            // The window is fixed when the dialog is built, not when record is pressed, so waiting
            // before pressing doesn't move it.
            AppDialog.positiveButton(dialog, R.string.record, null, new SyncLambda((ContextWrapper) fragment.getContext(),
                    start, end, runningMode, speed, account, 1, fragment), 2);
            AppDialog.negativeButton(dialog, R.string.no_thanks, null, 6);
        }
        CommonUtils.observeLifecycle(dialog);
        dialog.show();
    }
}
