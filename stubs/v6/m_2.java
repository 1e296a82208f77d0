/*
 * Stand-in for Remote Config's fetch metadata, under the name the code uses.
 */
package v6;

import android.content.SharedPreferences;

public final class m_2 {
    public final SharedPreferences a;

    public m_2(SharedPreferences preferences) {
        this.a = preferences;
    }
}
