/*
 * A function object with no arguments, so it can be passed wherever a () -> Unit callback is
 * taken.
 */
package app.lifecycle

import com.afollestad.materialdialogs.MaterialDialog

/** Dismisses [dialog]: run when its lifecycle owner is paused or destroyed. */
class DialogCallback(private val dialog: MaterialDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
