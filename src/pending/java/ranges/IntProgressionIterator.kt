/*
 * Yields ints from first by step until it returns last. For example, first 1, last 7 and step 3
 * give 1, 4, 7, while a wrong-direction step yields nothing.
 */
package ranges

import java.util.NoSuchElementException

internal class IntProgressionIterator(first: Int, private val last: Int, private val step: Int) : IntIterator() {
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
