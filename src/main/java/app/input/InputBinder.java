package app.input;

import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

/**
 * Binders 3 (hours) and 4 (minutes): the duration fields take whole numbers.
 */
public final class InputBinder implements EditTextPreference.OnBindEditTextListener {
    public final int index;

    public InputBinder(int index) {
        this.index = index;
    }

    @Override
    public void onBindEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
