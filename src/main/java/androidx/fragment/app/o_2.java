package androidx.fragment.app;

import androidx.lifecycle.Observer;

import app.sync.SettingsFragment2;
import io.github.dalsavan.sitsync.main.MainActivity;

/**
 * Observer 1 of the main screen's selected tab: shows the selected fragment, with the review panel
 * below the one-time tab, and hides the others.
 */
public final class o_2 implements Observer<Fragment> {
    public final int index;
    public final MainActivity activity;

    public o_2(int index, MainActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onChanged(Fragment selected) {
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        for (Fragment tab : new Fragment[]{activity.continuousFragment, activity.oneTimeFragment,
                activity.infoFragment, activity.oneTimeReviewFragment}) {
            if (tab == selected || (tab == activity.oneTimeReviewFragment && selected instanceof SettingsFragment2)) {
                transaction.show(tab);
            } else {
                transaction.hide(tab);
            }
        }
        transaction.commit();
    }
}
