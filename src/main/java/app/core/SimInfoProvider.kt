/*
 * Collects network and SIM carrier details from the system TelephonyManager into a JSON string. If
 * any step throws, it returns an empty string instead.
 */
package app.core

import android.os.Build
import android.telephony.TelephonyManager
import strings.StringDecoder
import com.blankj.utilcode.util.Utils
import org.json.JSONObject

object SimInfoProvider {

    private val tag = StringDecoder.decode("", "")

    fun getSimInfo(): String {
        try {
            val result = JSONObject()
            val telephonyManager = Utils.getApp().getSystemService(StringDecoder.decode("", "")) as TelephonyManager

            result.put(StringDecoder.decode("", ""), telephonyManager.networkCountryIso.toString())
            result.put(StringDecoder.decode("", ""), telephonyManager.simCountryIso.toString())

            // simCarrierId exists only from API 28, so older devices omit that entry.
            if (Build.VERSION.SDK_INT >= 28) {
                result.put(StringDecoder.decode("", ""), telephonyManager.simCarrierId.toString())
            }

            result.put(StringDecoder.decode("", ""), telephonyManager.simOperator.toString())
            result.put(StringDecoder.decode("", ""), telephonyManager.simOperatorName.toString())

            return result.toString()
        } catch (e: Exception) {
            // Errors such as a failed cast when the telephony service is unavailable are printed
            // and produce empty output.
            e.printStackTrace()
            return ""
        }
    }
}
