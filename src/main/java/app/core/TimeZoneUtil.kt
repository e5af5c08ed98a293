/*
 * Formats the default time zone's raw UTC offset as a fixed prefix followed by ±HH:MM, and caches
 * the result for the life of the process.
 */
package app.core

import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import strings.StringDecoder

object TimeZoneUtil {

    private var cachedOffset: String = ""

    fun getTimezoneOffset(): String {
        // The cache never refreshes, so a later time zone change is not picked up; rawOffset also
        // ignores daylight saving.
        if (cachedOffset.isNotEmpty()) return cachedOffset
        val offset: Int = TimeZone.getDefault().rawOffset
        val sign = if (offset < 0) '-' else '+'
        val absOffset = abs(offset)
        // Example: a rawOffset of −19,800,000 ms gives sign '-', 5 hours and 19,800,000 / 60,000 %
        // 60 = 30 minutes, so the text ends in -05:30.
        val hours = absOffset / TimeUnit.HOURS.toMillis(1)
        val minutes = absOffset / TimeUnit.MINUTES.toMillis(1) % 60
        val formatter = StringBuilder(9)
        formatter.append(StringDecoder.decode("", ""))
        formatter.append(sign)
        appendNumber(formatter, 2, hours.toInt())
        formatter.append(':')
        appendNumber(formatter, 2, minutes.toInt())
        return formatter.toString().also { cachedOffset = it }
    }

    private fun appendNumber(builder: StringBuilder, width: Int, value: Int) {
        val digits = value.toString()
        // Pads with leading zeros up to the width; a value that is already as wide or wider gets
        // no padding.
        repeat(width - digits.length) { builder.append('0') }
        builder.append(digits)
    }
}
