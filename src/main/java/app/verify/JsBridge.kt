/*
 * Serves page script in the verification WebView with a locale query and handlers for slide-check
 * outcomes. A parsed result code of 0 sends the payload, signature and extra fields to
 * CherryServiceWrapper.verifyAuth, whose reply reaches VerifyDialog's current listener via
 * SlideResultCallback. Other codes, null JSON and script errors call that listener's onError
 * instead. The listener is looked up at each call, so nothing happens when none is set.
 */
package app.verify

import android.webkit.JavascriptInterface
import app.adservice.AdCallback
import app.adservice.CherryServiceWrapper
import strings.StringDecoder
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class JsBridge {
    @JavascriptInterface
    fun getLanguage(): String {
        val language = Locale.getDefault().toString()
        var baseLanguage = language.split(StringDecoder.decode("", ""))[0]
        return if (baseLanguage == StringDecoder.decode("", "")) StringDecoder.decode("", "") else language
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun handleSlideData(json: String?) {
        if (json != null) {
            // Malformed JSON throws JSONException here, which the method declares rather than
            // catches.
            val jsonObject = JSONObject(json)
            val resultCode = jsonObject.optInt(StringDecoder.decode("", ""))
            val payload = jsonObject.optString(StringDecoder.decode("", ""))
            val signData = jsonObject.optString(StringDecoder.decode("", ""))
            val extra = jsonObject.optString(StringDecoder.decode("", ""))
            if (resultCode == 0) {
                CherryServiceWrapper.verifyAuth(payload, signData, extra, SlideResultCallback())
                return
            }
            VerifyDialog.getListener()?.onError(StringDecoder.decode("", ""))
            return
        }
        VerifyDialog.getListener()?.onError(StringDecoder.decode("", ""))
    }

    @JavascriptInterface
    fun handleSlideError(error: String?) {
        VerifyDialog.getListener()?.onError(StringDecoder.decode("", ""))
    }

    class SlideResultCallback : AdCallback {
        override fun onResult(result: String?) {
            VerifyDialog.getListener()?.onResult(result)
        }
    }

}
