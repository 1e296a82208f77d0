/*
 * Maps a bottom navigation pick to one of the activity's three fragments and sets it on
 * selectedFragment for its observers to act on.
 */
package io.github.dalsavan.sitsync.main;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.github.dalsavan.sitsync.R;

/**
 * The main screen's bottom navigation: a picked item selects its tab.
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any id other than info_nav and one_time selects the continuous fragment; returning true
        // marks the item as selected.
        activity.selectedFragment.setValue(id == R.id.info_nav ? activity.infoFragment
                : id == R.id.one_time ? activity.oneTimeFragment : activity.continuousFragment);
        return true;
    }
}
