package io.github.dalsavan.sitsync;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.images.LoaderProvider;
import io.github.dalsavan.sitsync.biometric.BiometricActivity;
import io.github.dalsavan.sitsync.database.SitSyncDatabase;
import io.github.dalsavan.sitsync.main.MainActivity;

/** Starts the app as Android does: the manifest's providers first, then the launcher activity. */
public abstract class AppTestBase {
    @Before
    public void installProviders() {
        // A new process starts without a database; the test host keeps statics between tests.
        SitSyncDatabase.instance = null;
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(LoaderProvider.class);
    }

    /** The app's default preferences, which its settings screens write. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
    }

    /** The launcher, then the main screen that it opens (onboarding already done). */
    protected static MainActivity startMain() {
        prefs().edit().putBoolean("onboarding", true).commit();
        BiometricActivity launcher = Robolectric.buildActivity(BiometricActivity.class).setup().get();
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static Intent nextStarted(Activity activity) {
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
