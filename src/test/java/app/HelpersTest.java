/*
 * Robolectric tests with native graphics that pin helper behaviour by calling each helper directly
 * on hand-built inputs and asserting on its return values, side effects or thrown exceptions.
 * AppTestBase resets process state and installs the app's content providers before each test. The
 * tests share only static state: the emoji registry and the FirebaseSessionsDependencies
 * singleton, which the subscriber test empties before and after use.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.sessions.api.FirebaseSessionsDependencies;
import com.google.firebase.sessions.api.SessionSubscriber;
import com.takisoft.preferencex.EditTextPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import analytics.DefaultEventLogger;
import app.emoji.EmojiRange;
import app.emoji.EmojiRangeFinder;
import app.emoji.EmojiRegistry;
import app.extras.DefaultExtras;
import app.preference.EditTextPreferenceHelper;
import app.regex.RegexMatch;
import app.session.Dependency;
import app.settings.Settings;
import app.settings2.BaseSettingsSource;
import app.shape.ShapePathBuilder;
import app.support.ResourceLookup;
import app.textview.LineHeightTextView;
import app.utils.CommonUtils;
import auth.ResultHandler;
import config.BillingCallbacks;
import config.ConfigCache;
import config.ConfigContainer;
import errors.ConfigParseException;
import io.github.dalsavan.sitsync.AppTestBase;
import io.github.dalsavan.sitsync.R;
import json.JsonEncoderConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.sync.MutexKt;
import rollouts.Rollout;
import rollouts.RolloutsState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest extends AppTestBase {
    /**
     * The first registered emoji is placed after two plain characters, so its match starts at
     * index 2; Pattern.quote keeps its characters from being read as regex syntax.
     */
    @Test
    public void emojiRangeFinderFindsARegisteredEmojiAndSkipsOtherText() {
        String emoji = EmojiRegistry.emojis.keySet().iterator().next();
        Matcher found = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(emoji)).matcher("ab" + emoji);
        assertTrue(found.find());
        // The finder maps a match whose text is a registry key to that key's registered value and
        // the match's span; for a two-character emoji the range runs from 2 to 4, the matcher's
        // end.
        EmojiRange range = (EmojiRange) EmojiRangeFinder.INSTANCE.invoke(new RegexMatch(found));
        assertSame(EmojiRegistry.emojis.get(emoji), range.emoji);
        assertEquals(2, range.range.first);
        assertEquals(2 + emoji.length(), range.range.last);

        // A match on text that is not a registered key gives null rather than a range.
        Matcher other = java.util.regex.Pattern.compile("b").matcher("ab");
        assertTrue(other.find());
        assertNull(EmojiRangeFinder.INSTANCE.invoke(new RegexMatch(other)));
    }

    @Test
    public void parseSettingsReadsASettingsJsonAndNeedsItsFeatures() throws Exception {
        BaseSettingsSource source = new BaseSettingsSource();
        // Only expires_at, one session value and one feature flag are given, so everything else
        // must come from defaults.
        JSONObject json = new JSONObject("{\"expires_at\":1234,\"session\":{\"max_custom_exception_events\":3},"
                + "\"features\":{\"collect_anrs\":true}}");
        Settings settings = source.parseSettings(source, json);
        assertEquals(1234, settings.expiresAtMillis);
        assertEquals(3, settings.sessionSettings.maxCustomExceptionEvents);
        // collectReports is not in the JSON yet reads true, so that flag defaults on.
        assertTrue(settings.featureFlags.collectReports);
        assertTrue(settings.featureFlags.collectAnrs);
        // The on-demand upload rate is not in the JSON, so 10 per minute is its default.
        assertEquals(10.0, settings.onDemandUploadRatePerMinute, 0);

        long before = System.currentTimeMillis();
        // Without expires_at, expiry is derived from cache_duration in seconds: 60 gives at least
        // now plus 60,000 ms.
        Settings cached = source.parseSettings(source, new JSONObject("{\"cache_duration\":60,\"features\":{}}"));
        assertTrue(cached.expiresAtMillis >= before + 60_000);
        // Without a session object the custom exception event limit defaults to 8.
        assertEquals(8, cached.sessionSettings.maxCustomExceptionEvents);
        // features is required: a JSON without it throws JSONException.
        assertThrows(JSONException.class, () -> source.parseSettings(source, new JSONObject("{}")));
    }

    @Test
    public void compareResourcesChoosesByKind() {
        Context context = RuntimeEnvironment.getApplication();
        ResourceLookup lookup = new BaseSettingsSource();
        // "string/app_name" is the app's; "string/selectAll" only Android's.
        assertEquals(-1, new BaseSettingsSource(9).compareResources(context, "string/app_name", lookup).choice);
        assertEquals(1, new BaseSettingsSource(9).compareResources(context, "string/selectAll", lookup).choice);
        // With 10, a name neither side resolves gives 0, while the app's own name still gives -1.
        assertEquals(0, new BaseSettingsSource(10).compareResources(context, "string/none_such", lookup).choice);
        assertEquals(-1, new BaseSettingsSource(10).compareResources(context, "string/app_name", lookup).choice);
        // The no-argument constructor gives 1 even for the app's own name.
        assertEquals(1, new BaseSettingsSource().compareResources(context, "string/app_name", lookup).choice);
        assertEquals(1.0f, new BaseSettingsSource().scaleFactor(2f, 3f), 0);
    }

    @Test
    public void appendShapePathGivesAClosedOutlineOfARectangle() {
        RectF bounds = new RectF(0, 0, 100, 50);
        Path path = new Path();
        // A default ShapeAppearanceModel has zero-size corners, so at interpolation 1 the path's
        // exact bounds equal the 100 by 50 rectangle.
        new ShapePathBuilder().appendShapePath(new ShapeAppearanceModel(), 1f, bounds, null, path);
        RectF outline = new RectF();
        path.computeBounds(outline, true);
        assertEquals(bounds, outline);
        assertFalse(path.isEmpty());
    }

    @Test
    public void firstDimensionPixelSizeTakesTheFirstSizeGiven() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attributes = Robolectric.buildAttributeSet().addAttribute(R.attr.lineHeight, "12px").build();
        // Index 0 is textSize, left unset, and index 1 is lineHeight; the framework id comes first
        // because obtainStyledAttributes expects ids in ascending order.
        TypedArray values = context.obtainStyledAttributes(attributes, new int[]{android.R.attr.textSize, R.attr.lineHeight});
        // The indexes are tried in order: unset index 0 is skipped and index 1 gives 12 px.
        assertEquals(12, LineHeightTextView.getFirstDimensionPixelSize(context, values, 0, 1));
        // When no given index holds a value the result is -1.
        assertEquals(-1, LineHeightTextView.getFirstDimensionPixelSize(context, values, 0));
        values.recycle();
    }

    @Test
    public void theEditTextHelperAppliesThePreferencesAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.inputType, "number").addAttribute(android.R.attr.maxLines, "1").build();
        EditTextPreference preference = new EditTextPreference(context, attributes);
        EditText editText = new EditText(context);
        // The preference keeps the XML attributes it was built with, and the helper copies
        // inputType and maxLines onto a separate EditText.
        new EditTextPreferenceHelper(preference).applyTextViewAttributes(editText);
        assertEquals(InputType.TYPE_CLASS_NUMBER, editText.getInputType());
        assertEquals(1, editText.getMaxLines());
    }

    @Test
    public void theHelperWritesJsonThroughItsEncoders() {
        Map<Class<?>, Function1<Object, Map<String, Object>>> types = new LinkedHashMap<>();
        // Each encoder turns an instance of its class into a map; RectF here becomes only its
        // width.
        types.put(RectF.class, rect -> Collections.singletonMap("width", (Object) ((RectF) rect).width()));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", "Ada");
        json.put("none", null);
        json.put("box", new RectF(0, 0, 2, 1));
        json.put("list", new int[]{1, 2});
        EditTextPreferenceHelper helper = new EditTextPreferenceHelper(
                new JsonEncoderConfig(types, Collections.emptyMap(), null, true));
        // With this config the null entry is dropped, the RectF goes through its encoder, the int
        // array becomes a JSON array, and LinkedHashMap keeps insertion order.
        assertEquals("{\"name\":\"Ada\",\"box\":{\"width\":2.0},\"list\":[1,2]}", helper.toJsonString(json));
        // An object with no matching encoder gives an empty string, not an exception.
        assertEquals("", helper.toJsonString(new Object()));
    }

    @Test
    public void rolloutsTakeTheActiveValueThenTheDefaultAndReportActiveReads() throws Exception {
        // The active config holds a, and its 7 reappears in the recorded access; the defaults hold
        // b.
        ConfigContainer active = new ConfigContainer(new JSONObject("{\"a\":\"on\"}"), new JSONArray(), 7);
        ConfigCache defaults = new ConfigCache(new ConfigContainer(new JSONObject("{\"b\":\"off\"}"), null, 0));
        BillingCallbacks callbacks = new BillingCallbacks(new ConfigCache(active), defaults);
        // Three rollouts: r1 names a plus x, which no config holds; r2 is served only by the
        // defaults; r3 has no keys. 99 becomes every rollout's timestamp.
        ConfigContainer config = new ConfigContainer(null, new JSONArray("[{\"rolloutId\":\"r1\",\"variantId\":\"v\","
                + "\"affectedParameterKeys\":[\"a\",\"x\"]},{\"rolloutId\":\"r2\",\"variantId\":\"w\","
                + "\"affectedParameterKeys\":[\"b\"]},{\"rolloutId\":\"r3\",\"variantId\":\"u\","
                + "\"affectedParameterKeys\":[]}]"), 99);
        RolloutsState state = new EditTextPreferenceHelper(callbacks).parseRolloutsState(config);

        Map<String, String> values = new LinkedHashMap<>();
        for (Rollout rollout : state.rollouts) {
            values.put(rollout.rolloutId, rollout.parameterKey + "=" + rollout.parameterValue);
            assertEquals(99, rollout.timestamp);
        }
        // a comes from the active config; x, held nowhere, leaves no later r1 entry over it.
        assertEquals("a=on", values.get("r1"));
        // b falls back to the defaults.
        assertEquals("b=off", values.get("r2"));
        // A rollout with no keys still yields an entry, with an empty key and value.
        assertEquals("=", values.get("r3"));
        // Only the read served by the active config is recorded, paired with that config's 7; the
        // default read of b is not.
        assertEquals(Collections.singletonList("a=7"), callbacks.accesses);

        // A rollout without variantId makes parsing fail with ConfigParseException.
        ConfigContainer broken = new ConfigContainer(null, new JSONArray("[{\"rolloutId\":\"r1\",\"affectedParameterKeys\":[]}]"), 1);
        assertThrows(ConfigParseException.class, () -> new EditTextPreferenceHelper(callbacks).parseRolloutsState(broken));
    }

    @Test
    public void theHelperLogsAnalyticsBundlesAndFailsOnAnotherDelegate() {
        Bundle bundle = new Bundle();
        new EditTextPreferenceHelper(new DefaultEventLogger(
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())))
                .logEvent(bundle);
        // The helper casts its delegate when logging, so any other delegate throws
        // ClassCastException at logEvent.
        assertThrows(ClassCastException.class, () -> new EditTextPreferenceHelper(new Object()).logEvent(bundle));
    }

    @Test
    public void registeredSubscribersAreReadUnderTheirLocksAndAMissingOneFails() throws Exception {
        FirebaseSessionsDependencies registry = FirebaseSessionsDependencies.INSTANCE;
        // The registry is a process-wide singleton, so it is emptied first and again at the end.
        registry.dependencies.clear();
        Dependency crashlytics = new Dependency(MutexKt.Mutex(false));
        SessionSubscriber subscriber = new SessionSubscriber() {
        };
        crashlytics.subscriber = subscriber;
        registry.dependencies.put(SessionSubscriber.Name.CRASHLYTICS, crashlytics);
        // getRegisteredSubscribers suspends, so it is called inside runBlocking with the lambda's
        // continuation.
        Object subscribers = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> registry.getRegisteredSubscribers(continuation));
        assertEquals(Collections.singletonMap(SessionSubscriber.Name.CRASHLYTICS, subscriber), subscribers);
        // The dependency's mutex is released after the read.
        assertFalse(crashlytics.mutex.isLocked());

        // A dependency with no subscriber set makes the whole read fail with
        // IllegalStateException.
        registry.dependencies.put(SessionSubscriber.Name.PERFORMANCE, new Dependency(MutexKt.Mutex(false)));
        assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> registry.getRegisteredSubscribers(continuation)));
        registry.dependencies.clear();
    }

    @Test
    public void aTaskResumesItsCoroutineWithItsResultOrItsFailure() throws Exception {
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            kotlinx.coroutines.CancellableContinuationImpl waiting = new kotlinx.coroutines.CancellableContinuationImpl(
                    kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
            // A CancellableContinuationImpl must get initCancellability before use; because the
            // task is already complete, the handler resumes it at once and getResult returns the
            // value instead of suspending.
            waiting.initCancellability();
            new ResultHandler(waiting).onComplete(Tasks.forResult("done"));
            return waiting.getResult();
        });
        assertEquals("done", result);
        assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> {
                    kotlinx.coroutines.CancellableContinuationImpl waiting = new kotlinx.coroutines.CancellableContinuationImpl(
                            kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
                    waiting.initCancellability();
                    // A failed task resumes the continuation with its exception, which runBlocking
                    // rethrows.
                    new ResultHandler(waiting).onComplete(Tasks.forException(new IllegalStateException("no")));
                    return waiting.getResult();
                }));
    }

    @Test
    public void extrasStartAsACopyOfTheGivenOnes() {
        DefaultExtras first = new DefaultExtras();
        assertTrue(first.map.isEmpty());
        first.map.put(androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, "k");
        // The copy constructor copies the entries: clearing the first map afterwards leaves the
        // copy's key in place.
        DefaultExtras copy = new DefaultExtras(first);
        first.map.clear();
        assertEquals("k", copy.get(androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY));
    }

    @Test
    public void commonUtilsChecksCastsAndSuppressedExceptions() {
        // A null function passes the arity check; a one-argument function passes for 1 and throws
        // ClassCastException for 2.
        CommonUtils.checkFunctionCast(1, null);
        CommonUtils.checkFunctionCast(1, (Function1<Object, Object>) value -> value);
        assertThrows(ClassCastException.class, () -> CommonUtils.checkFunctionCast(2, (Function1<Object, Object>) v -> v));
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.checkArgumentFormatted(false, "%s!", "bad"));
        Exception main = new Exception("main");
        Exception other = new Exception("other");
        // Adding an exception to itself is skipped, since Throwable.addSuppressed rejects
        // self-suppression, so only other is kept.
        CommonUtils.addSuppressedCompat(main, other);
        CommonUtils.addSuppressedCompat(main, main);
        assertEquals(1, main.getSuppressed().length);
        // 2 minutes is 2 × 60 × 1000 = 120,000 ms.
        assertEquals(120_000L, CommonUtils.convertDuration(2, app.time.DurationScale.MINUTES, app.time.DurationScale.MILLISECONDS));
    }
}
