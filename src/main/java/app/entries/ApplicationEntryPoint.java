package app.entries;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * What Hilt reads from the application's component: whether fragments' getContext fix is off.
 */
public interface ApplicationEntryPoint extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
}
