/*
 * Maps a SegmentedByteString byte offset to its segment index by binary search over the first
 * segments.size directory entries.
 */
package app.encoding

import okio.SegmentedByteString

internal fun IntArray.binarySearchInts(
    value: Int,
    fromIndex: Int,
    toIndex: Int
): Int {
    var fromIndex = fromIndex
    var toIndex = toIndex - 1
    while (fromIndex <= toIndex) {
        val mid = (fromIndex + toIndex) ushr 1
        val midVal = this[mid]

        if (midVal < value) fromIndex = mid + 1
        else if (midVal > value) toIndex = mid - 1
        else return mid // value found
    }
    // When the value is absent, the result is the complement of the insertion point, which is
    // always negative.
    return fromIndex.inv() // value not found
}

internal fun SegmentedByteString.segmentForOffset(pos: Int): Int {
    val i = directory.binarySearchInts(pos + 1, 0, segments.size)
    return if (i >= 0) i else i.inv()
}
