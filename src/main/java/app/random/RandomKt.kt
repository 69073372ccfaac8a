package app.random

internal fun emptyRangeMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

internal fun checkRangeNotEmpty(from: Int, until: Int) {
    require(until > from, { emptyRangeMessage(from, until) })
}

/** Returns the index of the highest set bit of [value]. */
internal fun floorLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

/** Returns the random [Int] number within a range defined by an [IntRange]. */
fun RandomBase.nextInt(range: IntRange): Int {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    // until is exclusive, so last + 1 must not overflow; when last is Int.MAX_VALUE the range is
    // shifted down by one and the result shifted back.
    return if (range.last < Int.MAX_VALUE) {
        nextInt(range.first, range.last + 1)
    } else if (range.first > Int.MIN_VALUE) {
        nextInt(range.first - 1, range.last) + 1
    } else {
        // The range is every Int.
        nextInt()
    }
}

/**
 * Takes the [bitCount] most significant bits from the Int and returns the result as the a new Int
 * value. [bitCount] must be between 0 and 32.
 */
internal fun Int.takeHighBits(bitCount: Int): Int {
    // The mask is all ones for bitCount > 0 and zero for 0, because ushr(32) shifts by 0 and would
    // return the value unchanged.
    return ushr(32 - bitCount) and (-bitCount).shr(31)
}
