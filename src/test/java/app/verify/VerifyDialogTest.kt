package app.verify

import android.app.Activity
import android.webkit.WebView
import com.dravorio.superball.R
import org.junit.Assert.assertEquals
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
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val dialog = VerifyDialog(activity, object : VerifyDialog.VerifyListener {
        override fun onCancel() { events += "cancel" }
        override fun onResult(message: String?) { events += "result" }
        override fun onError(message: String) { events += "error" }
    })

    @Test
    fun opensWithTheJsBridgeOnItsWebView() {
        dialog.show()
        val webView = dialog.findViewById<WebView>(R.id.web_view)!!
        assertTrue(shadowOf(webView).getJavascriptInterface("") is JsBridge)
    }

    @Test
    fun failedSlideReportsError() {
        JsBridge().handleSlideData("{\"\":1}")
        JsBridge().handleSlideData(null)
        JsBridge().handleSlideError("timeout")
        assertEquals(listOf("error", "error", "error"), events)
    }
}
