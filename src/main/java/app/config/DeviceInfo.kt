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
        val c = Calendar.getInstance()
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH)
    }
}
