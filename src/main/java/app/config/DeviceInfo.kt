/*
 * Reads the device clock three ways: whole Unix seconds, the local hour from 0 to 23, and a
 * yyyyMMdd day number.
 */
package app.config

import java.util.Calendar

// The device clock as the scheduler reads it.
object DeviceInfo {
    @JvmStatic
    fun currentSeconds(): Long = System.currentTimeMillis() / 1000

    @JvmStatic
    fun currentHour(): Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    // The day as yyyyMMdd, one value per calendar day
    @JvmStatic
    fun currentDay(): Int {
        val calendar = Calendar.getInstance()
        // Calendar months count from 0, hence the +1: month index 2 and day 5 give year*10000 +
        // 305.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
    }
}
