/*
 * Thin wrappers that forward to the Kotlin standard library comparison helpers of the same names,
 * unchanged.
 */
package comparators

fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> = kotlin.comparisons.compareBy(*selectors)

fun compareValues(a: Comparable<*>?, b: Comparable<*>?): Int = kotlin.comparisons.compareValues(a, b)

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder()
