/*
 * Stores the difference in milliseconds between a server clock given in epoch seconds and the
 * local clock.
 */
package app.core

import strings.StringDecoder
import java.util.concurrent.TimeUnit

object ServerTime {

    @JvmField
    val tag = StringDecoder.decode("", "")

    private var offsetMillis: Long = 0L

    fun setServerTime(epochSeconds: Long) {
        offsetMillis = TimeUnit.SECONDS.toMillis(epochSeconds) - System.currentTimeMillis()
    }
}
