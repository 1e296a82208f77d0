package io.github.dalsavan.sitsync;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.google.firebase.provider.FirebaseInitProvider;

import app.images.LoaderProvider;
import io.github.dalsavan.sitsync.biometric.BiometricActivity;
import io.github.dalsavan.sitsync.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensTheMainScreen() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(LoaderProvider.class);
        ActivityController<BiometricActivity> biometric = Robolectric.buildActivity(BiometricActivity.class).setup();
        Intent next = Shadows.shadowOf(biometric.get()).getNextStartedActivity();
        assertNotNull(next);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertNotNull(main.get().findViewById(R.id.fragment_container2));
    }
}
