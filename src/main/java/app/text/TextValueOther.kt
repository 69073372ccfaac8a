/*
 * Wraps a fixed string; resolve returns it unchanged.
 */
package app.text

class TextValueOther(val value: String) : ValueHolder<String>() {
    override fun resolve(): String {
        return value
    }
}
