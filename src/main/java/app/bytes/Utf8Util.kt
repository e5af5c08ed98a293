package app.bytes

import okio.Buffer
import okio.ByteString

internal fun ByteArray.charIndexOfCodePoint(codePointCount: Int): Int =
  codePointIndexToCharIndex(this, codePointCount)

internal fun Char.decodeHexDigit(): Int = hexDigitValue(this)

/**
 * Returns the number of UTF-16 chars that precede code point [codePointCount] in the UTF-8
 * [bytes], or -1 if a code point before it is malformed or is a control character other
 * than '\n' and '\r'.
 */
@Suppress("NAME_SHADOWING")
private fun codePointIndexToCharIndex(
  bytes: ByteArray,
  codePointCount: Int,
): Int {
  var charCount = 0
  var i = 0
  var codePoints = 0

  while (i < bytes.size) {
    val b = bytes[i].toInt()

    when {
      b >= 0 -> {
        if (codePoints++ == codePointCount) break

        // 1-byte code point
        if ((b != '\n'.code && b != '\r'.code && (b in 0..31 || b in 127..159)) || b == 0xfffd) {
          return -1 // Malformed: control characters disallowed.
        }

        val codePointCharCount =
          when {
            b < 0x10000 -> 1
            else -> 2
          }
        charCount += codePointCharCount

        i++

        while (i < bytes.size) {
          val b1 = bytes[i].toInt()
          if (b1 < 0) break

          if (codePoints++ == codePointCount) {
            return charCount
          }
          // 1-byte code point
          if ((b1 != '\n'.code && b1 != '\r'.code && (b1 in 0..31 || b1 in 127..159)) || b1 == 0xfffd) {
            return -1 // Malformed: control characters disallowed.
          }

          val codePointCharCount =
            when {
              b1 < 0x10000 -> 1
              else -> 2
            }
          charCount += codePointCharCount

          i++
        }
      }
      b shr 5 == -2 -> {
        // 2-byte code point
        if (codePoints++ == codePointCount) break
        if (bytes.size <= i + 1) {
          return -1 // Malformed: valid UTF-8 lead byte but not enough data.
        }

        val b1 = bytes[i + 1].toInt()
        if (b1 and 0xc0 != 0x80) {
          return -1 // Malformed: valid UTF-8 lead byte but invalid follower.
        }

        val c = b1 xor (0xf80) xor (b shl 6)
        if (c < 0x80) {
          return -1 // Malformed: overlong encoding.
        }

        if ((c != '\n'.code && c != '\r'.code && (c in 0..31 || c in 127..159)) || c == 0xfffd) {
          return -1 // Malformed: control characters disallowed.
        }

        val codePointCharCount =
          when {
            c < 0x10000 -> 1
            else -> 2
          }
        charCount += codePointCharCount
        i += 2
      }

      b shr 4 == -2 -> {
        // 3-byte code point
        if (codePoints++ == codePointCount) break
        if (bytes.size <= i + 2) {
          return -1 // Malformed: valid UTF-8 lead byte but not enough data.
        }

        val b1 = bytes[i + 1].toInt()
        if (b1 and 0xc0 != 0x80) {
          return -1 // Malformed: valid UTF-8 lead byte but invalid follower.
        }

        val b2 = bytes[i + 2].toInt()
        if (b2 and 0xc0 != 0x80) {
          return -1 // Malformed: valid UTF-8 lead byte but invalid follower.
        }

        val c = b2 xor (0xfffe1f80.toInt()) xor (b1 shl 6) xor (b shl 12)
        if (c < 0x800) {
          return -1 // Malformed: overlong encoding.
        }

        if (c in 0xd800..0xdfff) {
          return -1 // Malformed: decoded code point lies in the surrogate range.
        }

        val codePointCharCount =
          when {
            c < 0x10000 -> 1
            else -> 2
          }

        if ((c != '\n'.code && c != '\r'.code && (c in 0..31 || c in 127..159)) || c == 0xfffd) {
          return -1 // Malformed: control characters disallowed.
        }

        charCount += codePointCharCount
        i += 3
      }

      b shr 3 == -2 -> {
        // 4-byte code point
        if (codePoints++ == codePointCount) {
          break
        }
        if (bytes.size <= i + 3) {
          return -1 // Malformed: valid UTF-8 lead byte but not enough data.
        }

        val b1 = bytes[i + 1].toInt()
        if (b1 and 0xc0 != 0x80) {
          return -1 // Malformed: valid UTF-8 lead byte but invalid follower.
        }

        val b2 = bytes[i + 2].toInt()
        if (b2 and 0xc0 != 0x80) {
          return -1 // Malformed: valid UTF-8 lead byte but invalid follower.
        }

        val b3 = bytes[i + 3].toInt()
        if (b3 and 0xc0 != 0x80) {
          return -1 // Malformed: valid UTF-8 lead byte but invalid follower.
        }

        val c = b3 xor (0x381f80) xor (b2 shl 6) xor (b1 shl 12) xor (b shl 18)
        // Reject values above U+10FFFF.
        if (c > 0x10ffff) {
          return -1 // Malformed: value is larger than the maximum code point.
        }

        if (c in 0xd800..0xdfff) {
          return -1 // Surrogate half.
        }

        // Reject code points under U+10000.
        if (c < 0x10000) {
          return -1 // Malformed: chars smaller than 0xffff should have been encoded in 3 bytes.
        }

        if ((c != '\n'.code && c != '\r'.code && (c in 0..31 || c in 127..159)) || c == 0xfffd) {
          return -1 // Malformed: control characters disallowed.
        }

        val codePointCharCount =
          when {
            c < 0x10000 -> 1
            else -> 2
          }
        charCount += codePointCharCount
        i += 4
      }

      else -> {
        if (codePoints++ == codePointCount) break
        return -1 // Not a UTF-8 lead byte.
      }
    }
  }

  return charCount
}

internal fun ByteString.writeTo(
  buffer: Buffer,
  offset: Int,
  byteCount: Int,
) {
  buffer.write(
    source = data,
    offset = offset,
    byteCount = byteCount,
  )
}

private fun hexDigitValue(c: Char): Int {
  return when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
  }
}

internal fun getHexDigitChars() = HEX_DIGIT_CHARS

private val HEX_DIGIT_CHARS =
  charArrayOf(
    '0',
    '1',
    '2',
    '3',
    '4',
    '5',
    '6',
    '7',
    '8',
    '9',
    'a',
    'b',
    'c',
    'd',
    'e',
    'f',
  )
