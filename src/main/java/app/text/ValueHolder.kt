/*
 * A sealed base whose resolve always yields a String, whatever T is.
 */
package app.text

sealed class ValueHolder<T> {
    abstract fun resolve(): String
}
