/*
 * Collects a dialog's settings before the dialog exists, together with the adapters and click
 * handlers for its item list. MultiChoiceItemsAdapter checks rows on the ListView from
 * params.checkedItems as the rows are drawn. ChoiceItemsAdapter uses each position as the item's
 * id. ItemClickHandler passes a clicked position to params.onClickListener.
 * MultiChoiceClickHandler writes the ListView's checked state back into params.checkedItems before
 * telling the checkbox listener, so the array and the list agree.
 */
package app.db.presets

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.ListView

/** What a dialog is built from, before it exists. */
class DialogParams(@JvmField val context: Context) {
    /**
     * Made once from context, for inflating rows and views.
     */
    @JvmField val inflater: LayoutInflater = LayoutInflater.from(context)
    @JvmField var customTitleView: View? = null
    @JvmField var title: CharSequence? = null
    @JvmField var icon: Drawable? = null
    @JvmField var message: CharSequence? = null
    @JvmField var positiveButtonText: CharSequence? = null
    @JvmField var positiveButtonListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeButtonText: CharSequence? = null
    @JvmField var negativeButtonListener: DialogInterface.OnClickListener? = null
    @JvmField var items: Array<CharSequence>? = null
    @JvmField var adapter: ListAdapter? = null
    /**
     * With both flags false, the list is a plain one.
     */
    @JvmField var isMultiChoice = false
    @JvmField var isSingleChoice = false
    /**
     * -1 means no item is checked.
     */
    @JvmField var checkedItem = -1
    /**
     * Holds one flag per item, indexed by position; MultiChoiceClickHandler updates it in place.
     */
    @JvmField var checkedItems: BooleanArray? = null
    @JvmField var onClickListener: DialogInterface.OnClickListener? = null
    @JvmField var onCheckboxClickListener: DialogInterface.OnMultiChoiceClickListener? = null
    @JvmField var view: View? = null
    @JvmField var onKeyListener: DialogInterface.OnKeyListener? = null
}

/** The items of a multi-choice list, checked as the params say. */
class MultiChoiceItemsAdapter(
    private val params: DialogParams,
    context: Context,
    layout: Int,
    items: Array<CharSequence>?,
    private val listView: ListView
) : ArrayAdapter<CharSequence>(context, layout, android.R.id.text1, items ?: emptyArray()) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // Only rows whose entry is true are checked, and rows are never unchecked here. A missing
        // array, or a position past its end, leaves the row alone: with an array of size 2,
        // position 3 checks nothing.
        if (params.checkedItems?.getOrNull(position) == true) listView.setItemChecked(position, true)
        return view
    }
}

/** The items of a single-choice or plain list; each item's id is its position. */
class ChoiceItemsAdapter(context: Context, layout: Int, textViewId: Int, items: Array<CharSequence>?) :
    ArrayAdapter<CharSequence>(context, layout, textViewId, items ?: emptyArray()) {
    /**
     * A ListView's getCheckedItemIds needs stable ids; here each id is the item's position.
     */
    override fun hasStableIds() = true

    override fun getItemId(position: Int) = position.toLong()
}

/** Tells the params' listener which item was clicked; a plain list's dialog then closes. */
class ItemClickHandler(
    private val params: DialogParams,
    private val unused: Int,
    private val controller: DialogController
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The listener receives the controller's AppDialog and the clicked position.
        params.onClickListener?.onClick(controller.dialog, position)
        // Unless isSingleChoice is set, any item click closes the dialog after the listener runs.
        if (!params.isSingleChoice) controller.dialog.dismiss()
    }
}

/** Keeps the params' checked items in step with the list and tells the checkbox listener. */
class MultiChoiceClickHandler(
    private val params: DialogParams,
    private val listView: ListView,
    private val controller: DialogController
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The ListView toggles the row before calling this listener, so checked is the row's new
        // state.
        val checked = listView.isItemChecked(position)
        // A null array skips the store; a position past its end throws.
        params.checkedItems?.set(position, checked)
        params.onCheckboxClickListener?.onClick(controller.dialog, position, checked)
    }
}
