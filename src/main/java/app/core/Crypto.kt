/*
 * Turns a string into the one-line Base64 of its UTF-8 bytes and back. decrypt first requires the
 * input to pass isEncrypt and throws IllegalArgumentException otherwise.
 */
package app.core

import android.util.Base64
import util.isEncrypt

// The codec of KvStore's encrypted strings: the UTF-8 bytes of a value, Base64 encoded, and back.
object Crypto {
    object Codec {
        @JvmStatic
        fun encrypt(value: String): String =
            Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

        @JvmStatic
        fun decrypt(value: String): String {
            require(value.isEncrypt()) { "not in the encoded form" }
            return String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
        }
    }
}
