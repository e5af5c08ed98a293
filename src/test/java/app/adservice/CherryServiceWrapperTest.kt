/*
 * Runs CherryServiceWrapper against a local BackendServer under Robolectric. It checks the
 * click-report throttle, the reaction to error codes, the cached forbidden network list and how
 * error answers are recognised. Requests and callbacks arrive off the test thread, so waitFor and
 * settle alternate idling the main looper with short sleeps. setUp configures AppConfig, settles
 * and then clears the request log, so each test counts only its own requests.
 */
package app.adservice

import ads.mediation.bridge.AdInfo
import ads.mediation.bridge.AdOpenRecord
import ads.mediation.bridge.SdkBridge
import app.core.AppConfig
import app.core.DefaultHttpStack
import app.core.DefaultStateListener
import backend.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class CherryServiceWrapperTest {

    @Before
    fun setUp() {
        BackendServer.start()
        AppConfig.configure(1, "", "1.0", 1, "", 0, "", "", "", "", "", "tag-7", "", "", false, false,
            DefaultHttpStack(), DefaultStateListener())
        settle()
        BackendServer.clearRequests()
    }

    private fun waitFor(condition: () -> Boolean) {
        // 15-second cap. The final assertTrue turns a timeout into a failure instead of a hang.
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /** Lets the requests still under way (e.g. the ones a job starts after its answer) arrive. */
    private fun settle() {
        var seen = -1
        // Repeats until a full round of 40 idles of 10 ms each adds no request. seen starts at -1,
        // so at least one round always runs.
        while (seen != BackendServer.requests().size) {
            seen = BackendServer.requests().size
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }

    /** Runs a job, waits for its answer: the backend's data with the query time added, after a POST to the backend. */
    private fun answered(job: (AdCallback) -> Unit) {
        var result: String? = null
        job(AdCallback { result = it })
        waitFor { result != null }
        // The answer must parse as a JSON object that holds the field the wrapper adds, and the
        // backend must have been called.
        assertTrue(JSONObject(result!!).has(""))
        assertTrue(BackendServer.requests().isNotEmpty())
    }

    @Test
    fun adClickReportSendsOnlyTheFirstAndEveryFifthClick() {
        val reported = Collections.synchronizedList(ArrayList<Int>())
        // Click counts 1 to 10 each get a fresh AdInfo. Only 1, 5 and 10 reach the callback: the
        // first click and the multiples of five.
        for (count in 1..10) {
            val info = AdInfo("net", "reward", "id", "session", 1.0, 0.01, "unit", "max", "third", "USD")
            info.clickCount = count
            CherryServiceWrapper.adClickReport(info) { reported.add(count) }
        }
        waitFor { reported.size == 3 }
        settle()
        assertEquals(listOf(1, 5, 10), reported.sorted())
        // Each reported click is one request, and settle ensures no late request changes the
        // count.
        assertEquals(3, BackendServer.requests().size)
    }

    @Test
    fun error109LogsInAgainOtherErrorsDoNot() {
        // Error 108 still answers the job but starts nothing more, so the backend sees exactly one
        // request.
        BackendServer.failNext(108)
        answered { CherryServiceWrapper.queryGoods(it) }
        settle()
        assertEquals(1, BackendServer.requests().size)

        BackendServer.clearRequests()
        BackendServer.failNext(109)
        answered { CherryServiceWrapper.queryGoods(it) }
        // logs in again, then reloads the user info; settled, so none of it reaches the next test's requests
        waitFor { BackendServer.requests().size >= 3 }
        settle()
    }

    @Test
    fun userInfoErrorKeepsTheCachedForbiddenList() {
        val forbidden = listOf(AdOpenRecord("net", 1000L))
        // The list set before the failing user-info query must still be what SdkBridge.networks
        // holds afterwards.
        SdkManager.getInstance().setAdList(forbidden)
        BackendServer.failNext(108)
        answered { CherryServiceWrapper.queryUserInfo(it) }
        settle()
        assertEquals(forbidden, SdkBridge.networks)
    }

    @Test
    fun isErrorResponse() {
        // Error answers and answers alike carry the hidden-name field; text that is no JSON counts as an error.
        assertTrue(CherryServiceWrapper.isErrorResponse("{\"\":12}"))
        assertTrue(CherryServiceWrapper.isErrorResponse("not json"))
        // A JSON object without that field is a normal answer.
        assertFalse(CherryServiceWrapper.isErrorResponse("{}"))
    }
}
