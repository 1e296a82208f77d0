package app.fragment;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The app's screens: preference fragments, which may also show a layout of their own.
 */
public abstract class BaseFragment extends PreferenceFragmentCompat {
}
