/*
 * Reacts to each newly selected fragment with one transaction that shows it and hides the other
 * tabs. Hidden fragments stay added and keep their state.
 */
package io.github.dalsavan.sitsync.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.sync.SettingsFragment2;

/**
 * Observer of the main screen's selected tab: shows the selected fragment, with the review panel
 * below the one-time tab, and hides the others.
 */
public final class TabSelectionObserver implements Observer<Fragment> {
    public final MainActivity activity;

    public TabSelectionObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Fragment selected) {
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        for (Fragment tab : new Fragment[]{activity.continuousFragment, activity.oneTimeFragment,
                activity.infoFragment, activity.oneTimeReviewFragment}) {
            // The review fragment is also shown whenever the selected fragment is a
            // SettingsFragment2, even though the review fragment isn't the selection itself.
            if (tab == selected || (tab == activity.oneTimeReviewFragment && selected instanceof SettingsFragment2)) {
                transaction.show(tab);
            } else {
                transaction.hide(tab);
            }
        }
        // commit is carried out later on the main thread, not at once.
        transaction.commit();
    }
}
