/*
 * A base activity that applies the saved AppColour theme, inflates the subclass layout and runs
 * the subclass view setup. It adds the subclass fragment to R.id.fragment_container only when none
 * is there. onResume relaunches the activity when the saved colour no longer matches the one it
 * was created with.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.github.dalsavan.sitsync.R;

import app.colour.AppColour;
import app.theme.ThemeUtils;

public abstract class ThemedActivity extends AppCompatActivity {
    /**
     * Holds the theme in effect at creation; onResume compares the saved colour against it.
     */
    public AppColour theme;
    public Toolbar toolbarView;

    public abstract Fragment createFragment();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        theme = ThemeUtils.currentTheme(this);

        final Window window = getWindow();
        // DEFAULT keeps the theme and status bar from the manifest; any other colour sets both
        // before setContentView, so the layout inflates with that theme.
        if (theme != AppColour.DEFAULT) {
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getColor(theme.status));
            }

            setTheme(theme.themeId);
        }

        setContentView(getLayoutId());

        setupViews();

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        // A fragment restored on recreation is reused, so a second one is not added on top.
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public abstract void setupViews();

    @Override
    public final void onResume() {
        super.onResume();

        // recreate when the colour was changed elsewhere
        AppColour theme = ThemeUtils.currentTheme(this);
        if (this.theme != theme) {
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }
}
