/*
 * Stand-in for Google Fit's sign-in options extension: the scopes an account must have granted to
 * use Google Fit.
 */
package app.fitness;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FitnessApiOptions {
    public final Set<Scope> scopes;

    public FitnessApiOptions(ScopeBuilder builder) {
        this.scopes = new LinkedHashSet<>(builder.scopes);
    }
}
