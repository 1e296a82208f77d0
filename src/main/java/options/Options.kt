/*
 * Holds a resource id and a mode as plain fields, with no behaviour.
 */
package options

/** Options made from a resource id and a mode. */
class Options(@JvmField val resId: Int, @JvmField val mode: OptionsMode)

/** How options apply; DEFAULT is the only one. */
enum class OptionsMode {
    DEFAULT
}
