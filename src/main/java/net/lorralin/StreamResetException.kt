package net.lorralin

class StreamResetException(@JvmField val errorCode: ErrorCode) : java.io.IOException("stream was reset: $errorCode")
