/*
 * Stand-in for the configuration of Firebase's JSON data encoder.
 */
package json;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * How objects are written as JSON (see JsonEncoderContext): by class, an object encoder gives an
 * object's fields (a Map of names to values) and a value encoder a plain value that stands for
 * it; defaultEncoder, when set, does either for the remaining classes. With omitNulls, fields
 * that are null are left out.
 */
public final class JsonEncoderConfig {
    public final Map<Class<?>, Function1<Object, Map<String, Object>>> typeEncoders;
    public final Map<Class<?>, Function1<Object, Object>> valueEncoders;
    public final Function1<Object, Object> defaultEncoder;
    public final boolean omitNulls;

    public JsonEncoderConfig(Map<Class<?>, Function1<Object, Map<String, Object>>> typeEncoders,
            Map<Class<?>, Function1<Object, Object>> valueEncoders, Function1<Object, Object> defaultEncoder,
            boolean omitNulls) {
        this.typeEncoders = typeEncoders;
        this.valueEncoders = valueEncoders;
        this.defaultEncoder = defaultEncoder;
        this.omitNulls = omitNulls;
    }
}
