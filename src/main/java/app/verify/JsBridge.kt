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
        var lan = language.split(StringDecoder.decode("", ""))[0]
        return if (lan == StringDecoder.decode("", "")) StringDecoder.decode("", "") else language
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun handleSlideData(json: String?) {
        if (json != null) {
            val jsonObject = JSONObject(json)
            val resultCode = jsonObject.optInt(StringDecoder.decode("", ""))
            val firstField = jsonObject.optString(StringDecoder.decode("", ""))
            val secondField = jsonObject.optString(StringDecoder.decode("", ""))
            val thirdField = jsonObject.optString(StringDecoder.decode("", ""))
            if (resultCode == 0) {
                val callback: AdCallback = SlideResultCallback()
                CherryServiceWrapper.verifyAuth(firstField, secondField, thirdField, callback)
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
