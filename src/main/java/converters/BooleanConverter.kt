@file:JvmName("BooleanConverter")

package converters

/**
 * A Boolean as it is; the text "true" (any case) as true; a number as true when it is not zero;
 * anything else, including null, as false.
 */
fun Any?.asBoolean(): Boolean = when (this) {
    is Boolean -> this
    is String -> this.trim().equals("true", ignoreCase = true)
    is Number -> this.toDouble() != 0.0
    else -> false
}
