package ranges

import ranges.getProgressionLastElement

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression internal constructor
    (
    start: Char,
    endInclusive: Char,
    step: Int
) : Iterable<Char> {
    // Negating Int.MIN_VALUE overflows back to Int.MIN_VALUE, so a step of that value could not be
    // reversed.
    init {
        if (step == 0) throw kotlin.IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw kotlin.IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Char = start

    /**
     * The last element in the progression.
     */
    public val last: Char = getProgressionLastElement(start.code, endInclusive.code, step).toChar()

    /**
     * The step of the progression.
     */
    private val step: Int = step

    // Each call returns a fresh iterator, so the progression can be walked more than once.
    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    public companion object
}
