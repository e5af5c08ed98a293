/*
 * Checks the byte helpers. select matches a buffer's leading bytes against okio Options and
 * returns the index of the matching option. readUtf8Line reads up to a given newline index and
 * drops a CR before it. charIndexOfCodePoint maps a code-point count to a UTF-16 index, or to -1
 * for a control character or malformed input.
 */
package app.bytes

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.Options
import org.junit.Assert.assertEquals
import org.junit.Test

class BytesTest {

    @Test
    fun selectPicksTheOptionTheBytesStartWith() {
        val options = Options.of("GETS".encodeUtf8(), "GET".encodeUtf8(), "PUT".encodeUtf8())

        assertEquals(2, select(Buffer().writeUtf8("PUT /"), options))
        assertEquals(0, select(Buffer().writeUtf8("GETS"), options))
        // Only a prefix matches: the shorter option it completes.
        assertEquals(1, select(Buffer().writeUtf8("GET /"), options))
        assertEquals(-1, select(Buffer().writeUtf8("POST"), options))
        // Data that ends inside an option: -2 only when the caller asks for truncation.
        assertEquals(-2, select(Buffer().writeUtf8("PU"), options, selectTruncated = true))
        assertEquals(-1, select(Buffer().writeUtf8("PU"), options))
    }

    @Test
    fun readUtf8LineTakesCrLfOrLf() {
        val source = Buffer().writeUtf8("ab\r\ncd\nx")

        assertEquals("ab", readUtf8Line(source, source.indexOf('\n'.code.toByte())))
        // The second call takes the line that ends in a plain LF. The trailing x has no newline
        // and stays in the source.
        assertEquals("cd", readUtf8Line(source, source.indexOf('\n'.code.toByte())))
        assertEquals("x", source.readUtf8())
    }

    @Test
    fun codePointsMapToCharIndexesAndMalformedInputIsRejected() {
        // ñ is one UTF-16 char and 😀 is two. So the code point at index 2 starts at char 2, and
        // the one at index 3 starts at char 4.
        assertEquals(2, "añ😀b".encodeToByteArray().charIndexOfCodePoint(2))
        assertEquals(4, "añ😀b".encodeToByteArray().charIndexOfCodePoint(3))
        // A control character before the target gives -1, and so does the lone 0xC3 that starts a
        // two-byte sequence with nothing after it.
        assertEquals(-1, "a\u0001b".encodeToByteArray().charIndexOfCodePoint(2))
        assertEquals(-1, byteArrayOf(0xc3.toByte()).charIndexOfCodePoint(1))
        assertEquals(11, 'b'.decodeHexDigit())
    }
}
