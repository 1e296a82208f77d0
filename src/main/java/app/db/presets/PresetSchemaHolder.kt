package app.db.presets

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView

import android.widget.ListView as RecycleListView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import actions.ViewAction
import androidx.room.RoomOpenHelper
import io.github.dalsavan.sitsync.database.SitSyncDatabase_Impl
import androidx.room.RoomOpenHelper.ValidationResult
import options.Options
import options.OptionsMode
import schema.ForeignKey
import schema.ForeignKeyColumn
import schema.IndexInfo
import schema.TableInfo
import schema.TableInfoColumn
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase

import java.util.TreeMap

/**
 * Every constructor passes 1 to the Room delegate as the schema version, so createAllTables and
 * validatePresetsSchema describe version 1 of the table.
 */
class PresetSchemaHolder : RoomOpenHelper.Delegate, ViewAction {
    /**
     * Untyped payload that each method casts to the type it needs; a wrong type throws
     * ClassCastException in that method.
     */
    @JvmField
    var data: Any? = null

    /**
     * Means a theme id for defaultDialog, is passed through to Options by defaultOptions, and is a
     * bottom-sheet state for longClicked; it stays 0 after the no-argument constructor.
     */
    @JvmField
    var resId: Int = 0

    constructor(resId: Int, data: Any?) : super(1) {
        this.data = data
        this.resId = resId
    }

    constructor(context: Context) : super(1) {
        // Resolves the theme starting from 0. The wrapper context then gets a second resolution
        // that starts from this result, while resId keeps the first result for the dialog built
        // later.
        val themeResId = AppDialog.resolveDialogTheme(context, 0)
        data = DialogParams(ContextThemeWrapper(context, AppDialog.resolveDialogTheme(context, themeResId)))
        resId = themeResId
    }

    /**
     * Leaves data null and resId 0, so the caller must assign data before any method that casts
     * it, as getDefaultPreset does.
     */
    constructor() : super(1)

    fun defaultOptions(): Options {
        // Throws ClassCastException unless data is an OptionsMode; a null data also fails, because
        // the cast target is non-null.
        return Options(resId, data as OptionsMode)
    }

    /**
     * Builds a new AppDialog on each call from the DialogParams in data, copying only the fields
     * that are set so that unset parameters keep the controller's values.
     */
    fun defaultDialog(): AppDialog {
        val defData = data as DialogParams
        val dialog = AppDialog(
            context = defData.context,
            themeResId = resId
        )
        val params = dialog.controller
        // A custom title view takes priority: when it is set, title and icon are not applied at
        // all.
        if (defData.customTitleView != null) {
            params.customTitleView = defData.customTitleView!!
        } else {
            val title = defData.title
            if (title != null) {
                params.title = title
                params.titleView?.text = title
            }
            val icon = defData.icon
            if (icon != null) {
                params.icon = icon
                // iconId is cleared alongside setting the drawable, and the icon view is shown
                // only if the controller already has one.
                params.iconId = 0
                val iconView = params.iconView
                if (iconView != null) {
                    iconView.visibility = View.VISIBLE
                    iconView.setImageDrawable(icon)
                }
            }
        }
        val message = defData.message
        if (message != null) {
            params.message = message
            params.messageView?.text = message
        }
        if (defData.positiveButtonText != null) {
            // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. A
            // button is added only when its text is non-null, and its listener may be null.
            params.setButton(-1, defData.positiveButtonText, defData.positiveButtonListener)
        }
        if (defData.negativeButtonText != null) {
            params.setButton(-2, defData.negativeButtonText, defData.negativeButtonListener)
        }
        // A list is built when either items or a ready adapter is given.
        if (defData.items != null || defData.adapter != null) {
            val lv = defData.inflater.inflate(params.listLayout, null) as RecycleListView
            // Multi-choice always uses MultiChoiceItemsAdapter over items and ignores
            // defData.adapter. Otherwise a supplied adapter wins, and only without one is a
            // ChoiceItemsAdapter made over items. For example, isSingleChoice true and adapter
            // null gives a ChoiceItemsAdapter with singleChoiceItemLayout.
            val adapter: ListAdapter =
                if (defData.isMultiChoice)
                    MultiChoiceItemsAdapter(
                        defData, defData.context, params.multiChoiceItemLayout, defData.items, lv
                    )
                else {
                    val layout =
                        if (defData.isSingleChoice)
                            params.singleChoiceItemLayout
                        else
                            params.listItemLayout
                    defData.adapter ?: ChoiceItemsAdapter(
                        defData.context, layout, android.R.id.text1, defData.items
                    )
                }
            params.adapter = adapter
            params.checkedItem = defData.checkedItem
            // Only one click handler is attached: onClickListener takes precedence, and
            // onCheckboxClickListener is used only when it is null.
            if (defData.onClickListener != null) {
                lv.onItemClickListener = ItemClickHandler(
                    defData, 0, params
                )
            } else if (defData.onCheckboxClickListener != null) {
                lv.onItemClickListener = MultiChoiceClickHandler(
                    defData, lv, params
                )
            }
            // Single choice is checked first, so with both flags set the list gets
            // CHOICE_MODE_SINGLE.
            if (defData.isSingleChoice)
                lv.choiceMode = ListView.CHOICE_MODE_SINGLE
            else if (defData.isMultiChoice)
                lv.choiceMode = ListView.CHOICE_MODE_MULTIPLE
            // The inflated list reaches the controller only on this path; without items or an
            // adapter, params.listView is not touched.
            params.listView = lv
        }
        // A custom view replaces any layout resource: viewLayoutResId is zeroed and explicit
        // spacing is turned off.
        if (defData.view != null) {
            params.view = defData.view!!
            params.viewLayoutResId = 0
            params.viewSpacingSpecified = false
        }
        // These four calls run for every dialog. It is therefore always cancelable, including by a
        // touch outside, and any cancel or dismiss listener is cleared; only the key listener
        // comes from defData.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(null)
        dialog.setOnDismissListener(null)
        if (defData.onKeyListener != null)
            dialog.setOnKeyListener(defData.onKeyListener)
        return dialog
    }

    /**
     * Sets the bottom sheet held in data to the state stored in resId and returns true on every
     * call; data must be a BottomSheetBehavior.
     */
    override fun longClicked(view: View): Boolean {
        (data as BottomSheetBehavior<*>).state = resId
        return true
    }

    /**
     * IF NOT EXISTS makes a repeated call leave an existing table alone. The six NOT NULL INTEGER
     * columns, with id as primary key, must stay in step with expectedColumns in
     * validatePresetsSchema, or validation reports a mismatch.
     */
    override fun createAllTables(db: SupportDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `presets` (`id` INTEGER NOT NULL, `speed` INTEGER NOT NULL, " +
                "`hours` INTEGER NOT NULL, `mins` INTEGER NOT NULL, `loggingMode` INTEGER NOT NULL, " +
                "`runningMode` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }

    /**
     * IF EXISTS keeps this from failing when the table is already gone.
     */
    override fun dropAllTables(db: SupportDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `presets`")
    }

    /**
     * Nothing runs after the table is first created.
     */
    override fun onCreate(db: SupportDatabase) {
    }

    /** data holds the database being opened. */
    override fun onOpen(db: SupportDatabase) {
        (data as SitSyncDatabase_Impl).onDatabaseOpened(db)
    }

    /**
     * Needs no instance state; validation only reads the database.
     */
    override fun onValidateSchema(db: SupportDatabase): ValidationResult = validatePresetsSchema(db)

    companion object {
        /** The presets table's schema version, stored with the database. */
        const val IDENTITY_HASH = "5a1d0a3c6f2b4e7d9c8b1a2f3e4d5c6b"

        // Returns a holder ready for defaultOptions: data is OptionsMode.DEFAULT and resId stays
        // 0.
        @JvmStatic
        fun getDefaultPreset(): PresetSchemaHolder {
            val holder = PresetSchemaHolder()
            holder.data = OptionsMode.DEFAULT
            return holder
        }

        /**
         * Reads the columns, foreign keys and indices of the `presets` table from [db]
         * and compares them with the expected schema.
         */
        @JvmStatic
        fun validatePresetsSchema(
            db: SupportDatabase
        ): ValidationResult {
            // Six INTEGER NOT NULL columns with no defaults, where only id has primary-key
            // position 1 and the rest 0; foreign keys and indices are expected to be empty sets.
            val expectedColumns = HashMap<String, TableInfoColumn>(6)
            expectedColumns["id"] = TableInfoColumn(
                name = "id",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 1,
                defaultValue = null,
                createdFrom = 1
            )
            expectedColumns["speed"] = TableInfoColumn(
                name = "speed",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1
            )
            expectedColumns["hours"] = TableInfoColumn(
                name = "hours",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1
            )
            expectedColumns["mins"] = TableInfoColumn(
                name = "mins",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1
            )
            expectedColumns["loggingMode"] = TableInfoColumn(
                name = "loggingMode",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1
            )
            expectedColumns["runningMode"] = TableInfoColumn(
                name = "runningMode",
                type = "INTEGER",
                notNull = true,
                primaryKeyPosition = 0,
                defaultValue = null,
                createdFrom = 1
            )
            val expected = TableInfo(
                expectedColumns, HashSet<ForeignKey>(0), HashSet<IndexInfo>(0)
            )
            val columns = db.query(
                "PRAGMA table_info(`presets`)"
            ).use { cursor ->
                if (cursor.columnCount <= 0) {
                    // A cursor with no result columns yields an empty column map instead of
                    // reading rows.
                    emptyMap<String, TableInfoColumn>()
                } else {
                    val colName = cursor.getColumnIndex("name")
                    val colType = cursor.getColumnIndex("type")
                    val colNull = cursor.getColumnIndex("notnull")
                    val colPrimary = cursor.getColumnIndex("pk")
                    val colDefault = cursor.getColumnIndex("dflt_value")
                    buildMap<String, TableInfoColumn> {
                        while (cursor.moveToNext()) {
                            val name = cursor.getString(colName)
                            val type = cursor.getString(colType)
                            val notNull = cursor.getInt(colNull) != 0
                            val primaryKeyPosition = cursor.getInt(colPrimary)
                            val defaultValue = cursor.getString(colDefault)
                            put(
                                name, TableInfoColumn(
                                    name = name,
                                    type = type,
                                    notNull = notNull,
                                    primaryKeyPosition = primaryKeyPosition,
                                    defaultValue = defaultValue,
                                    createdFrom = 2
                                )
                            )
                        }
                    }
                }
            }
            // foreign_key_list returns one row per column of each key: rows sharing an id belong
            // to one key, and seq numbers that key's columns from 0. The cursor is read twice,
            // first to turn every row into a sorted ForeignKeyColumn list, then to build the keys.
            val foreignKeys = db.query(
                "PRAGMA foreign_key_list(`presets`)"
            ).use { cursor ->
                val colId = cursor.getColumnIndex("id")
                val colSeq = cursor.getColumnIndex("seq")
                val colTable = cursor.getColumnIndex("table")
                val colOnDelete = cursor.getColumnIndex("on_delete")
                val colOnUpdate = cursor.getColumnIndex("on_update")
                val colKeyId = cursor.getColumnIndex("id")
                val colKeySeq = cursor.getColumnIndex("seq")
                val colFrom = cursor.getColumnIndex("from")
                val colTo = cursor.getColumnIndex("to")
                val foreignKeyColumns = buildList {
                    while (cursor.moveToNext()) {
                        add(
                            ForeignKeyColumn(
                                cursor.getInt(colKeyId),
                                cursor.getInt(colKeySeq),
                                cursor.getString(colFrom),
                                cursor.getString(colTo)
                            )
                        )
                    }
                }.sorted()
                // Rewinding to -1 lets the next moveToNext start at the first row again; without
                // it the second loop would see no rows.
                cursor.moveToPosition(-1)
                buildSet<ForeignKey> {
                    while (cursor.moveToNext()) {
                        // Only the seq 0 row of each key creates a ForeignKey. For example, a
                        // two-column key with id 0 (rows seq 0 and 1) is added once, with both its
                        // from and to columns gathered from the sorted list.
                        if (cursor.getInt(colSeq) != 0) continue
                        val id = cursor.getInt(colId)
                        val columnsList = mutableListOf<String>()
                        val referensList = mutableListOf<String>()
                        foreignKeyColumns.filter {
                            it.id == id
                        }.forEach {
                            columnsList += it.from
                            referensList += it.to
                        }
                        add(
                            ForeignKey(
                                cursor.getString(colTable),
                                cursor.getString(colOnDelete),
                                cursor.getString(colOnUpdate),
                                columnsList,
                                referensList
                            )
                        )
                    }
                }
            }
            // The whole index set becomes null if the name, origin or unique column is missing.
            // Only rows with origin "c", indexes made by CREATE INDEX, are kept; those from UNIQUE
            // or PRIMARY KEY constraints are skipped.
            val indices = db.query(
                "PRAGMA index_list(`presets`)"
            ).use { cursor ->
                val colName = cursor.getColumnIndex("name")
                val colOrigin = cursor.getColumnIndex("origin")
                val colUnique = cursor.getColumnIndex("unique")
                if (colName == -1 || colOrigin == -1 || colUnique == -1) {
                    null
                } else {
                    var continue1 = true
                    val indexSet = buildSet<IndexInfo> {
                        while (cursor.moveToNext()) {
                            if ("c" != cursor.getString(colOrigin)) continue
                            val name = cursor.getString(colName)
                            // desc here holds the unique flag (unique equal to 1), not a sort
                            // order.
                            val desc = cursor.getInt(colUnique) == 1
                            // index_xinfo also lists auxiliary columns; rows with a negative cid,
                            // such as the rowid, are skipped. TreeMaps keyed by seqno keep columns
                            // and orders in key order. For example, an index on mins, hours DESC
                            // gives rows (0, mins, desc 0), (1, hours, desc 1) and (2, cid -1), so
                            // columns are [mins, hours] and orders are [ASC, DESC].
                            val index = db.query(
                                "PRAGMA index_xinfo(`$name`)"
                            ).use { cursor ->
                                val colSeq = cursor.getColumnIndex("seqno")
                                val colCid = cursor.getColumnIndex("cid")
                                val colName = cursor.getColumnIndex("name")
                                val colDesc = cursor.getColumnIndex("desc")
                                if (colSeq == -1 || colCid == -1 || colName == -1 || colDesc == -1) {
                                    null
                                } else {
                                    val seqNames = TreeMap<Int, String>()
                                    val seqOrders = TreeMap<Int, String>()
                                    while (cursor.moveToNext()) {
                                        if (cursor.getInt(colCid) < 0) continue
                                        val seq = cursor.getInt(colSeq)
                                        val columnName = cursor.getString(colName)
                                        val order = if (cursor.getInt(colDesc) > 0) "DESC" else "ASC"
                                        seqNames[seq] = columnName
                                        seqOrders[seq] = order
                                    }
                                    IndexInfo(
                                        name = name,
                                        unique = desc,
                                        columns = seqNames.values.toList(),
                                        orders = seqOrders.values.toList()
                                    )
                                }
                            }
                            // One unreadable index leaves the whole index set unknown
                            if (index == null) {
                                // break leaves buildSet holding only the indexes read so far; the
                                // flag is checked after buildSet returns so that this partial set
                                // is replaced by null.
                                continue1 = false
                                break
                            }
                            add(index)
                        }
                    }
                    if (continue1) indexSet
                    else null
                }
            }
            // The comparison uses TableInfo equality over columns, foreign keys and indices
            // together.
            val found = TableInfo(columns, foreignKeys, indices)
            if (expected != found) {
                // On a mismatch, returns false with a message naming the table and entity and
                // printing both descriptions.
                return ValidationResult(
                    false,
                    "presets(io.github.devuser.sitsync.database.entities.Preset).\n Expected:\n$expected\n Found:\n$found"
                )
            }
            // Returns success with no message.
            return ValidationResult(true, null)
        }
    }
}
