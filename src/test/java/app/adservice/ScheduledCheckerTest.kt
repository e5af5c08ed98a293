/*
 * Checks ScheduledChecker's two entry points under a controlled local time. runPollCheck reposts
 * the progress notification from a stored answer only in the background, only inside hour windows
 * such as 9 to 10 or from 15:00 on, and at most once a day, storing the show time. scheduleTask
 * reads a stored next time and posts a delayed task on the main looper when that time lies ahead.
 * It does nothing between 00:00 and 07:00 and runs at once when the time is due. Local time is
 * moved by changing the default time zone, and foreground state by writing ForegroundUtil's
 * started count. Every KvStore key here is the same string, so each write replaces the last, and
 * reading it back shows whether the checker overwrote it.
 */
package app.adservice

import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import app.config.DeviceInfo
import app.config.KvStore
import app.notify.NotifyManager
import com.blankj.utilcode.util.TimeUtils
import com.bytedance.applog.AppLog
import com.cherry.coresdk.belneria.lifecycle.ForegroundUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ScheduledCheckerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val answer = """{"coin":1,"goods":{"coin":4,"name":"Gift"}}"""
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        PushManager.setEnabled(true, "")
        KvStore.remove("") // every store key is a hidden string (""): one value holds the times
        AppLog.AB_CONFIG[""] = "1" // the global switch (a hidden config key) is on
        // Setting lastShowTime to 0 lifts NotifyManager's throttle so the poll is free to post.
        NotifyManager::class.java.getDeclaredField("lastShowTime").apply { isAccessible = true }.setLong(null, 0L)
        foreground(false)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        AppLog.AB_CONFIG.clear()
        foreground(false)
    }

    /**
     * A started count of 1 makes ForegroundUtil report the app as being in the foreground; 0 means
     * the background.
     */
    private fun foreground(on: Boolean) =
        ForegroundUtil::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(null, if (on) 1 else 0)

    /** Moves the default time zone so that the local time now is [hour]:30. */
    private fun at(hour: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Gives the minutes to add to UTC so the local time is hour:30, kept in 0..1439; adding
        // 2*1440 keeps the dividend positive. Example: hour 9 at 22:10 UTC gives (570 - 1330 +
        // 2880) % 1440 = 680, so the zone is GMT+11:20, where it is 09:30.
        val m = (hour * 60 + 30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 2 * 1440) % 1440
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", m / 60, m % 60)))
    }

    @Test
    fun pollRules() {
        // Grants the permission the notification path checks, as in NotifyManagerTest.
        shadowOf(app).grantPermissions("")
        KvStore.put("", answer)
        at(9)
        foreground(true)
        ScheduledChecker.runPollCheck()
        // The store still holding answer shows that nothing ran; a fire replaces it with the show
        // time.
        assertEquals(answer, KvStore.getString("")) // in the foreground: nothing
        foreground(false)
        at(12)
        ScheduledChecker.runPollCheck()
        assertEquals(answer, KvStore.getString("")) // outside the hour windows: nothing
        at(9)
        // 999 is the id the progress notification is posted under.
        ScheduledChecker.runPollCheck() // 9-10: fires, the progress notification is posted again
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(999))
        assertTrue(TimeUtils.isToday(KvStore.getLong("")))
        val earlier = System.currentTimeMillis() - 60_000
        // A time earlier today marks the day as used. It staying unchanged shows no second show
        // happened.
        KvStore.put("", earlier)
        ScheduledChecker.runPollCheck()
        assertEquals(earlier, KvStore.getLong("")) // shown today already: nothing
        at(16)
        // answer is stored again because the 9:00 fire replaced it.
        KvStore.put("", answer)
        ScheduledChecker.runPollCheck()
        assertTrue(TimeUtils.isToday(KvStore.getLong(""))) // from 15:00 on: fires
    }

    @Test
    fun scheduleTaskWaitsForTheNextTime() {
        at(12)
        // At noon, a next time 600 s ahead makes scheduleTask post a task about 600 000 ms out on
        // the main looper.
        KvStore.put("", """{"":${DeviceInfo.currentSeconds() + 600}}""")
        ScheduledChecker.scheduleTask()
        val delay = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        // One second of slack covers the time that passes between reading currentSeconds and
        // scheduling.
        assertTrue(delay in 600_000..601_000)

        val due = DeviceInfo.currentSeconds() - 1
        val model = """{"":$due}"""
        KvStore.put("", model)
        // At 03:30 the due time is ignored, so the stored model stays as written.
        at(3)
        ScheduledChecker.scheduleTask()
        assertEquals(model, KvStore.getString("")) // 00:00-07:00: nothing
        at(12)
        ScheduledChecker.scheduleTask()
        // At noon the due task runs, and the stored value becomes the executed time, which equals
        // due.
        assertEquals(due, KvStore.getLong("")) // due: fired, the executed time stored
    }
}
