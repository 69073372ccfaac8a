/*
 * Wraps a fixed string; resolve returns it unchanged.
 */
package app.text

class TextValue(val value: String) : ValueHolder<String>() {
    override fun resolve(): String {
        return value
    }
}
