/*
 * Wraps a builder's Backing, whose readOnly flag decides through checkMutable whether changes may
 * go ahead.
 */
package app.collections

/** A set being built; once read-only, an empty one is EMPTY. */
class MutableSetBuilder(@JvmField val backing: Backing) {
    /** The builder's storage: how many entries it holds, and whether it can still change. */
    class Backing {
        @JvmField var readOnly = false
        @JvmField var entryCount = 0

        fun checkMutable() {
            // Callers must call this before each change; while readOnly is true every call throws.
            if (readOnly) throw UnsupportedOperationException("The set is read-only")
        }
    }

    companion object {
        /**
         * EMPTY's backing is read-only from the start, so checkMutable on it throws unless
         * readOnly is reset.
         */
        @JvmField
        val EMPTY = MutableSetBuilder(Backing().apply { readOnly = true })
    }
}
