/*
 * Checks that a read from a socket source whose peer never writes ends after the set timeout with
 * a SocketTimeoutException and leaves the socket closed.
 */
package okio

import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class SocketAsyncTimeoutTest {

    @Test
    fun aSilentPeerTimesOutTheReadAndClosesTheSocket() {
        ServerSocket(0).use { server ->
            Socket("localhost", server.localPort).use { socket ->
                server.accept().use {
                    val source = socket.source().buffer()
                    source.timeout().timeout(100, TimeUnit.MILLISECONDS)
                    try {
                        source.readByte()
                        fail()
                    } catch (e: SocketTimeoutException) {
                        assertEquals("timeout", e.message)
                    }
                    assertTrue(socket.isClosed)
                }
            }
        }
    }
}
