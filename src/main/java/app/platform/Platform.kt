/*
 * Two process-wide constants, each read once when its object is first used: the SDK level and the
 * reflected addSuppressed method.
 */
package app.platform

import android.os.Build
import java.lang.reflect.Method

/** The Android SDK version the app runs on. */
object SdkVersion {
    @JvmField
    val value: Int? = Build.VERSION.SDK_INT
}

/** Throwable.addSuppressed, found by reflection, or null where it is missing. */
object SuppressedReflection {
    @JvmField
    val addSuppressed: Method? = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
}
