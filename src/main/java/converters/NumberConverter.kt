package converters

/**
 * Whole numbers out of loosely typed values (numbers or their text).
 */
object NumberConverter {

    /**
     * A number gives its integer part, text is parsed after trimming; anything else, or text that
     * is not a number, gives 0.
     */
    @JvmStatic
    fun toInt(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull() ?: value.trim().toDoubleOrNull()?.toInt() ?: 0
        else -> 0
    }
}
