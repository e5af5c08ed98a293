package app.bytes

import java.io.EOFException
import okio.Buffer
import okio.Options
import okio.Segment
import okio.asUtf8ToByteArray

internal fun getHexDigits() = HEX_DIGITS

private val HEX_DIGITS: ByteArray = "0123456789abcdef".asUtf8ToByteArray()

/**
 * Reads the line that ends at index [newline] and consumes its terminator: CRLF when the byte
 * before [newline] is '\r', otherwise the single byte at [newline].
 */
@Throws(EOFException::class)
internal fun readUtf8Line(
  source: Buffer,
  newline: Long,
): String {
  return when {
    newline > 0 && source[newline - 1] == '\r'.code.toByte() -> {
      source.readUtf8(newline - 1L).also {
        source.skip(2L)
      }
    }

    else -> {
      source.readUtf8(newline).also { source.skip(1L) }
    }
  }
}

/**
 * Returns the index of the option in `options` that matches the next bytes of `source`, the index
 * of a matched prefix option if only a prefix matches, or -1 if nothing matches. If
 * `selectTruncated` is true, this returns -2 when the data runs out before a match is decided.
 */
internal fun select(
  source: Buffer,
  options: Options,
  selectTruncated: Boolean = false,
): Int {
  val head = source.head ?: return if (selectTruncated) -2 else -1
  var segment: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var triePos = 0

  var prefixIndex = -1

  navigateTrie@ while (true) {
    val scanOrSelect = trie[triePos++]

    val possiblePrefixIndex = trie[triePos++]
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    val nextStep: Int

    if (segment == null) {
      break@navigateTrie
    } else if (scanOrSelect < 0) {
      // Scan node: every following trie byte must match the data in order.
      val scanByteCount = -1 * scanOrSelect
      val trieLimit = triePos + scanByteCount
      while (true) {
        val byte = data[pos++].toInt() and 0xff
        if (byte != trie[triePos++]) return prefixIndex
        val scanComplete = triePos == trieLimit

        // Advance to the next segment when this one is used up.
        if (pos == limit) {
          segment = segment!!.next!!
          pos = segment.pos
          data = segment.data
          limit = segment.limit
          if (segment === head) {
            if (!scanComplete) break@navigateTrie
            segment = null // No more segments; the next trie node is the last one.
          }
        }

        if (scanComplete) {
          nextStep = trie[triePos]
          break
        }
      }
    } else {
      // Select node: the data byte picks one of the listed choices.
      val selectChoiceCount = scanOrSelect
      val byte = data[pos++].toInt() and 0xff
      val selectLimit = triePos + selectChoiceCount
      while (true) {
        if (triePos == selectLimit) return prefixIndex

        if (byte == trie[triePos]) {
          nextStep = trie[triePos + selectChoiceCount]

          // Advance to the next segment when this one is used up.
          if (pos == limit) {
            segment = segment!!.next!!
            pos = segment.pos
            data = segment.data
            limit = segment.limit
            if (segment === head) {
              segment = null // No more segments; the next trie node is the last one.
            }
          }
          break
        }

        triePos++
      }
    }

    // Non-negative steps are option indexes; negative ones point to the next trie node.
    if (nextStep >= 0) return nextStep
    triePos = -nextStep
  }

  // The data ran out before a full option was matched.
  if (selectTruncated) return -2
  return prefixIndex
}
