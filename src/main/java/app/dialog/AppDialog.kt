package app.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/** The app's dialogs are material dialogs. */
typealias AppDialog = MaterialDialog

/** The context that [AppDialog] was created with. */
val AppDialog.dialogContext: Context
    get() = windowContext
