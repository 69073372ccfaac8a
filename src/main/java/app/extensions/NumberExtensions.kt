@file:JvmName("NumberExtensions")

package app.extensions

/**
 * The integer value of a number or of numeric text; null when the value is neither.
 */
fun Any.toIntValue(): Int? = when (this) {
    is Number -> this.toInt()
    is String -> this.trim().toIntOrNull() ?: this.trim().toDoubleOrNull()?.toInt()
    else -> null
}
