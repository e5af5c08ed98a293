/*
 * Shows a non-cancelable dialog whose WebView loads a verification page and bridges it to native
 * code through JsBridge. The constructor stores the given listener in a companion-level static
 * field, which JsBridge reads to report results and errors. Dismissal clears that field only if it
 * still holds this dialog's listener, so a newer dialog's listener survives. onCreate must set the
 * layout before initWebView looks up its views.
 */
package app.verify

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import strings.StringDecoder
import com.dravorio.superball.R

class VerifyDialog(context: Context, verifyListener: VerifyListener) : Dialog(context,
    R.style.VerifyDialogStyle){

    companion object{
        private var listener: VerifyListener? = null
        fun getListener() = listener
    }

    init {
        listener = verifyListener
        setOnDismissListener { if (listener === verifyListener) listener = null }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(){
        findViewById<TextView>(R.id.close)!!
                .setOnClickListener {
                    getListener()?.onCancel()
                    dismiss()
                }
        findViewById<WebView>(R.id.web_view)!!.apply {
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            webViewClient = UrlLoadingClient()
            settings.javaScriptEnabled = true
            addJavascriptInterface(JsBridge(), StringDecoder.decode("", ""))
            loadUrl(StringDecoder.decode("", ""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_verify)
        setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot close the dialog; only the close view does, and
        // it reports onCancel first.
        setCancelable(false)
        initWebView()
    }

    class UrlLoadingClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Navigation stays in this WebView only for URLs on the current page's host; returning
            // true blocks every other link.
            if (request?.url?.host == Uri.parse(view?.url ?: "").host) view?.loadUrl(request?.url.toString())
            return true
        }
    }

    interface VerifyListener{
        fun onCancel()
        fun onResult(message: String?)
        fun onError(message: String)
    }
}
