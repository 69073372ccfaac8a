package app.math

internal object RoundingHelpers : RoundingBase() {
    /**
     * Rounds a Double value to an Int using standard rounding.
     *
     * @param value The Double value to round.
     * @return The rounded Int value.
     * @throws IllegalArgumentException If the input is Double.NaN.
     */
    fun roundDoubleToInt(value: Double): Int {
        // NaN has no integer value, so it is rejected before any conversion.
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Out-of-range values clamp to the Int bounds, so 3.0e10 gives Int.MAX_VALUE and -3.0e10
        // gives Int.MIN_VALUE.
        return when {
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> Math.round(value).toInt()
        }
    }

    /**
     * Rounds a Float value to an Int using standard rounding.
     *
     * @param value The Float value to round.
     * @return The rounded Int value.
     * @throws IllegalArgumentException If the input is Float.NaN.
     */
    fun roundFloatToInt(value: Float): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round on a Float already returns an Int and rounds halves upward, so 2.5f gives 3
        // and -2.5f gives -2.
        return Math.round(value)
    }

    /**
     * Rounds a Double value to a Long using standard rounding.
     *
     * @param value The Double value to round.
     * @return The rounded Long value.
     * @throws IllegalArgumentException If the input is Double.NaN.
     */
    fun roundDoubleToLong(value: Double): Long {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round on a Double returns a Long, and values beyond the Long range saturate at its
        // bounds.
        return Math.round(value)
    }
}
