/*
 * Checks that ReportQueue keeps events in its database until requestFlush, then sends both the
 * stored events and later ones straight to AppLog, and drops events while logging is off. The test
 * reads the private static handler and drained fields by reflection. stored() posts a read onto
 * that handler, so each check runs only after every earlier message has been handled, which makes
 * the asynchronous queue observable in order. AppLog.EVENTS collects what was sent and is shared
 * by every test in the JVM, so checks filter it by event name.
 */
package analytics

import android.os.Handler
import com.bytedance.applog.AppLog
import com.dravorio.ywth.analytics.dao.DbManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReportQueueTest {

    /** The stored records, read on the queue's thread once it has handled every message sent so far. */
    private fun stored(): List<String> {
        // get(null) works because handler is static. A runnable posted to it runs on the queue's
        // own thread after every message queued before it.
        val field = ReportQueue::class.java.getDeclaredField("handler").apply { isAccessible = true }
        val latch = CountDownLatch(1)
        var records = listOf<String>()
        (field.get(null) as Handler).post {
            records = DbManager.getInstance().recordDao().getAll().map { it.recordBeanJson }
            latch.countDown()
        }
        // Fails rather than hangs if the queue thread never runs the read. records is written on
        // that thread and read here only after await, which the latch orders.
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return records
    }

    /**
     * AppLog.EVENTS is locked while it is filtered, since the queue thread may append to it at the
     * same time.
     */
    private fun sent(name: String) = synchronized(AppLog.EVENTS) { AppLog.EVENTS.filter { it.name == name } }

    @Test
    fun storedBeforeFlushThenSentDirectly() {
        // the SDK is not up yet (another test in this JVM may have flushed already)
        stored()
        // Resetting drained to false puts the queue back into its storing mode even if another
        // test already flushed. The stored() call before it waits out any messages still queued.
        ReportQueue::class.java.getDeclaredField("drained").apply { isAccessible = true }.setBoolean(null, false)
        ReportQueue.recordMap("before_flush", mapOf("level" to 3, "n" to mapOf("x" to 1)))
        assertTrue(stored().any { it.contains("before_flush") })
        assertTrue(sent("before_flush").isEmpty())

        // requestFlush moves every stored record to AppLog and empties the table; the stored()
        // call after it waits for that work to finish.
        ReportQueue.requestFlush()
        assertTrue(stored().isEmpty())
        val flushed = sent("before_flush").single().params
        assertEquals(3, flushed.getInt("level"))
        // nested values are sent as JSON, from the store and directly
        assertEquals(1, flushed.getJSONObject("n").getInt("x"))

        // Once drained, records skip the table and are sent at once. The sent params gain
        // record_time and send_time besides the given pairs.
        ReportQueue.recordPairs("after_flush", "coin" to 5, "source" to "daily", "l" to listOf(1, 2))
        assertTrue(stored().isEmpty())
        val after = sent("after_flush").single().params
        assertEquals(5, after.getInt("coin"))
        assertEquals("daily", after.getString("source"))
        assertEquals(2, after.getJSONArray("l").getInt(1))
        assertTrue(after.has("record_time") && after.has("send_time"))

        // While logging is off the record is neither stored nor sent later when logging comes back
        // on.
        ReportQueue.setLogEnabled(false)
        ReportQueue.recordPairs("muted")
        assertTrue(stored().isEmpty())
        ReportQueue.setLogEnabled(true)
        assertTrue(sent("muted").isEmpty())
    }
}
