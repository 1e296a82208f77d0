/*
 * Hosts the settings screens under one toolbar, starting with SettingsFragment and stacking
 * sub-screens on the fragment back stack. The toolbar's navigation button goes through
 * onBackPressed, which pops an open sub-screen or otherwise finishes the activity. An "openUI"
 * intent extra set to true opens the appearance screen directly on top of the main one.
 */
package io.github.dalsavan.sitsync.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import screens.SettingsFragment;

import app.settings.AppearanceSettingsFragment;

import io.github.dalsavan.sitsync.R;

import app.ui.ThemedActivity;

public class SettingsActivity extends ThemedActivity {

    /**
     * Does nothing while toolbarView is still null, that is, before setupViews assigns it; true
     * shows the close icon and false the back icon.
     */
    public final void updateToolbar(
            int titleId,
            boolean showCloseIcon
    ) {
        if (toolbarView != null) {
            toolbarView.setTitle(titleId);
            int icon = showCloseIcon ? R.drawable.ic_close : R.drawable.ic_back;
            toolbarView.setNavigationIcon(icon);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public final void setupViews() {
        // toolbarView must be set before updateToolbar is called, or the title and icon are
        // skipped.
        toolbarView = findViewById(R.id.toolbar);
        toolbarView.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        // The top-level screen gets the settings title and the close icon.
        updateToolbar(R.string.settings,true);
    }

    @Override
    public final Fragment createFragment() {
        return new SettingsFragment();
    }

    @Override
    public final void onBackPressed() {
        // Close an open settings sub-screen first, otherwise leave the activity
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Open the appearance screen when the intent asks for it
        Intent intentToOpenNightMode = getIntent();
        if (intentToOpenNightMode != null) {
            if (intentToOpenNightMode.getBooleanExtra("openUI",false)) {
                // Removing the extra keeps later reads of this intent from opening the appearance
                // screen again.
                intentToOpenNightMode.removeExtra("openUI");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                transaction.add(
                        R.id.fragment_container,
                        new AppearanceSettingsFragment()
                ).addToBackStack("appearance").commit();
            }
        }
    }
}
