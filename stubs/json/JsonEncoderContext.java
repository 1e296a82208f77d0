/*
 * Stand-in for Firebase's JSON data encoder: it writes values as JSON through android.util.JsonWriter.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Writes values as JSON to a writer, with the encoders of a JsonEncoderConfig. Strings, numbers,
 * booleans, maps, collections and arrays are written as they are; other objects go through their
 * class's encoder, or else the default one, and fail without either.
 */
public final class JsonEncoderContext {
    public final JsonWriter output;
    private final Map<Class<?>, Function1<Object, Map<String, Object>>> typeEncoders;
    private final Map<Class<?>, Function1<Object, Object>> valueEncoders;
    private final Function1<Object, Object> defaultEncoder;
    private final boolean omitNulls;

    public JsonEncoderContext(Writer writer, Map<Class<?>, Function1<Object, Map<String, Object>>> typeEncoders,
            Map<Class<?>, Function1<Object, Object>> valueEncoders, Function1<Object, Object> defaultEncoder,
            boolean omitNulls) {
        this.output = new JsonWriter(writer);
        this.typeEncoders = typeEncoders;
        this.valueEncoders = valueEncoders;
        this.defaultEncoder = defaultEncoder;
        this.omitNulls = omitNulls;
    }

    public JsonEncoderContext encode(Object value) throws IOException {
        if (value == null) {
            output.nullValue();
        } else if (value instanceof Number) {
            output.value((Number) value);
        } else if (value instanceof Boolean) {
            output.value((Boolean) value);
        } else if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            output.value(value.toString());
        } else if (value instanceof Map) {
            output.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null || !omitNulls) {
                    output.name(String.valueOf(entry.getKey()));
                    encode(entry.getValue());
                }
            }
            output.endObject();
        } else if (value instanceof Iterable) {
            output.beginArray();
            for (Object item : (Iterable<?>) value) {
                encode(item);
            }
            output.endArray();
        } else if (value.getClass().isArray()) {
            output.beginArray();
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                encode(java.lang.reflect.Array.get(value, i));
            }
            output.endArray();
        } else if (typeEncoders.containsKey(value.getClass())) {
            encode(typeEncoders.get(value.getClass()).invoke(value));
        } else if (valueEncoders.containsKey(value.getClass())) {
            encode(valueEncoders.get(value.getClass()).invoke(value));
        } else if (defaultEncoder != null) {
            encode(defaultEncoder.invoke(value));
        } else {
            throw new IOException("No encoder for " + value.getClass());
        }
        return this;
    }

    /** Ends the JSON; the writer then holds all of it. */
    public void finish() throws IOException {
        output.flush();
    }
}
