package io.github.dalsavan.sitsync.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.x_2;
import androidx.lifecycle.j0_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vanniktech.emoji.EmojiTextView;

import app.sync.BillingInfoFragment;
import core.ContentFragment;
import app.sync.HiltActivity;
import app.sync.OneTimeReviewFragment;
import app.sync.SettingsFragment;
import app.sync.SettingsFragment2;

import app.db.presets.a1_2;
import app.db.presets.i0_2;
import app.db.presets.t_2;
import app.db.presets.v0_2;

import e4.r_2;

import h1.c0_2;

import io.github.dalsavan.sitsync.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import k5.g_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import q3.h_2;

import security.AppSecurity;

import u6.a_2;
import u6.b_2;

import v6.e_2;
import v6.f_2;
import v6.j_2;
import v6.k_2;
import v6.m_2;

/**
 * Hosts four fragments switched by the bottom navigation. Remote config defaults are loaded from
 * XML and a fetch is started before the base onCreate runs.
 */
public class MainActivity extends HiltActivity {
    public BottomNavigationView bottomNav;
    public final n0_2 fragmentManager = K.v();

    public final j0_2 selectedFragment = new j0_2();

    public x_2 continuousFragment, oneTimeFragment, infoFragment, oneTimeReviewFragment;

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
                // Each entry holds a key tag and a value tag whose text is collected until the
                // entry closes. For example, key "holiday_emoji" with value "x" becomes one map
                // pair.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or value is logged and dropped rather than
                            // stored with a null.
                            if (key != null && value != null) {
                                defaultMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Both are reset at every entry end, so a key from one entry never
                            // pairs with a value from the next.
                            key = null;
                            value = null;
                        }
                        // tagName is cleared at any end tag, so text between tags is not treated
                        // as a key or value.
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
            // On a parse error, entries read before the failure stay in the map and are still
            // applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            f_2 builder = v6.g_2.c();
            builder.a = new JSONObject(defaultMap);
            v6.g_2 defaults = builder.a();
            remoteConfigComponent.f.d(defaults).i(emptyCallback, new m5.b_2(0));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            h_2.w(null);
        }

        // fetch it if possible:
        j_2 fetcher = remoteConfigComponent.g;
        m_2 configSettings = fetcher.g;

        // The stored minimum fetch interval is used, falling back to j_2.i when none is saved.
        long l = configSettings.a.getLong("minimum_fetch_interval_in_seconds", j_2.i);

        // This copy lets the fetch-type header be added without changing fetcher.h.
        HashMap<String, String> hashMap = new HashMap<String, String>(fetcher.h);
        hashMap.put("X-Firebase-RC-Fetch-Type", "BASE/1");

        e4.i_2 configTask = fetcher.e.b();
        w2.i_2 fetchCall = new w2.i_2(fetcher, l, hashMap);
        r_2 fetchTask = configTask.e(fetcher.c, fetchCall).i(
                emptyCallback,
                new m5.b_2(1)
        );
        a_2 remoteConfigUpdateListener = new a_2(remoteConfigComponent);
        fetchTask.i(remoteConfigComponent.c, remoteConfigUpdateListener);

        t_2.l(
                AppSecurity.create(
                        h_2.E(this)
                )
        );

        super.onCreate(savedInstanceState);
        x_2 current = null;

        // Create fragments once and keep them:
        if (savedInstanceState == null) {
            // 初始化四个fragment的实例
            continuousFragment = new SettingsFragment();
            oneTimeFragment = new SettingsFragment2();
            infoFragment = new BillingInfoFragment();

            oneTimeReviewFragment = new OneTimeReviewFragment();
            current = oneTimeFragment;
        } else {
            // The item id was stored as a boxed Integer by onSaveInstanceState.
            Serializable savedItemId = savedInstanceState.getSerializable("NavigationItemID");

            // On recreation the fragments are found by tag. These tags must match the ones used
            // when the fragments were added.
            continuousFragment = fragmentManager.C("continuous");
            oneTimeFragment = fragmentManager.C("onetime");
            oneTimeReviewFragment = fragmentManager.C("onetimereview");
            infoFragment = fragmentManager.C("info");

            if (savedItemId != null) {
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

        // With no saved id, the one-time fragment is shown.
        if (current == null) {
            current = oneTimeFragment;
        }

        // Initialize BottomNavigationView
        bottomNav = findViewById(R.id.bottom_nav);

        // Set item selection listener
        bottomNav.setOnNavigationItemSelectedListener(
                new b.a_2(this));

        final o_2 selectionObserver = new o_2(1, this);
        selectedFragment.d(this, selectionObserver);

        // The value is set after the observer is registered.
        selectedFragment.j(current);

        // Fragments are added only on first creation; after recreation they are looked up by tag
        // above instead.
        if (savedInstanceState == null) {
            // Add all fragments to the fragment manager and immediately hide them
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fragmentManager);

            // Three fragments share container2 and the review fragment has its own container. All
            // four are added hidden, so only the ones shown by the second transaction are visible.
            ft.f(R.id.fragment_container2, oneTimeFragment, "onetime", 1);
            ft.h(oneTimeFragment);

            ft.f(R.id.fragment_container3, oneTimeReviewFragment, "onetimereview", 1);
            ft.h(oneTimeReviewFragment);

            ft.f(R.id.fragment_container2, continuousFragment, "continuous", 1);
            ft.h(continuousFragment);

            ft.f(R.id.fragment_container2, infoFragment, "info", 1);
            ft.h(infoFragment);

            ft.e(false);

            androidx.fragment.app.a_2 ft2 = new androidx.fragment.app.a_2(fragmentManager);

            // Then show the selected one:
            ft2.k(current);

            // Show both review page & Settings page if is onetime:
            if (current instanceof SettingsFragment2) {
                ft2.k(oneTimeReviewFragment);
            }
            ft2.e(false);
        }
    }

    @Override
    public final x_2 createFragment() {
        return new ContentFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Set to 1 only when the event emoji was put into the title.
        int spookyEmoji = 0;
        // Customize event emoji
        TextView view = (EmojiTextView) toolbar.findViewById(R.id.toolbar_title);
        SharedPreferences prefs = this.getSharedPreferences(c0_2.a(this), 0);
        if (!prefs.getBoolean("event_emoji_off", false)) {
            k_2 valueHandler = remoteConfigComponent.h;
            e_2 activatedConfigs = valueHandler.c;
            // The activated value comes first, then the defaults. When neither has the key, the
            // empty string keeps the title unchanged.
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
            // Only 1 to 5 UTF-16 chars are allowed. For example, a two-char surrogate-pair emoji
            // passes, while a 6-char string is skipped.
            if (view != null && !emoji.isEmpty() && emoji.length() < 6) {
                // Values that contain an ASCII letter are not shown
                boolean matches = false;
                if (!emoji.isEmpty()) {
                    for(int i : emoji.toCharArray()) {
                        // These are the ranges A–Z (65–90) and a–z (97–122). A value like "ab"
                        // leaves the title unchanged.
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
        i0_2 delegate = (i0_2) u();
        // The toolbar is installed only when the delegate's host is an Activity.
        if (delegate.A instanceof Activity) {
            delegate.C();
            o3.a_2 actionBar = delegate.F;
            if (actionBar instanceof a1_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The previous action bar is released before the toolbar-backed one replaces it.
            delegate.G = null;
            if (actionBar != null) {
                actionBar.J();
            }
            delegate.F = null;
            Object host = delegate.A;
            v0_2 toolbarActionBar = new v0_2(toolbar,
                    host instanceof Activity ? ((Activity) host).getTitle() : delegate.H, delegate.D);
            delegate.F = toolbarActionBar;
            delegate.D.s = toolbarActionBar.m;
            toolbar.setBackInvokedCallbackEnabled(true);
            delegate.b();
        }

        if (v() != null && spookyEmoji != 0) {
            v().f0();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selected navigation item is saved under the key onCreate reads, so the same fragment
        // is restored.
        int selectedItemId = bottomNav.getSelectedItemId();
        outState.putSerializable("NavigationItemID", selectedItemId);
    }
}
