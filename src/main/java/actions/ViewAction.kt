/*
 * Being a fun interface, a Kotlin lambda can stand in wherever a ViewAction is expected.
 */
package actions

import android.view.View

/** An action run when a view is long-clicked; it tells whether it handled the click. */
fun interface ViewAction {
    fun longClicked(view: View): Boolean
}
