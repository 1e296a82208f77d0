/*
 * Stand-in for the parcel that carries a sign-in options extension (such as Google Fit's) of one
 * type.
 */
package app.signin;

import android.os.Bundle;

public final class ExtensionParcel {
    public final int version;
    public final int type;
    public final Bundle bundle;

    public ExtensionParcel(int version, int type, Bundle bundle) {
        this.version = version;
        this.type = type;
        this.bundle = bundle;
    }
}
