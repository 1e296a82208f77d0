/*
 * Stand-in for Google Play services' failure that the user could resolve.
 */
package app.errors;

import com.google.android.gms.common.api.Status;

public final class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
