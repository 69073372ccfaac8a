package ranges

/**
 * A progression of values of type `Int`, walked from [first] to [last] by [step].
 */
public open class IntProgression internal constructor(
    start: Int,
    endInclusive: Int,
    step: Int
) : Iterable<Int> {
    init {
        if (step == 0) throw kotlin.IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw kotlin.IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /** The first element in the progression. */
    public val first: Int = start

    /** The last element in the progression (the last value reachable from [first] by [step]). */
    public val last: Int = getProgressionLastElement(start, endInclusive, step)

    /** The step of the progression. */
    public val step: Int = step

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    /** Checks if the progression is empty. */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun equals(other: Any?): Boolean =
        other is IntProgression && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last && step == other.step)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (31 * first + last) + step)

    override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

    public companion object {
        /** Creates the progression from [rangeStart] towards [rangeEnd] by [step]. */
        public fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)
    }
}
