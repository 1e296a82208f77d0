package app.extras;

import androidx.lifecycle.x0_2;

import app.functions.UnaryFunction;

public final class TypedClassHolder {
    public final Class type;

    public final UnaryFunction converter;

    /**
     * Only the class varies; every instance gets the same converter, x0_2.s.
     */
    public TypedClassHolder(Class type) {
        this.type = type;
        this.converter = x0_2.s;
    }
}
