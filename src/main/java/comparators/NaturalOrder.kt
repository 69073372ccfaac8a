package comparators

/**
 * Represents a comparator that imposes orderings on the objects of the natural order.
 */
internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

    /**
     * Returns the shared singleton, so reversing twice gives this object back.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder
}
