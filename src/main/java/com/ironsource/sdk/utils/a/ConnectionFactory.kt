/*
 * Indirection for opening a url's stream, so DrawableLoader can take another source.
 */
package com.ironsource.sdk.utils.a

import java.io.InputStream

/** Opens the stream behind a url. */
internal interface ConnectionFactory {
    fun openStream(url: String): InputStream
}
