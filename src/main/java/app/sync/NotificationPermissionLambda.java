/*
 * Callback for OneTimeReviewFragment; the mode fixed at construction selects its behaviour. Modes
 * 0 and 1 handle a dialog button. Mode 0 opens the system notification settings screen for this
 * package, and mode 1 requests POST_NOTIFICATIONS, each through a launcher the fragment must have
 * set up first. Any other mode receives a preset list and relabels the fragment's preset buttons,
 * marking those whose number appears in the list. CallbackObserver takes this class as its
 * listener, so it can serve as a LiveData observer.
 */
package app.sync;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.button.MaterialButton;

import io.github.dalsavan.sitsync.R;

import app.presets.Preset;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NotificationPermissionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final OneTimeReviewFragment fragment;

    public NotificationPermissionLambda(OneTimeReviewFragment oneTimeReviewFragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = oneTimeReviewFragment;
    }

    // Mode 0 opens the app's notification settings, any other mode asks for the notification permission
    public final void onDialogAction(MaterialDialog dialog) {
        ActivityResultLauncher launcher;
        int action = this.mode;
        OneTimeReviewFragment oneTimeReviewFragment = this.fragment;
        switch (action) {
            case 0:
                // Throws if the dialog argument is null, before the intent is built or any
                // launcher is read.
                Intrinsics.checkNotNullParameter(dialog, "it");
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", oneTimeReviewFragment.requireContext().getPackageName());
                // FLAG_ACTIVITY_NEW_TASK lets the settings screen start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcher = oneTimeReviewFragment.settingsPermissionLauncher;
                // The launchers are lateinit fields on the fragment. Running this before they are
                // registered throws UninitializedPropertyAccessException, and the `throw null`
                // after it is never reached.
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsPermissionLauncher");
                    throw null;
                }
                launcher.launch(intent);
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "it");
                launcher = oneTimeReviewFragment.requestNotificationPermissionLauncher;
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestNotificationPermissionLauncher");
                    throw null;
                }
                // The launcher is given the permission name as a string and returns its result to
                // the fragment's registered callback.
                launcher.launch("android.permission.POST_NOTIFICATIONS");
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                onDialogAction((MaterialDialog) obj);
                return kotlin.Unit.INSTANCE;
            // Mode 1 also reaches onDialogAction, where every mode other than 0 takes the
            // permission-request branch.
            case 1:
                onDialogAction((MaterialDialog) obj);
                return kotlin.Unit.INSTANCE;
            default:
                OneTimeReviewFragment oneTimeReviewFragment = this.fragment;
                List list = (List) obj;
                // A null list throws here, so the button labels are left as they were.
                Intrinsics.checkNotNull(list);
                Iterable iterable = list;
                // Pre-sizes the list to the number of presets, or to 10 when the iterable is not a
                // Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((Preset) it.next()).number));
                }
                // Collapsing the numbers into a set removes duplicate presets and makes each
                // button lookup constant time.
                HashSet hashSet = new HashSet();
                CollectionsKt.toCollection(arrayList, hashSet);
                // Every button in presetButtons is relabelled. For example, with presets numbered
                // 1 and 3 and buttons keyed 1 to 4, buttons 1 and 3 get the preset_set text and
                // buttons 2 and 4 the plain preset text, each formatted with the button's key.
                for (Map.Entry<Integer, MaterialButton> entry : oneTimeReviewFragment.presetButtons.entrySet()) {
                    if (hashSet.contains(entry.getKey())) {
                        entry.getValue().setText(oneTimeReviewFragment.getString(R.string.preset_set, entry.getKey()));
                    } else {
                        entry.getValue().setText(oneTimeReviewFragment.getString(R.string.preset, entry.getKey()));
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
