/*
 * Checks two HTTP/2 helpers: merging one Settings into another, and how the no-op StreamListener
 * handles incoming data and requests.
 */
package net.lorralin

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class Http2PartsTest {

    @Test
    fun mergeTakesOnlyTheOtherSidesSetValues() {
        val mine = Settings().set(Settings.HEADER_TABLE_SIZE, 4096).set(Settings.MAX_FRAME_SIZE, 16384)
        val theirs = Settings().set(Settings.MAX_FRAME_SIZE, 32768).set(Settings.INITIAL_WINDOW_SIZE, 1000)
            .set(Settings.COUNT, 9) // unknown ids are dropped

        mine.merge(theirs)

        // After the merge three ids are set: the header table size kept from mine, the max frame
        // size overwritten by theirs and the initial window added. Unset values fall back to
        // defaults, such as Int.MAX_VALUE streams and a 65535 window.
        assertEquals(3, mine.size())
        assertEquals(4096, mine.headerTableSize)
        assertEquals(32768, mine.getMaxFrameSize(0))
        assertEquals(1000, mine.getInitialWindowSize())
        assertFalse(mine.isSet(Settings.MAX_CONCURRENT_STREAMS))
        assertEquals(Int.MAX_VALUE, mine.maxConcurrentStreams)
        assertEquals(65535, Settings().getInitialWindowSize())
    }

    @Test
    fun noopListenerSkipsTheDataAndAcceptsStreams() {
        val source = Buffer().writeUtf8("0123456789")

        assertTrue(StreamListener.noopListener.data(3, source, 4, false))
        assertEquals("456789", source.readUtf8())
        assertTrue(StreamListener.noopListener.onRequest(3, mutableListOf()))
    }
}
