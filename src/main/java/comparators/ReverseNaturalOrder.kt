package comparators

/**
 * Represents a comparator that imposes orderings opposite to the natural order. Reversing this comparator is the same as considering the default comparator.
 */
internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    /**
     * Swapping the operands inverts the sign, so larger values sort first.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
