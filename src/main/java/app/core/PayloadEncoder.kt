/*
 * Null input gives null; any other text is Base64 encoded from its UTF-8 bytes on one line, with
 * no line breaks.
 */
package app.core

import android.util.Base64

/** Encodes request payloads (the request body in alt request mode, the SIM info) as Base64 of their UTF-8 bytes. */
object PayloadEncoder {
    fun encode(text: String?): String? {
        if (text == null) return null
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
