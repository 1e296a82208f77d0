package app.lifecycle

import app.dialog.AppDialog

/** Callback 0 dismisses [dialog]: run when its lifecycle owner is paused or destroyed. */
class DialogCallback(private val index: Int, private val dialog: AppDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
