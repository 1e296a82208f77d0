/*
 * Main screen with bottom-tab navigation. Before super.onCreate, onCreate reads key/value defaults
 * from an XML resource into a JSONObject, hands them to remoteConfigComponent, and starts a fetch
 * chain; it then sets the night mode. On a fresh start it creates four fragments, adds them all
 * hidden, and shows the selected one, plus the review page when that is the one-time settings;
 * after recreation it finds them by tag instead. The selected fragment lives in selectedFragment,
 * which TabSelectionObserver watches. setupViews may put an emoji into the toolbar title.
 * onSaveInstanceState saves the selected tab id, which onCreate uses to pick the fragment to show.
 */
package io.github.dalsavan.sitsync.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import app.prefs.PrefsHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vanniktech.emoji.EmojiTextView;

import app.sync.BillingInfoFragment;
import app.sync.LoginFragment;
import app.sync.HiltActivity;
import app.sync.OneTimeReviewFragment;
import app.sync.SettingsFragment;
import app.sync.SettingsFragment2;

import security.AppSecurity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import prefs.PreferenceNames;

import io.github.dalsavan.sitsync.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import k5.g_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;


import u6.a_2;
import u6.b_2;

import v6.e_2;
import v6.f_2;
import v6.j_2;
import v6.k_2;
import v6.m_2;

public class MainActivity extends HiltActivity {
    public BottomNavigationView bottomNav;
    public final FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Setting this value notifies the TabSelectionObserver registered in onCreate, but only while
     * this activity's lifecycle is at least started.
     */
    public final MutableLiveData<Fragment> selectedFragment = new MutableLiveData<>();

    /**
     * Created once on a fresh start and found again by tag after recreation, so each tab keeps a
     * single instance.
     */
    public Fragment continuousFragment, oneTimeFragment, infoFragment, oneTimeReviewFragment;

    /**
     * Assigned at the very start of onCreate; setupViews dereferences it, so it must be set before
     * setupViews runs.
     */
    public b_2 remoteConfigComponent;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        s5.i_2 emptyCallback = s5.i_2.INSTANCE;

        remoteConfigComponent = ((u6.i_2) g_2.c().b(u6.i_2.class)).a();
        // Read the key/value entries of the defaults XML
        Context context = remoteConfigComponent.a;
        HashMap<String, String> defaultMap = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // START_TAG remembers the tag name, TEXT goes into key or value by that name, and
                // END_TAG of "entry" commits the pair. For example,
                // <entry><key>k</key><value>v</value></entry> adds k→v. An entry missing either
                // part is logged and dropped, and a repeated key overwrites the earlier value.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaultMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag, so text that follows a closing tag is not
                        // taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Parsing stops at the error, but the pairs already collected stay in defaultMap and
            // are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            f_2 builder = v6.g_2.c();
            builder.a = new JSONObject(defaultMap);
            v6.g_2 defaults = builder.a();
            remoteConfigComponent.f.d(defaults).onSuccessTask(emptyCallback, new m5.b_2(0));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        // fetch it if possible:
        j_2 fetcher = remoteConfigComponent.g;
        m_2 configSettings = fetcher.g;

        long l = configSettings.a.getLong("minimum_fetch_interval_in_seconds", j_2.i);

        // A copy, so adding the fetch-type header leaves fetcher.h unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>(fetcher.h);
        hashMap.put("X-Firebase-RC-Fetch-Type", "BASE/1");

        Task configTask = fetcher.e.b();
        w2.i_2 fetchCall = new w2.i_2(fetcher, l, hashMap);
        // continueWithTask runs fetchCall once configTask finishes, whether it succeeded or
        // failed; each onSuccessTask step runs only if the step before it succeeded.
        Task fetchTask = configTask.continueWithTask(fetcher.c, fetchCall).onSuccessTask(
                emptyCallback,
                new m5.b_2(1)
        );
        a_2 remoteConfigUpdateListener = new a_2(remoteConfigComponent);
        // The listener runs only if the whole fetch chain succeeds; a failure anywhere skips it.
        fetchTask.onSuccessTask(remoteConfigComponent.c, remoteConfigUpdateListener);

        AppCompatDelegate.setDefaultNightMode(
                AppSecurity.create(
                        PrefsHelper.getPreferences(this)
                )
        );

        super.onCreate(savedInstanceState);
        // Stays null when restoring a state that saved no tab id; the fallback below then picks
        // the one-time tab.
        Fragment current = null;

        // Create fragments once and keep them:
        if (savedInstanceState == null) {
            // 初始化四个fragment的实例
            continuousFragment = new SettingsFragment();
            oneTimeFragment = new SettingsFragment2();
            infoFragment = new BillingInfoFragment();

            oneTimeReviewFragment = new OneTimeReviewFragment();
            current = oneTimeFragment;
        } else {
            Serializable savedItemId = savedInstanceState.getSerializable("NavigationItemID");

            // After recreation the FragmentManager has already restored the added fragments, so
            // they are looked up by the tags used when they were added instead of being created
            // again.
            continuousFragment = fragmentManager.findFragmentByTag("continuous");
            oneTimeFragment = fragmentManager.findFragmentByTag("onetime");
            oneTimeReviewFragment = fragmentManager.findFragmentByTag("onetimereview");
            infoFragment = fragmentManager.findFragmentByTag("info");

            if (savedItemId != null) {
                // Any id other than info_nav or one_time maps to the continuous tab, so a saved
                // one_time id brings back oneTimeFragment and an unknown id shows
                // continuousFragment.
                Integer itemId = (Integer) savedItemId;
                Log.d("MainActivity", String.valueOf(itemId));
                if (itemId == R.id.info_nav) {
                    current = infoFragment;
                } else if (itemId == R.id.one_time) {
                    current = oneTimeFragment;
                } else {
                    current = continuousFragment;
                }
            }
        }

        if (current == null) {
            current = oneTimeFragment;
        }

        // Initialize BottomNavigationView
        bottomNav = findViewById(R.id.bottom_nav);

        // Set item selection listener
        bottomNav.setOnNavigationItemSelectedListener(
                new NavigationItemListener(this));

        final TabSelectionObserver selectionObserver = new TabSelectionObserver(this);
        selectedFragment.observe(this, selectionObserver);

        selectedFragment.setValue(current);

        // Fragments are added only on a fresh start; after recreation they already exist in the
        // manager, and adding them again would duplicate them under the same tags.
        if (savedInstanceState == null) {
            // Add all fragments to the fragment manager and immediately hide them
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // oneTime, continuous and info share fragment_container2, while the review page has
            // fragment_container3 and can be visible next to the one-time settings.
            ft.add(R.id.fragment_container2, oneTimeFragment, "onetime");
            ft.hide(oneTimeFragment);

            ft.add(R.id.fragment_container3, oneTimeReviewFragment, "onetimereview");
            ft.hide(oneTimeReviewFragment);

            ft.add(R.id.fragment_container2, continuousFragment, "continuous");
            ft.hide(continuousFragment);

            ft.add(R.id.fragment_container2, infoFragment, "info");
            ft.hide(infoFragment);

            ft.commit();

            // Commits run in order, so these show calls take effect after the fragments above have
            // been added.
            FragmentTransaction ft2 = fragmentManager.beginTransaction();

            // Then show the selected one:
            ft2.show(current);

            // Show both review page & Settings page if is onetime:
            if (current instanceof SettingsFragment2) {
                ft2.show(oneTimeReviewFragment);
            }
            ft2.commit();
        }
    }

    @Override
    public final Fragment createFragment() {
        return new LoginFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Set to 1 only when the emoji title is written, and then the action bar's own title is
        // hidden after setSupportActionBar.
        int spookyEmoji = 0;
        // Customize event emoji
        TextView view = (EmojiTextView) toolbar.findViewById(R.id.toolbar_title);
        SharedPreferences prefs = this.getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE);
        if (!prefs.getBoolean("event_emoji_off", false)) {
            k_2 valueHandler = remoteConfigComponent.h;
            e_2 activatedConfigs = valueHandler.c;
            // The activated values are searched first, then valueHandler.d; if neither holds the
            // key, the empty string fails the length check below and the title stays plain.
            String emoji = k_2.d(activatedConfigs, "holiday_emoji");
            if (emoji != null) {
                valueHandler.b(k_2.c(activatedConfigs), "holiday_emoji");
            } else {
                emoji = k_2.d(valueHandler.d, "holiday_emoji");
                if (emoji == null) {
                    Log.w("FirebaseRemoteConfig",
                            String.format("No value of type '%s' exists for parameter key '%s'.", "String",
                            "holiday_emoji"));
                    emoji = "";
                }
            }
            // Length counts UTF-16 units, so it must be 1 to 5; one emoji outside the Basic
            // Multilingual Plane counts as 2, so at most two of them fit.
            if (view != null && !emoji.isEmpty() && emoji.length() < 6) {
                // Values that contain an ASCII letter are not shown
                boolean matches = false;
                if (!emoji.isEmpty()) {
                    for(int i : emoji.toCharArray()) {
                        // 65–90 is A–Z and 97–122 is a–z; for example, "x1" stops at 'x' and keeps
                        // the plain title, while digits and symbols pass.
                        if((i >= 65 && i <= 90) || (i >= 97 && i <= 122)) {
                            matches = true;
                            break;
                        }
                    }
                }
                if (!matches) {
                    String string = this.getString(R.string.app_name_emoji, emoji);
                    view.setText(string);
                    spookyEmoji = 1;
                }
            }
        }

        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null && spookyEmoji != 0) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as a boxed Integer, which onCreate reads back to choose the fragment after
        // recreation.
        int selectedItemId = bottomNav.getSelectedItemId();
        outState.putSerializable("NavigationItemID", selectedItemId);
    }
}
