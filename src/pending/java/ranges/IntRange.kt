package ranges

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1 so hashCode agrees with equals, which treats all empty ranges
     * as equal.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean = first > last

    /**
     * Checks if this range contains the specified [value].
     */
    public operator fun contains(value: Int): Boolean = first <= value && value <= last

    /** The last value in the range. */
    public val endInclusive: Int get() = last

    /** The first value in the range. */
    public val start: Int get() = first

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
