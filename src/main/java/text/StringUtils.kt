package text

/**
 * String comparisons that accept nulls.
 */
object StringUtils {

    /**
     * Two nulls are equal; a null and a string are not.
     */
    @JvmStatic
    fun isEqual(first: String?, second: String?, ignoreCase: Boolean): Boolean =
        first.equals(second, ignoreCase)
}
