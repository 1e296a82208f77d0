/*
 * Configures the EditText of a preference dialog, forwards analytics events, writes JSON through a
 * configured encoder and turns rollout metadata into a RolloutsState. The only state is the
 * delegate field, and each method that uses it casts it to the type it needs: an
 * EditTextPreference, an event logger, a lock, a JSON encoder configuration or a holder of config
 * caches. The methods do not call each other except that toJsonString goes through writeJson, and
 * the text-view method reads private preference fields through preferenceField.
 */
package app.preference;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.collection.SparseArrayCompat;

import com.takisoft.preferencex.EditTextPreference;

import placement.Placement;
import placement.TemplateProvider;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashSet;

import compat.Api26Provider;
import compat.ItemInfo;
import compat.LegacyProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.BillingCallbacks;
import config.ConfigCache;
import config.ConfigContainer;

import analytics.DefaultEventLogger;
import analytics.EventLogger;
import encoding.TextEncoder;
import errors.ConfigParseException;
import events.BundleListener;
import json.JsonEncoderConfig;
import json.JsonEncoderContext;
import rollouts.Rollout;
import rollouts.RolloutBuilder;
import rollouts.RolloutsState;
import sync.Monitor;
import widget.EditTextBinder;

public class EditTextPreferenceHelper implements TextEncoder, BundleListener, EditTextBinder, TemplateProvider {

    /**
     * Set by a constructor and never replaced here; a method whose cast does not match the
     * delegate's actual type throws ClassCastException.
     */
    public Object delegate;

    public EditTextPreferenceHelper() {
        // Devices on API 26 (O) or newer get an Api26Provider, older ones a LegacyProvider, and
        // both are handed this helper.
        delegate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Api26Provider(this) : new LegacyProvider(this);
    }

    @Override
    public void applyTextViewAttributes(EditText editText) {
        // The flag is read by reflection, and when it is true the surrounding layout is left
        // untouched.
        if (!(Boolean) preferenceField(delegate, "disableMessagePaddingFix")) {
            ((EditTextPreference) delegate).getClass();

            // Drop the bottom margin of the dialog's message view.
            ViewParent parent = editText.getParent();

            // Nothing changes if the parent is not a ViewGroup, if it has no android.R.id.message
            // child, or if that child's params carry no margins.
            if (parent instanceof ViewGroup) {
                View message = ((ViewGroup) parent).findViewById(android.R.id.message);

                if (message != null) {
                    ViewGroup.LayoutParams lps = message.getLayoutParams();

                    if (lps instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                        mlps.bottomMargin = 0;
                        // Setting the params again makes the view lay itself out with the new
                        // margin.
                        message.setLayoutParams(mlps);
                    }
                }
            }
        }

        // The map's keys are attribute ids and only the raw int data of each TypedValue is used.
        SparseArrayCompat<TypedValue> attributes =
                (SparseArrayCompat<TypedValue>) preferenceField(this.delegate, "editTextAttributes");
        int size = attributes.size();

        for (int i = 0; i < size; i++) {
            int attr = attributes.keyAt(i);
            int data = attributes.valueAt(i).data;

            // Keys not listed below are skipped, and each value is passed to its setter unchanged.
            switch (attr) {
                case android.R.attr.inputType:
                    editText.setInputType(data);
                    break;
                case android.R.attr.maxLines:
                    editText.setMaxLines(data);
                    break;
                case android.R.attr.lines:
                    editText.setLines(data);
                    break;
                case android.R.attr.minLines:
                    editText.setMinLines(data);
                    break;
                case android.R.attr.maxEms:
                    editText.setMaxEms(data);
                    break;
                case android.R.attr.ems:
                    editText.setEms(data);
                    break;
                case android.R.attr.minEms:
                    editText.setMinEms(data);
                    break;
                case android.R.attr.textAllCaps:
                    // Only a data value of 1 turns all caps on, so 0 or any other value turns it
                    // off.
                    editText.setAllCaps(data == 1);
                    break;
            }
        }

        // The bind listener runs last, so whatever it sets on the EditText wins over the
        // attributes applied above.
        if (((EditTextPreference) delegate).getOnBindEditTextListener() != null) {
            ((EditTextPreference) delegate).getOnBindEditTextListener().onBindEditText(editText);
        }
    }

    /** A field that the preference keeps private: its attributes and its padding-fix flag. */
    private static Object preferenceField(Object preference, String name) {
        // The field is looked up on EditTextPreference itself, not on a subclass, and a missing or
        // unreadable field surfaces as an IllegalStateException.
        try {
            Field field = EditTextPreference.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(preference);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores the given object as the delegate.
     */
    public EditTextPreferenceHelper(Object delegate) {
        this.delegate = delegate;
    }

    // Leaves the delegate unset.
    public EditTextPreferenceHelper(int unused) {
    }

    /**
     * Reports every command as not handled.
     */
    public boolean handleCommand(int commandId, int seq, Bundle arguments) {
        return false;
    }

    @Override
    public Object getTemplate(Placement placement) {
        // No template is offered for any placement.
        return null;
    }

    /**
     * Returns null for every ad type.
     */
    public ItemInfo getCustomView(int adType) {
        return null;
    }

    /**
     * Returns null for every index.
     */
    public ItemInfo getItemAt(int index) {
        return null;
    }

    /**
     * Forwards the bundle to the delegate logger under the fixed origin "clx" and event name
     * "_ae".
     */
    @Override
    public void logEvent(Bundle bundle) {
        ((DefaultEventLogger) (EventLogger) delegate).logEvent("clx", "_ae", bundle);
    }

    /**
     * Entering and leaving the empty block also makes writes done by earlier holders of that lock
     * visible to this thread.
     */
    public void syncOnDelegate() {
        // Waits until no other thread holds the delegate's lock.
        synchronized ((Monitor) delegate) {
        }
    }

    /**
     * Encodes into memory and returns the text, so the caller needs no Writer.
     */
    public String toJsonString(Object json) {
        StringWriter sr = new StringWriter();

        // A StringWriter does not throw.
        try { writeJson(json, sr); } catch (IOException e) {}

        return sr.toString();
    }

    public void writeJson(Object json, Writer writer) throws IOException {
        // The encoder takes its type encoders, value encoders, fallback encoder and null-omission
        // setting from the delegate's configuration.
        JsonEncoderContext jsonWriter = new JsonEncoderContext(writer,
          ((JsonEncoderConfig) delegate).typeEncoders,
          ((JsonEncoderConfig) delegate).valueEncoders,
          ((JsonEncoderConfig) delegate).defaultEncoder,
          ((JsonEncoderConfig) delegate).omitNulls);
        jsonWriter.encode(json);
        // finish runs after the single encode call and before the flush.
        jsonWriter.finish();
        // flush the encoder's underlying output
        jsonWriter.output.flush();
    }

    /**
     * Each entry of the container's rollouts array becomes one Rollout, and every Rollout carries
     * the same container timestamp.
     */
    public RolloutsState parseRolloutsState(ConfigContainer configContainer) throws ConfigParseException {
        JSONArray rollouts = configContainer.rollouts;
        long timestamp = configContainer.timestamp;
        HashSet rolloutsMetadata = new HashSet<>();
        try {
            for (int i = 0; i < rollouts.length(); i++) {
                JSONObject rolloutJsonObject = rollouts.getJSONObject(i);
                String rolloutId = rolloutJsonObject.getString("rolloutId");
                JSONArray rawAffectedParameterKeys = rolloutJsonObject.getJSONArray("affectedParameterKeys");
                // When a rollout lists several keys, only the first one is kept.
                if (rawAffectedParameterKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                      String.format("Rollout has multiple affected parameter keys."
                          + "Only the first key will be included in RolloutsState. rolloutId: %s,"
                          + " affectedParameterKeys: %s", rolloutId, rawAffectedParameterKeys));
                }
                // For ["a","b"] this yields "a", and for an empty array it yields "".
                String affectedParameterKey = rawAffectedParameterKeys.optString(0, "");
                BillingCallbacks handler = (BillingCallbacks) delegate;
                ConfigCache activeCache = handler.activeCache;
                // The value is looked up first in the active cache, then in the default cache, and
                // otherwise becomes "".
                String affectedParameterValue = BillingCallbacks.readString(activeCache, affectedParameterKey);
                // A passed in value of null signifies that an active value doesn't exist for the given key, so try
                // to get a default value.
                if (affectedParameterValue != null) {
                    // Only a hit in the active cache is reported as an access, together with the
                    // active container and the key.
                    handler.reportAccess(BillingCallbacks.readContainer(activeCache), affectedParameterKey);
                } else {
                    affectedParameterValue = BillingCallbacks.readString(handler.defaultCache, affectedParameterKey);

                    if (affectedParameterValue == null) {
                        Log.w("FirebaseRemoteConfig",
                          String.format("No value of type '%s' exists for parameter key '%s'.",
                            "String", affectedParameterKey));
                        affectedParameterValue = "";
                    }
                }
                // Reading the field initializes the Rollout class.
                int kind = Rollout.KIND;
                RolloutBuilder rolloutBuilder = new RolloutBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                rolloutBuilder.rolloutId = rolloutId;
                String variantId = rolloutJsonObject.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                rolloutBuilder.variantId = variantId;
                if (affectedParameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                rolloutBuilder.parameterKey = affectedParameterKey;
                rolloutBuilder.parameterValue = affectedParameterValue;
                rolloutBuilder.timestamp = timestamp;
                rolloutBuilder.setFlags |= 1;
                rolloutsMetadata.add(rolloutBuilder.build());
            }
        } catch (JSONException e) {
            // Any JSON error aborts the whole parse, for example an entry that is not an object or
            // lacks rolloutId, affectedParameterKeys or variantId. No partial RolloutsState is
            // returned.
            throw new ConfigParseException("Exception parsing rollouts metadata to create RolloutsState.", e);
        }
      return new RolloutsState(rolloutsMetadata);
    }
}
