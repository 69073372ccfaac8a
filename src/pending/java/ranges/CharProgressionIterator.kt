/*
 * Walks chars from first in steps of step and stops once last is returned. If step points away
 * from last, hasNext starts false and nextChar throws NoSuchElementException immediately.
 */
package ranges

import java.util.NoSuchElementException

internal class CharProgressionIterator(first: Char, private val last: Char, private val step: Int) : CharIterator() {
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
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
