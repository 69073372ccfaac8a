/*
 * Presents bytes spread over several arrays as one immutable byte string, without copying them.
 * The directory holds each segment's cumulative end offset and then its start position in its
 * array, and every method walks the segments through it. get finds a segment with
 * segmentForOffset; write and rangeEquals step piece by piece; digest and hashCode feed bytes in
 * order. base64, hex, toString, string and serialization first flatten the bytes into a plain
 * ByteString.
 */
package okio

import encoding.segmentForOffset
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.min

internal class SegmentedByteString : ByteString {
  @Transient internal val segments: Array<ByteArray>

  // For each segment its cumulative end offset, followed (after segments.size entries) by its
  // start position within the segment's array.
  @Transient internal val directory: IntArray

  /**
   * The parent gets the empty array, so its own data holds no content; all bytes live in segments
   * and directory, which are stored without copying.
   */
  internal constructor(segments: Array<ByteArray>, directory: IntArray) : super(ByteString.EMPTY.data) {
    this.segments = segments
    this.directory = directory
  }

  override fun base64(): String {
    return toByteString().base64()
  }

  override fun hex(): String {
    return toByteString().hex()
  }

  override fun toAsciiLowercase(): ByteString {
    return toByteString().toAsciiLowercase()
  }

  override operator fun get(pos: Int): Byte {
    // The total size, the last cumulative end offset, bounds the position.
    checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
    val segment = segmentForOffset(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    // Example: segments of 3 and 5 bytes that start at array positions 0 and 2 give directory [3,
    // 8, 0, 2]. Position 4 falls in segment 1, so it reads segments[1][4 - 3 + 2], which is index
    // 3.
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun size(): Int {
    return directory[segments.size - 1]
  }

  override fun internalArray(): ByteArray {
    return toByteArray()
  }

  override fun toByteArray(): ByteArray {
    val result = ByteArray(size())
    var s = 0
    var pos = 0
    for (segment in segments) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      // A segment's length is its end offset minus the previous end offset, which pos holds at
      // this point.
      val segmentSize = nextSegmentOffset - pos
      segment.copyInto(result, pos, segmentPos, segmentPos + segmentSize)
      pos += segmentSize
      s++
    }
    return result
  }

  /**
   * Appends the range to buffer by sharing the segment arrays: each piece becomes a Segment marked
   * shared and not owned, instead of a copy.
   */
  override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
    var offset = offset
    val endIndex = offset + byteCount
    var s = segmentForOffset(this, offset)
    while (offset < endIndex) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      // A piece ends at the end of the range or at the end of the segment, whichever comes first.
      val byteCountToBeRead = min(endIndex, segmentOffset + segmentSize) - offset
      val pos = segmentPos + (offset - segmentOffset)

      val segment = Segment(
        data = segments[s],
        pos = pos,
        limit = pos + byteCountToBeRead,
        shared = true,
        owner = false,
      )
      val tail = buffer.head
      // An empty buffer gets a one-segment circular list; otherwise the piece is pushed after
      // head.prev, the last segment of the circular list.
      if (tail == null) {
        segment.prev = segment
        segment.next = segment
        buffer.head = segment
      } else {
        tail.prev!!.push(segment)
      }

      offset += byteCountToBeRead.toLong().toInt()
      s++
    }
    // The buffer's size grows once, by the whole count, after all pieces are linked.
    buffer.size += byteCount
  }

  override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
    var offset = offset
    var otherOffset = otherOffset
    // An out-of-range request returns false instead of throwing.
    if (offset < 0 || offset > size() - byteCount) return false

    val endIndex = offset + byteCount
    var s = segmentForOffset(this, offset)
    while (offset < endIndex) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      val byteCountToBeRead = min(endIndex, segmentOffset + segmentSize) - offset
      val pos = segmentPos + (offset - segmentOffset)
      // Each piece is compared by passing this segment's array to the other string's array-based
      // rangeEquals.
      if (!other.rangeEquals(otherOffset, segments[s], pos, byteCountToBeRead)) return false

      offset += byteCountToBeRead.toLong().toInt()
      otherOffset += byteCountToBeRead
      s++
    }
    return true
  }

  override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    var offset = offset
    var otherOffset = otherOffset
    // Both ranges must lie inside their arrays; otherwise the result is false.
    if (
      offset < 0 ||
      offset > size() - byteCount ||
      otherOffset < 0 ||
      otherOffset > other.size - byteCount
    ) {
      return false
    }

    val endIndex = offset + byteCount
    var s = segmentForOffset(this, offset)
    while (offset < endIndex) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      val byteCountToBeRead = min(endIndex, segmentOffset + segmentSize) - offset
      val pos = segmentPos + (offset - segmentOffset)

      if (
        !arrayRangeEquals(
          segments[s], pos,
          other, otherOffset,
          byteCountToBeRead,
        )
      ) {
        return false
      }

      offset += byteCountToBeRead.toLong().toInt()
      otherOffset += byteCountToBeRead
      s++
    }
    return true
  }

  override fun digest(algorithm: String): ByteString {
    val digest = MessageDigest.getInstance(algorithm)
    // Each segment is fed from its start position for its own length, so the digest equals one
    // taken over the flattened bytes.
    for (s in segments.indices) {
      digest.update(
        segments[s],
        directory[segments.size + s],
        directory[s] - if (s == 0) 0 else directory[s - 1],
      )
    }
    return ByteString(digest.digest())
  }

  /**
   * Any ByteString with the same size and bytes is equal, whether it is segmented or not.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    } else if (other is ByteString &&
      other.size() == this.size() &&
      rangeEquals(0, other, 0, this.size())
    ) {
      return true
    }
    return false
  }

  override fun hashCode(): Int {
    var result = hashCode
    // A cached nonzero value is returned; a hash that comes out as 0 is computed again on each
    // call.
    if (result != 0) return result

    // Same hash as a flat byte string holding these bytes.
    result = 1
    var s = 0
    for (segment in segments) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      var i = segmentPos
      val limit = segmentPos + (nextSegmentOffset - (if (s == 0) 0 else directory[s - 1]))
      while (i < limit) {
        // Bytes are sign-extended before they are added, so a byte 0xFF adds -1.
        result = 31 * result + segment[i]
        i++
      }
      s++
    }

    hashCode = result
    return result
  }

  override fun toString(): String {
    return toByteString().toString()
  }

  override fun string(charset: Charset): String = toByteString().string(charset)

  /** Returns a copy as a non-segmented byte string.  */
  private fun toByteString(): ByteString {
    return ByteString(toByteArray())
  }

  // Serialized as a plain, non-segmented byte string.
  private fun writeReplace(): Any = toByteString()
}
