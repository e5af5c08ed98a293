package com.ironsource.sdk.utils.a

import java.io.InputStream
import java.net.URL

internal object b_2 : a_2 {
    override fun a(url: String): InputStream {
        return URL(url).openStream()
    }
}
