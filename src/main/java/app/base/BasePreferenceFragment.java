/*
 * Adapts the preferencex fragment so that subclasses fill their screen in a no-argument
 * onCreatePreferences. The saved state and root key that onCreatePreferencesFix receives are
 * dropped.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.takisoft.preferencex.PreferenceFragmentCompat;

import io.github.dalsavan.sitsync.R;

/**
 * A settings screen: onCreatePreferences() fills it. Its background hides the screen it opens over.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Final, so a subclass can build its screen only through onCreatePreferences().
     */
    @Override
    public final void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences();
    }

    public abstract void onCreatePreferences();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getColor with a null theme reads colorBackground from resources alone, without resolving
        // it against a theme.
        view.setBackgroundColor(getResources().getColor(R.color.colorBackground, null));
        return view;
    }
}
