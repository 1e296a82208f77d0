package app.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities: AppCompat's, with its action bar and themes.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
