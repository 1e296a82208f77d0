/*
 * A preference fragment base that gives its created view the app's colorBackground as its
 * background.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceFragmentCompat;

import io.github.dalsavan.sitsync.R;

public abstract class ThemedFragment extends PreferenceFragmentCompat {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewOnCreateView = super.onCreateView(inflater, container, savedInstanceState);
        viewOnCreateView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
        return viewOnCreateView;
    }
}
