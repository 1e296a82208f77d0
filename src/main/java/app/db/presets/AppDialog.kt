/*
 * Builds an AppCompat dialog whose content view DialogController assembles in code when the dialog
 * is created. The controller's fields are set first, and layout() reads them once in onCreate, so
 * later changes do not reach the views it has built. resolveDialogTheme uses the theme passed in
 * when it is a resource id, and otherwise the alertDialogTheme attribute of the context's theme.
 */
package app.db.presets

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog

/**
 * An alert dialog: its controller holds the title, icon, message, buttons, list and custom view,
 * which are laid out when the dialog is created.
 */
class AppDialog(context: Context, themeResId: Int) : AppCompatDialog(context, resolveDialogTheme(context, themeResId)) {
    /**
     * The controller is created with the dialog, so it can be filled in before onCreate lays it
     * out.
     */
    @JvmField
    val controller = DialogController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // layout() runs only here, after super.onCreate, so the controller must be filled in
        // before the dialog is first shown.
        setContentView(controller.layout())
    }

    companion object {
        /** The theme itself when resid is one, else the context theme's alert dialog theme. */
        @JvmStatic
        fun resolveDialogTheme(context: Context, resid: Int): Int {
            // A resource id carries its package in the top byte, so a nonzero top byte marks a
            // real id. For example, 0 gives 0 here and falls through to the theme attribute.
            if ((resid ushr 24 and 0xFF) >= 1) return resid
            val outValue = TypedValue()
            context.theme.resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true)
            // If the theme has no such attribute, outValue keeps its default and 0 is returned.
            return outValue.resourceId
        }
    }
}

/** What an AppDialog shows, and the views that show it once laid out. */
class DialogController(@JvmField val dialog: AppDialog) {
    @JvmField var customTitleView: View? = null
    @JvmField var title: CharSequence? = null
    /**
     * Set by layout(); null until then, and left untouched when customTitleView is used.
     */
    @JvmField var titleView: TextView? = null
    @JvmField var icon: Drawable? = null
    /**
     * 0 means there is no icon resource.
     */
    @JvmField var iconId: Int = 0
    @JvmField var iconView: ImageView? = null
    @JvmField var message: CharSequence? = null
    @JvmField var messageView: TextView? = null
    @JvmField var listLayout: Int = androidx.appcompat.R.layout.abc_select_dialog_material
    @JvmField var multiChoiceItemLayout: Int = android.R.layout.select_dialog_multichoice
    @JvmField var singleChoiceItemLayout: Int = android.R.layout.select_dialog_singlechoice
    @JvmField var listItemLayout: Int = android.R.layout.select_dialog_item
    @JvmField var adapter: ListAdapter? = null
    /**
     * -1 leaves every list item unchecked; any larger value is checked in layout().
     */
    @JvmField var checkedItem: Int = -1
    @JvmField var listView: ListView? = null
    @JvmField var view: View? = null
    /**
     * 0 means there is no layout to inflate.
     */
    @JvmField var viewLayoutResId: Int = 0
    @JvmField var viewSpacingSpecified: Boolean = false
    /**
     * Keyed by the which value, in ascending order: -3, then -2, then -1.
     */
    private val buttons = sortedMapOf<Int, Pair<CharSequence, DialogInterface.OnClickListener?>>()

    /** Sets the button which (-1 positive, -2 negative, -3 neutral). */
    fun setButton(which: Int, text: CharSequence?, listener: DialogInterface.OnClickListener?) {
        // A null text removes the button; setting the same which again replaces it.
        if (text == null) buttons.remove(which) else buttons[which] = text to listener
    }

    fun layout(): View {
        val context = dialog.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A custom title view replaces the whole icon-and-title header.
        val header = customTitleView ?: LinearLayout(context).apply {
            iconView = ImageView(context).also { image ->
                if (icon != null) image.setImageDrawable(icon) else if (iconId != 0) image.setImageResource(iconId)
                // The icon view is always added but hidden when neither icon is set; a drawable
                // wins over iconId.
                image.visibility = if (icon != null || iconId != 0) View.VISIBLE else View.GONE
                addView(image)
            }
            titleView = TextView(context).also { it.text = title; addView(it) }
        }
        root.addView(header)
        // The message view is added even when message is null.
        messageView = TextView(context).also { it.text = message; root.addView(it) }
        // The list is shown only if a ListView was assigned; layout() never creates one.
        listView?.let { list ->
            list.adapter = adapter
            if (checkedItem > -1) list.setItemChecked(checkedItem, true)
            root.addView(list)
        }
        (view ?: if (viewLayoutResId != 0) View.inflate(context, viewLayoutResId, null) else null)?.let { root.addView(it) }
        // Reversing the ascending keys adds -1 first. With all three buttons set, they run
        // positive, negative, neutral from top to bottom.
        for ((which, button) in buttons.entries.reversed()) {
            root.addView(Button(context).apply {
                text = button.first
                setOnClickListener {
                    // The listener runs before the dismiss, and every button dismisses the dialog,
                    // with or without a listener.
                    button.second?.onClick(dialog, which)
                    dialog.dismiss()
                }
            })
        }
        return root
    }
}
