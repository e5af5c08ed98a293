package app.verify

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import app.core.AppConfig
import app.core.DefaultHttpStack
import app.core.DefaultStateListener
import backend.BackendServer
import com.dravorio.superball.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class VerifyDialogTest {

    private val events = Collections.synchronizedList(mutableListOf<String>())
    @Volatile private var answer: String? = null
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val dialog = VerifyDialog(activity, object : VerifyDialog.VerifyListener {
        override fun onCancel() { events += "cancel" }
        override fun onResult(message: String?) { answer = message; events += "result" }
        override fun onError(message: String) { events += "error" }
    })

    @Test
    fun opensWithWebViewAndCloseReportsClose() {
        dialog.show()
        val webView = dialog.findViewById<WebView>(R.id.web_view)!!
        assertTrue(shadowOf(webView).getJavascriptInterface("") is JsBridge)
        dialog.findViewById<TextView>(R.id.close)!!.performClick()
        assertEquals(listOf("cancel"), events)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun slideSuccessSendsVerifyRequest() {
        BackendServer.start()
        BackendServer.setErrorCode(0)
        AppConfig.configure(1, "", "1.0", 1, "", 0, "", "", "", "", "", "tag-7", "", "", false, false,
            DefaultHttpStack(), DefaultStateListener())
        BackendServer.clearRequests()
        JsBridge().handleSlideData("{\"\":0}")
        val end = System.currentTimeMillis() + 15000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("result"), events)
        assertTrue(JSONObject(answer!!).has(""))
        assertTrue(BackendServer.requests().isNotEmpty())
    }

    @Test
    fun failedSlideReportsError() {
        JsBridge().handleSlideData("{\"\":1}")
        JsBridge().handleSlideData(null)
        JsBridge().handleSlideError("timeout")
        assertEquals(listOf("error", "error", "error"), events)
    }
}
