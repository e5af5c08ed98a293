/*
 * Checks how PushManager decides whether push is enabled and when it tells its StatusListener.
 * checkStatus combines a KvStore value, a value from AppLog's A/B config and whether the device
 * allows notifications. isEnabled then returns the outcome, and each check sends the listener a
 * message. applyState reaches onStateChanged only when its second argument is true. PushManager
 * and AppLog keep static state, so the listener is set before each test and removed after it, and
 * the A/B config is cleared.
 */
package app.adservice

import android.app.NotificationManager
import app.config.KvStore
import com.bytedance.applog.AppLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushManagerTest {
    private val states = mutableListOf<Boolean>()
    private val messages = mutableListOf<String>()

    @Before
    fun setUp() {
        PushManager.setListener(object : StatusListener {
            override fun onStateChanged(isEnabled: Boolean) { states += isEnabled }
            override fun onMessage(message: String) { messages += message }
        })
    }

    @After
    fun tearDown() {
        PushManager.setListener(null)
        AppLog.AB_CONFIG.clear()
    }

    // Every key is a hidden string (""): one store value is the push state, config values come from A/B config.
    private fun checkWith(stored: String?, notificationsOn: Boolean, config: String? = null): Boolean {
        // Removing the value first makes a null stored value mean absent, not something left over
        // from the previous call.
        KvStore.remove("")
        if (stored != null) KvStore.put("", stored)
        AppLog.AB_CONFIG.clear()
        if (config != null) AppLog.AB_CONFIG[""] = config
        val app = RuntimeEnvironment.getApplication()
        // The Robolectric shadow sets whether the NotificationManager reports notifications as
        // enabled.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(notificationsOn)
        PushManager.checkStatus()
        return PushManager.isEnabled()
    }

    @Test
    fun checkStatusFlags() {
        assertFalse(checkWith(null, false))        // flag 1 from the stored state
        assertFalse(checkWith("state", true))      // flag 1 from the config value and the device condition
        assertTrue(checkWith("state", false))      // no flag: the device may not post notifications
        assertTrue(checkWith("state", true, "on")) // no flag: the config value does not match
        // Four checks give four messages, one per checkStatus call.
        assertEquals(4, messages.size)
    }

    @Test
    fun applyStateReachesTheListenerWhenSynced() {
        PushManager.applyState(true, true, "")
        PushManager.applyState(false, true, "")
        PushManager.applyState(true, false, "")
        // The third call, with false as its second argument, does not reach the listener, so only
        // the first two states are recorded.
        assertEquals(listOf(true, false), states)
    }
}
