/*
 * Base for the app's Robolectric tests. Before each test it resets static state to that of a fresh
 * process and installs the content providers. It offers helpers for the default preferences, for
 * starting through the launcher into MainActivity, and for finding fragments and started
 * activities.
 */
package io.github.dalsavan.sitsync;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;

import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.images.LoaderProvider;
import io.github.dalsavan.sitsync.biometric.BiometricActivity;
import io.github.dalsavan.sitsync.database.SitSyncDatabase;
import io.github.dalsavan.sitsync.main.MainActivity;

/** Starts the app as Android does: the manifest's providers first, then the launcher activity. */
public abstract class AppTestBase {
    @Before
    public void installProviders() throws ReflectiveOperationException {
        // A new process starts without a database and with AppCompat's night mode unset, and
        // knows no activities yet; the test host keeps statics between tests.
        SitSyncDatabase.instance = null;
        // These private AppCompat fields are reached by name; if AppCompat renames them,
        // getDeclaredField throws NoSuchFieldException and every test fails.
        Field nightMode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
        nightMode.setAccessible(true);
        nightMode.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        // FirebaseInitProvider sets up the default Firebase app that the Firebase calls in the
        // tests rely on.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(LoaderProvider.class);
    }

    /** The app's default preferences, which its settings screens write. */
    protected static SharedPreferences prefs() {
        // The package name plus "_preferences" in private mode (0) is the file that
        // PreferenceManager's default preferences use.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
    }

    /** The launcher, then the main screen that it opens (onboarding already done). */
    protected static MainActivity startMain() {
        // Marking onboarding done keeps its dialog from showing on MainActivity.
        prefs().edit().putBoolean("onboarding", true).commit();
        ActivityController<BiometricActivity> launcher = Robolectric.buildActivity(BiometricActivity.class).setup();
        // The launcher opened main with this intent; building main from it keeps any extras the
        // launcher set.
        Intent next = Shadows.shadowOf(launcher.get()).getNextStartedActivity();
        // The launcher finished itself; Android then destroys it.
        launcher.pause().stop().destroy();
        // visible() attaches the window, so views and fragments report being visible.
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments added directly to the activity's manager are searched, not child
        // fragments; the first of the type wins, and finding none raises AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static Intent nextStarted(Activity activity) {
        // Idling first lets starts posted to the main looper happen before the next one is taken.
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
