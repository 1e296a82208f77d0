/*
 * Lets an implementer supply only applyTextViewAttributes: the default onBindEditText, called when
 * the preference dialog binds its EditText, forwards straight to it.
 */
package widget;

import android.widget.EditText;

import androidx.preference.EditTextPreference;

/**
 * Sets up the EditText of an EditTextPreference's dialog when the dialog binds it.
 */
public interface EditTextBinder extends EditTextPreference.OnBindEditTextListener {
    void applyTextViewAttributes(EditText editText);

    @Override
    default void onBindEditText(EditText editText) {
        applyTextViewAttributes(editText);
    }
}
