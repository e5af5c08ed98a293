package com.ironsource.sdk.utils.a

import java.io.InputStream

/** Opens the stream behind a url. */
internal interface a_2 {
    fun a(url: String): InputStream
}
