/*
 * Checks NotifyManager.handleMessage, which turns a JSON answer holding coin and goods into an
 * ongoing progress notification under id 999. It posts only when the permission is granted. The
 * title shows coin/goods coin, the content shows the goods name, and the progress shows coin as a
 * percentage of the goods coin. A stored setting that turns the notification off, or goods worth 0
 * coins, means nothing is posted.
 */
package app.notify

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.config.KvStore
import com.dravorio.superball.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotifyManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val answer = """{"coin":30,"goods":{"coin":120,"name":"Gift"}}"""

    @Before
    fun reset() {
        // Every store key is a hidden string (""), so one key holds the state; NotifyManager throttles for 5 s.
        KvStore.remove("")
        unthrottle()
    }

    private fun unthrottle() =
        NotifyManager::class.java.getDeclaredField("lastShowTime").apply { isAccessible = true }.setLong(null, 0L)

    @Test
    fun postsProgressNotificationOnlyWithPermission() {
        NotifyManager.handleMessage(answer)
        // Without the permission nothing is posted.
        assertEquals(0, shadowOf(manager).allNotifications.size)

        unthrottle()
        shadowOf(app).grantPermissions("") // the permission the code checks is a hidden string too
        NotifyManager.handleMessage(answer)
        val posted = shadowOf(manager).getNotification(999)
        // contentView is a RemoteViews; applying it inflates a real view whose fields can be read.
        val view = posted.contentView.apply(app, FrameLayout(app))
        assertEquals("30/120", view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("Gift", view.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        // 30 of 120 is 25 percent.
        assertEquals(25, view.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
    }

    @Test
    fun storedSettingOffOrNoGoodsPostsNothing() {
        shadowOf(app).grantPermissions("")
        // ongoing_notification_open set to 0 in the stored extra object turns the notification
        // off.
        KvStore.putEncryptedString("", """{"extra":{"ongoing_notification_open":0}}""")
        NotifyManager.handleMessage(answer)
        KvStore.remove("")
        unthrottle()
        // With the setting cleared, a goods coin of 0 still posts nothing.
        NotifyManager.handleMessage("""{"coin":30,"goods":{"coin":0,"name":"Gift"}}""")
        // Neither call posted, so id 999 is absent.
        assertNull(shadowOf(manager).getNotification(999))
    }
}
