/*
 * Builds SQL bind-parameter placeholder lists in a StringBuilder.
 */
package app.util

object SqlPlaceholders {
    @JvmField
    val EMPTY_STRINGS = arrayOf<String?>()

    @JvmStatic
    fun newStringBuilder(): StringBuilder {
        return StringBuilder()
    }

    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        var i = 0

        while (i < count) {
            builder.append("?")
            // Count 3 gives "?,?,?"; zero or negative appends nothing.
            if (i < count - 1) {
                builder.append(",")
            }
            i++
        }
    }
}
