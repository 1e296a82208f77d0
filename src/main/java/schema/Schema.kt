/*
 * Describes table schemas, with equality rules suited to comparing what the app expects against
 * what SQLite reports. Columns compare their types case-insensitively and skip default values when
 * the two columns come from different places. Tables skip indices when either side has none.
 * Foreign key columns sort by id and then by sequence, so they can be grouped in order.
 */
package schema

/**
 * A table's schema as SQLite reports it, or as the app expects it: columns by name, foreign keys
 * and indices. Unknown indices (null) match any.
 */
class TableInfo(
    @JvmField val columns: Map<String, TableInfoColumn>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<IndexInfo>?
) {
    override fun equals(other: Any?): Boolean {
        if (other !is TableInfo || columns != other.columns || foreignKeys != other.foreignKeys) return false
        // Null indices on either side make the tables equal, whatever the other side holds.
        return indices == null || other.indices == null || indices == other.indices
    }

    /**
     * Indices are left out of the hash, so tables that are equal always hash the same.
     */
    override fun hashCode(): Int = columns.hashCode() * 31 + foreignKeys.hashCode()

    override fun toString(): String = "TableInfo{columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"
}

/**
 * A column. createdFrom tells where it was read: 1 from the app's expectation, 2 from the
 * database. A default value counts only when both sides come from the same place.
 */
class TableInfoColumn(
    @JvmField val name: String,
    @JvmField val type: String?,
    @JvmField val notNull: Boolean,
    @JvmField val primaryKeyPosition: Int,
    @JvmField val defaultValue: String?,
    @JvmField val createdFrom: Int
) {
    override fun equals(other: Any?): Boolean {
        if (other !is TableInfoColumn) return false
        if (name != other.name || notNull != other.notNull || primaryKeyPosition != other.primaryKeyPosition) return false
        if (!type.equals(other.type, ignoreCase = true)) return false
        // Defaults are compared only when both columns share createdFrom, so an expected column
        // (1) with default "0" still equals a database column (2) with null.
        return createdFrom != other.createdFrom || defaultValue == other.defaultValue
    }

    /**
     * The type is hashed upper-cased to agree with the case-insensitive type check.
     */
    override fun hashCode(): Int = (name.hashCode() * 31 + (type?.uppercase()?.hashCode() ?: 0)) * 31 + primaryKeyPosition

    override fun toString(): String =
        "Column{name='$name', type='$type', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
}

/** A foreign key: the referenced table, its actions and the columns on both sides. */
data class ForeignKey(
    val referenceTable: String,
    val onDelete: String,
    val onUpdate: String,
    val columnNames: List<String>,
    val referenceColumnNames: List<String>
)

/** One column of a foreign key, in the order SQLite numbers them. */
data class ForeignKeyColumn(val id: Int, val sequence: Int, val from: String, val to: String) :
    Comparable<ForeignKeyColumn> {
    /**
     * (id 0, sequence 1) sorts before (id 1, sequence 0).
     */
    override fun compareTo(other: ForeignKeyColumn): Int =
        if (id != other.id) id - other.id else sequence - other.sequence
}

/** An index: its name, whether it is unique, and its columns with their orders. */
data class IndexInfo(val name: String, val unique: Boolean, val columns: List<String>, val orders: List<String>)
