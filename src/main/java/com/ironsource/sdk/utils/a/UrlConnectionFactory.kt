/*
 * The default factory: each call opens a new connection through URL.openStream.
 */
package com.ironsource.sdk.utils.a

import java.io.InputStream
import java.net.URL

internal object UrlConnectionFactory : ConnectionFactory {
    override fun openStream(url: String): InputStream {
        return URL(url).openStream()
    }
}
