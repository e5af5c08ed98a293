/*
 * IOException for a reset HTTP/2 stream that exposes its ErrorCode.
 */
package net.lorralin

import okhttp3.internal.http2.ErrorCode

class StreamResetException(@JvmField val errorCode: ErrorCode) : java.io.IOException("stream was reset: $errorCode")
