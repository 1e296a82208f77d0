package app.extras;

import androidx.lifecycle.SavedStateHandlesVM;

import kotlin.jvm.functions.Function1;

public final class TypedClassHolder {
    public final Class type;

    public final Function1 converter;

    /**
     * Only the class varies; every instance gets the same converter, which makes the saved-state
     * handles view model from a view model's creation extras.
     */
    public TypedClassHolder(Class type) {
        this.type = type;
        this.converter = extras -> new SavedStateHandlesVM();
    }
}
