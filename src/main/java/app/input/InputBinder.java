/*
 * When bound to an EditTextPreference, it sets the number input class, so the keyboard offers
 * digits without a sign or a decimal point.
 */
package app.input;

import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

/**
 * The duration fields (hours and minutes) take whole numbers.
 */
public final class InputBinder implements EditTextPreference.OnBindEditTextListener {
    @Override
    public void onBindEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
