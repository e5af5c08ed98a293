/*
 * Defines callbacks for HTTP/2 stream events using OkHttp's header and error-code types and okio
 * sources. These cover data frames, request headers, response headers and stream resets. The
 * shared noopListener answers true to each callback and discards data.
 */
package net.lorralin

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface StreamListener {
    @Throws(java.io.IOException::class)
    fun data(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    fun onRequest(streamId: Int, requestHeaders: MutableList<Header>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: MutableList<Header>, last: Boolean): Boolean

    fun rstStream(streamId: Int, errorCode: ErrorCode)

    companion object {
        // A single shared instance that holds no state.
        @JvmField
        val noopListener: StreamListener = NoopListener()

        // Skips incoming data and accepts every stream.
        private class NoopListener : StreamListener {
            @Throws(java.io.IOException::class)
            override fun data(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                // Skipping exactly byteCount bytes consumes this frame's payload, so the next read
                // from source starts after it.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRequest(streamId: Int, requestHeaders: MutableList<Header>): Boolean {
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: MutableList<Header>, last: Boolean): Boolean {
                return true
            }

            override fun rstStream(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
