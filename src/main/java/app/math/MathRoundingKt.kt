/*
 * Top-level wrappers that forward to the internal RoundingHelpers, so its NaN and range rules
 * apply.
 */
package app.math

fun roundDoubleToInt(value: Double): Int {
    return RoundingHelpers.roundDoubleToInt(value)
}

fun roundFloatToInt(value: Float): Int {
    return RoundingHelpers.roundFloatToInt(value)
}

fun roundDoubleToLong(value: Double): Long {
    return RoundingHelpers.roundDoubleToLong(value)
}
