/*
 * Runs the app's real launch path under Robolectric and reports what the user would see. It marks
 * onboarding as done and sets the lock preference, then starts BiometricActivity. If that screen
 * starts another activity, the intent is rebuilt as MainActivity and a bottom tab is selected.
 * Pending main-thread work is then run and the decor view is laid out at the display size. collect
 * gathers the visible texts, which are printed, and the view is drawn to a PNG.
 */
package io.github.dalsavan.sitsync;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.github.dalsavan.sitsync.biometric.BiometricActivity;

/**
 * The start command (see README): starts the app from its launcher activity as Android would,
 * prints the texts of the visible views and saves a picture of the screen as target/start.png.
 * -Dstart.tab=continuous|one_time|info picks a tab; -Dstart.biometricUnlock=true turns the lock on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        // Written before the first activity is built so that its startup reads them.
        // Boolean.getBoolean is true only when the property is the string true (in any case), so a
        // missing property leaves the lock off.
        prefs().edit().putBoolean("onboarding", true)
                .putBoolean("biometric_unlock", Boolean.getBoolean("start.biometricUnlock")).commit();
        Activity screen = Robolectric.buildActivity(BiometricActivity.class).setup().visible().get();
        // This is null when BiometricActivity started nothing, and the picture is then of that
        // screen.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(io.github.dalsavan.sitsync.main.MainActivity.class, next)
                    .setup().visible().get();
            String tab = System.getProperty("start.tab", "one_time");
            // The info tab's id is info_nav, while the other tabs' ids match the property value.
            // An unknown name gives 0 from getIdentifier.
            int item = screen.getResources().getIdentifier(tab.equals("info") ? "info_nav" : tab, "id",
                    screen.getPackageName());
            ((BottomNavigationView) screen.findViewById(R.id.bottom_nav)).setSelectedItemId(item);
        }
        // Runs the work queued on the main thread so far, before the tree is measured and drawn.
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        // With the xxhdpi qualifier (density 3), these are 411 × 3 = 1233 by 891 × 3 = 2673
        // pixels.
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // The view tree is measured and laid out explicitly so that every view has a size before
        // it is drawn into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);

        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println(text);
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getAbsolutePath());
        assertFalse(texts.isEmpty());
    }

    /**
     * Walks the tree depth-first in child order. A view that is INVISIBLE or GONE hides its whole
     * subtree. Buttons and EditTexts count as TextViews, but an EditText's hint is not part of its
     * text.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
