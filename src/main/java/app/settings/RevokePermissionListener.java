/*
 * Handles both the click on the revoke permission entry and the failure of the revoke request. A
 * click builds a confirmation dialog whose yes button carries a RevokePermissionCallback of kind
 * 1. That callback asks the sign-in client to revoke access, reports success through a kind 0
 * callback and registers a new instance of this class as the failure listener.
 */
package app.settings;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.dialogs.AppDialog;
import app.helpers.ViewHelpers;
import com.google.android.gms.tasks.OnFailureListener;

import io.github.dalsavan.sitsync.R;

import app.ui.ColourOptionAction;
import app.utils.CommonUtils;

public final class RevokePermissionListener implements Preference.OnPreferenceClickListener, OnFailureListener
{
    public final SecuritySettingsFragment fragment;

    /**
     * The constructor takes the fragment instance it belongs to.
     * @param fragment a fragment instance
     */
    public RevokePermissionListener(SecuritySettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Shows the revoke permission dialog.
     * @param it the preference being clicked on
     */
    @Override
    public final boolean onPreferenceClick(Preference it)
    {
        final int FIRST_INDEX = SecuritySettingsFragment.FIRST_INDEX;
        final SecuritySettingsFragment owner = fragment;

        // requireActivity throws instead of returning null when the fragment has no activity.
        final FragmentActivity activity = owner.requireActivity();
        final AppDialog dialog = new AppDialog(activity);
        AppDialog.setMessage(
            dialog,
            ViewHelpers.applyTitle(
                R.string.revoke_permission_title,
                dialog,
                null,
                2,
                R.string.revoke_permissions_desc
            ),
            null,
            ColourOptionAction.REVOKE_PERMISSION_MESSAGE,
            2
        );
        AppDialog.setCornerRadius(dialog, 8F);
        AppDialog.setPositiveButton(dialog, R.string.yes, null, new RevokePermissionCallback(owner, 1), 2);
        AppDialog.setNegativeButton(dialog, R.string.no_thanks, null, 6);
        CommonUtils.observeLifecycle(dialog);
        dialog.show();

        // Returning true marks the click as handled.
        return true;
    }

    /**
     * Denotes what to do if the revoke permission process fails.
     * @param it an exception
     */
    @Override
    public final void onFailure(Exception it)
    {
        final SecuritySettingsFragment owner = fragment;

        // The failure arrives on the main thread after an asynchronous task, when the fragment may
        // already be detached, so getActivity can be null and the toast is then skipped.
        final FragmentActivity activity = owner.getActivity();
        if (activity != null) Toast.makeText(activity, "Not signed in", Toast.LENGTH_LONG).show();
    }
}
