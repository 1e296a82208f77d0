package app.settings;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.sync.SuccessCallbackAdapter;
import app.ui.FitnessSignIn;
import app.utils.SignInHelper;

/**
 * Two steps of the revoke flow. Kind 1 starts revoking access and registers a kind 0 instance.
 * Kind 0 reports success once the revoke completes.
 */
public final class RevokePermissionCallback extends Lambda implements Function1
{
    /**
     * <ul>
     * <li>0: report success after revoking permissions</li>
     * <li>1: revoke permission after clicking yes in dialog</li>
     * </ul>
     */
    public final int kind;
    public final SecuritySettingsFragment fragment;

    /**
     * The constructor takes a mode and the fragment instance it belongs to.
     * @param kind <ul>
     *             <li>0: report success after revoking permissions</li>
     *             <li>1: revoke permission after clicking yes in dialog</li>
     *             </ul>
     * @param fragment a fragment instance
     */
    public RevokePermissionCallback(SecuritySettingsFragment fragment, int kind)
    {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj)
    {
        // Both branches return the shared Unit instance, because invoke must return an Object.
        Unit result = Unit.INSTANCE;

        switch (kind)
        {
            case 0:
            {
                final SecuritySettingsFragment owner = fragment;

                final FragmentActivity activity = owner.getActivity();
                // Success can arrive after the fragment lost its activity. In that case the toast
                // is skipped.
                if (activity != null)
                {
                    Toast.makeText(activity, "Successfully revoked permissions and signed out", Toast.LENGTH_LONG).show();
                }
                return result;
            }
            default:
            {
                final SecuritySettingsFragment owner = fragment;

                // The revoke runs asynchronously. This branch returns at once, and the outcome
                // arrives through the listeners added below.
                Task task = SignInHelper.getClient(owner.getActivity(), FitnessSignIn.signInOptions).revokeAccess();
                SuccessCallbackAdapter successCallback = new SuccessCallbackAdapter(3, new RevokePermissionCallback(owner, 0));
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successCallback);
                // On failure, RevokePermissionListener.onFailure shows the "Not signed in" toast.
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new RevokePermissionListener(owner));
                return result;
            }
        }
    }
}
