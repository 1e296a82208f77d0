/*
 * Stand-in for the builder of Google Fit's sign-in options: the scopes that reading and writing the
 * chosen data types need.
 */
package app.fitness;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ScopeBuilder {
    public final Set<Scope> scopes = new LinkedHashSet<>();

    public ScopeBuilder(int version) {
    }
}
