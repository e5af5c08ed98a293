/*
 * Checks three things about VerifyDialog's WebView: JsBridge is added as its JavaScript interface,
 * its client loads links in the view only when they are on the current page's host, and JsBridge's
 * slide callbacks reach the dialog's listener as errors. events is a synchronized list, so
 * additions from any thread land safely in one list.
 */
package app.verify

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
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
    /**
     * The dialog is built with the test's Activity, and each listener callback appends its own
     * word to events.
     */
    private val dialog = VerifyDialog(activity, object : VerifyDialog.VerifyListener {
        override fun onCancel() { events += "cancel" }
        override fun onResult(message: String?) { events += "result" }
        override fun onError(message: String) { events += "error" }
    })

    @Test
    fun opensWithTheJsBridgeOnItsWebView() {
        dialog.show()
        val webView = dialog.findViewById<WebView>(R.id.web_view)!!
        // The shadow looks the interface up by the name it was added under.
        assertTrue(shadowOf(webView).getJavascriptInterface("") is JsBridge)
    }

    /** Links on the verification page open in the view only on its own host: another site never gets the bridge. */
    @Test
    fun linksToAnotherSiteStayOutOfTheView() {
        dialog.show()
        val webView = dialog.findViewById<WebView>(R.id.web_view)!!
        webView.loadUrl("https://verify.example/slide") // stands for the dialog's hidden address
        val client = shadowOf(webView).webViewClient
        // The client returns true for both links. The same-host link is loaded by the client
        // itself, which changes lastLoadedUrl; the other-host link is not loaded, so lastLoadedUrl
        // stays on the first one.
        assertTrue(client.shouldOverrideUrlLoading(webView, linkTo("https://verify.example/next")))
        assertEquals("https://verify.example/next", shadowOf(webView).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(webView, linkTo("https://other.example/page")))
        assertEquals("https://verify.example/next", shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Builds a minimal main-frame GET request with a gesture; only the URL differs between calls.
     */
    private fun linkTo(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun failedSlideReportsError() {
        // Each call uses a new JsBridge, yet all three calls reach this dialog's listener. Data
        // holding a number, null data and an explicit error message each end up in onError.
        JsBridge().handleSlideData("{\"\":1}")
        JsBridge().handleSlideData(null)
        JsBridge().handleSlideError("timeout")
        assertEquals(listOf("error", "error", "error"), events)
    }
}
