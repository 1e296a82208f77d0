/*
 * Declares JSON output, either returned as a string or written to a Writer.
 */
package encoding;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes objects as JSON text.
 */
public interface TextEncoder {
    String toJsonString(Object json);

    void writeJson(Object json, Writer writer) throws IOException;
}
