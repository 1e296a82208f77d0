/*
 * A static font helper. resolveFont asks ResourcesCompat.getFont for the id alone and drops every
 * other argument.
 */
package app.res

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

/** Loads font resources. */
object FontResources {
    /**
     * Gives each thread its own TypedValue slot.
     */
    @JvmField
    val typedValueCache = ThreadLocal<TypedValue>()

    /** The font with this resource id; value, style and the rest are ignored. */
    @JvmStatic
    fun resolveFont(
        context: Context, id: Int, value: TypedValue, style: Int, handler: Handler?,
        isRequestFromLayoutInflator: Boolean, isCachedOnly: Boolean
    ): Typeface? = ResourcesCompat.getFont(context, id)
}
