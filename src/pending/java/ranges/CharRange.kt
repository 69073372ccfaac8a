package ranges

/**
 * A range of values of type `Char`.
 */
public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1) {
    /**
     * All empty ranges are equal whatever their bounds, which matches their shared hash code of
     * -1.
     */
    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first.code + last.code)

    fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Char. */
        private val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
