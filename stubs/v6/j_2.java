/*
 * Stand-in for Remote Config's fetch handler, under the name and fields the code uses. There is no
 * server to fetch from (see w2.i_2).
 */
package v6;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class j_2 {
    /** Twelve hours, the default minimum interval between fetches. */
    public static final long i = 43200L;

    public final Executor c;
    /** Fetched values. */
    public final e_2 e;
    public final m_2 g;
    public final Map<String, String> h = new HashMap<>();

    public j_2(e_2 fetched, m_2 metadata, Executor executor) {
        this.e = fetched;
        this.g = metadata;
        this.c = executor;
    }
}
