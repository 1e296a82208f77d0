package app.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.dalsavan.sitsync.webview.WebViewActivity;

/**
 * One class serves two entries, chosen by kind. Kind 0 opens the privacy policy page in
 * WebViewActivity. Any other kind shares the store link and logs an analytics event.
 */
public final class OtherPreferenceClickListener implements Preference.OnPreferenceClickListener
{
    /**
     * <ul>
     * <li>0: privacy policy</li>
     * <li>1: share app</li>
     * </ul>
     */
    public final int kind;
    public final OtherSettingsFragment owner;

    /**
     * The constructor takes a mode.
     * @param kind <ul>
     *             <li>0: privacy policy</li>
     *             <li>1: share app</li>
     *             </ul>
     * @param owner an [OtherSettingsFragment] instance
     */
    public OtherPreferenceClickListener(OtherSettingsFragment owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference it)
    {
        // Only 0 is matched explicitly, so every other kind, not just 1, takes the share branch.
        switch (kind)
        {
            case 0:
            {
                final int FIRST_INDEX = OtherSettingsFragment.FIRST_INDEX;
                OtherSettingsFragment fragment = owner;

                Intent i = new Intent(fragment.getActivity(), WebViewActivity.class);
                // Send the desired URL as a Intent extra
                i.putExtra("SCREEN_LOAD", "https://privacy.example/Privacy%20Policy/");
                // Start the new activity
                fragment.startActivity(i);
                return true;
            }
            default:
            {
                final int FIRST_INDEX = OtherSettingsFragment.FIRST_INDEX;
                OtherSettingsFragment fragment = owner;

                // Let's share the Play Store link for the app
                Intent send = new Intent();
                send.setAction(Intent.ACTION_SEND);
                send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.app");
                send.setType("text/plain");

                // A chooser makes the system show the app picker on every share, instead of going
                // straight to a remembered default app.
                Intent shareIntent = Intent.createChooser(send, "Share Play Store link using...");
                fragment.startActivity(shareIntent);

                // Log analytics data
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Share app");
                // This is assigned in OtherSettingsFragment.E. It must be set before a share
                // click, or logging would run on null.
                FirebaseAnalytics analytics = fragment.analytics;
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                return true;
            }
        }
    }
}
