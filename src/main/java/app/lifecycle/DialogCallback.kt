package app.lifecycle

import com.afollestad.materialdialogs.MaterialDialog

/** Callback 0 dismisses [dialog]: run when its lifecycle owner is paused or destroyed. */
class DialogCallback(private val index: Int, private val dialog: MaterialDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
