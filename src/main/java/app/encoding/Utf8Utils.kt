/*
 * Decodes UTF-8 bytes one code point at a time to find how many UTF-16 units come before a given
 * code point, stopping on control, replacement or malformed input. It also offers hex digit lookup
 * and parsing, and writes part of a ByteString into an okio Buffer. utf16Length hands off to
 * countUtf16Units, which drives forEachUtf8Unit with a counting callback and leaves early through
 * a non-local return.
 */
@file:JvmName("Utf8Utils")

package app.encoding

import okio.Buffer
import okio.ByteString

/**
 * Lowercase only, indexed by nibble value.
 */
val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

fun utf16Length(utf8: ByteArray, codePointCount: Int): Int = countUtf16Units(utf8, codePointCount)

fun hexDigitValue(char: Char): Int = parseHexDigit(char)

/**
 * Returns the UTF-16 index of the code point at [codePointCount], or -1 when a control,
 * replacement or malformed character is met before it.
 */
private fun countUtf16Units(s: ByteArray, codePointCount: Int): Int {
    var charCount = 0
    var index = 0

    // Returns in the lambda leave countUtf16Units directly because forEachUtf8Unit is inline; if
    // codePointCount is past the last code point, the full UTF-16 length is returned.
    forEachUtf8Unit(s, 0, s.size) { codePoint ->
        if (index++ == codePointCount) return charCount
        if (isFilteredUnsafe(codePoint)) return -1
        // Code points from U+10000 up need a surrogate pair, so they count as two units.
        charCount += if (codePoint < 0x10000) 1 else 2
    }

    return charCount
}

/**
 * Decodes the UTF-8 bytes and passes each code point to [callback].
 * A malformed sequence is reported as the replacement character and ends the decoding.
 */
private inline fun forEachUtf8Unit(s: ByteArray, startIndex: Int, endIndex: Int, callback: (codePoint: Int) -> Unit) {
    var index = startIndex

    while (index < endIndex) {
        val first = s[index].toInt()

        // Bytes are signed, so a non-negative value is a one-byte ASCII code point.
        if (first >= 0) {
            index++
            callback(first)

            // Consumes a run of ASCII bytes without going back through the lead-byte checks.
            while (index < endIndex && s[index] >= 0) {
                callback(s[index++].toInt())
            }
        } else if (first shr 5 == -2) {
            val secondIndex = index + 1

            if (endIndex <= secondIndex) {
                callback(0xFFFD)
                return
            }

            val second = s[secondIndex].toInt()

            if (second and 0xC0 != 0x80) {
                callback(0xFFFD)
                return
            }
            // The xor strips the sign-extended high bits and both marker prefixes at once: for C3
            // A9, FFFFF0C0 xor FFFFFFA9 is F69, and xor F80 leaves E9.
            val codePoint = (first shl 6) xor second xor 0xF80

            if (codePoint < 0x80) {
                callback(0xFFFD)
                return
            }
            index += 2
            callback(codePoint)
        } else if (first shr 4 == -2) {
            val thirdIndex = index + 2

            if (endIndex <= thirdIndex) {
                callback(0xFFFD)
                return
            }

            val second = s[index + 1].toInt()

            if (second and 0xC0 != 0x80) {
                callback(0xFFFD)
                return
            }

            val third = s[thirdIndex].toInt()

            if (third and 0xC0 != 0x80) {
                callback(0xFFFD)
                return
            }
            val codePoint = (first shl 12) xor (second shl 6) xor third xor 0xFFFE1F80.toInt()

            // Values below 0x800 are overlong encodings and are rejected like surrogates.
            if (codePoint < 0x800 || isSurrogate(codePoint)) {
                callback(0xFFFD)
                return
            }
            index += 3
            callback(codePoint)
        } else if (first shr 3 == -2) {
            val fourthIndex = index + 3

            if (endIndex <= fourthIndex) {
                callback(0xFFFD)
                return
            }

            val second = s[index + 1].toInt()

            if (second and 0xC0 != 0x80) {
                callback(0xFFFD)
                return
            }

            val third = s[index + 2].toInt()

            if (third and 0xC0 != 0x80) {
                callback(0xFFFD)
                return
            }

            val fourth = s[fourthIndex].toInt()

            if (fourth and 0xC0 != 0x80) {
                callback(0xFFFD)
                return
            }
            val codePoint = (first shl 18) xor (second shl 12) xor (third shl 6) xor fourth xor 0x381F80

            if (codePoint > 0x10_FFFF || isSurrogate(codePoint) || codePoint < 0x10000) {
                callback(0xFFFD)
                return
            }

            index += 4
            callback(codePoint)
        } else {
            callback(0xFFFD)
            return
        }
    }
}

private fun isSurrogate(codePoint: Int): Boolean = codePoint in 0xD800..0xDFFF

private fun isFilteredUnsafe(codePoint: Int): Boolean {
    // Control characters
    if (codePoint < 0x20 && (codePoint != '\n'.code && codePoint != '\r'.code)) return true

    // Unicode replacement character
    if (codePoint == 0xFFFD) return true

    // C1 controls
    return (codePoint in 0x7f..0x9f)
}

fun ByteString.writeSegment(buffer: Buffer, offset: Int, byteCount: Int) {
    buffer.write(toByteArray(), offset, byteCount)
}

/**
 * Accepts both upper and lower case; any other character throws IllegalArgumentException.
 */
private fun parseHexDigit(char: Char): Int = when (char) {
    in '0'..'9' -> char.code - '0'.code
    in 'a'..'f' -> char.code - 'a'.code + 10
    in 'A'..'F' -> char.code - 'A'.code + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $char")
}
