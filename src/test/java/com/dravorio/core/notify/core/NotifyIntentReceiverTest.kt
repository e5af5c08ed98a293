/*
 * Posts a notification through NotifyManager.handleMessage, inflates its content view, clicks the
 * close button, and checks that the broadcast removes the notification. Before posting, the test
 * clears a stored value, zeroes NotifyManager's private static lastShowTime by reflection, and
 * grants a permission, so the message is posted within this test. The main looper is idled after
 * the click so the broadcast is delivered.
 */
package com.dravorio.core.notify.core

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.config.KvStore
import app.notify.NotifyManager
import com.dravorio.superball.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotifyIntentReceiverTest {
    @Test
    fun closeButtonCancelsTheNotification() {
        val app: Application = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        KvStore.remove("")
        // setLong(null, …) works here because lastShowTime is static; isAccessible opens the
        // private field.
        NotifyManager::class.java.getDeclaredField("lastShowTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(app).grantPermissions("")
        NotifyManager.handleMessage("""{"coin":1,"goods":{"coin":2,"name":"Gift"}}""")
        // The notification is expected under id 999 and is looked up there again after the click.
        val posted = shadowOf(manager).getNotification(999)
        assertNotNull(posted)

        // The close button's broadcast reaches the receiver registered in the manifest.
        posted.contentView.apply(app, FrameLayout(app)).findViewById<android.view.View>(R.id.btn_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(manager).getNotification(999))
    }
}
