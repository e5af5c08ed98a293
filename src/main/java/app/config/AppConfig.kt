package app.config

import app.defaults.DefaultConfig
import strings.StringDecoder
import com.bytedance.applog.AppLog
import org.json.JSONObject

object AppConfig {
    @JvmField
    val rootKey = StringDecoder.decode("", "")
    private val abTestKey = StringDecoder.decode("", "")

    fun getRemoteString(key: String): String? {
        return try {
            val remoteConfigStr = KvStore.getDecryptedString(StringDecoder.decode("", ""))
            if (!remoteConfigStr.isNullOrEmpty()) {
                val rootJson = JSONObject(remoteConfigStr)
                val innerObj = rootJson.opt(StringDecoder.decode("", ""))
                val innerStr = innerObj?.toString()
                val key2Json = JSONObject(innerStr)
                val targetValue = key2Json.getString(key)
                if (!targetValue.isNullOrEmpty()) {
                    targetValue
                } else null
            } else null
        } catch (e: Exception) {
            null
        }
    }

    fun getConfigValue(key: String): String {
        var shouldUseAdjust = true

        try {
            val configString = KvStore.getDecryptedString(StringDecoder.decode("", ""))
            if (!configString.isNullOrEmpty()) {
                var rootJSON = JSONObject(configString)
                var first = rootJSON.opt(StringDecoder.decode("", ""))
                var jSONString: String? = first?.toString()
                var abTestData = JSONObject(jSONString)
                val newAbTestKey = abTestData.optString(abTestKey, StringDecoder.decode("", ""))
                shouldUseAdjust = (newAbTestKey.isNullOrEmpty() || newAbTestKey != StringDecoder.decode("", ""))
            }
        } catch (e: Exception) {
            shouldUseAdjust = true
        }

        if (shouldUseAdjust) {
            val adConfig = AppLog.getAbConfig(key, "")
            if (!adConfig.isNullOrEmpty()) {
                return adConfig
            }
        }

        try {
            val configString = KvStore.getDecryptedString(StringDecoder.decode("", ""))
            if (!configString.isNullOrEmpty()) {
                var rootJSON = JSONObject(configString)
                var first = rootJSON.opt(StringDecoder.decode("", ""))
                var jSONString: String? = first?.toString()
                var innerJSON = JSONObject(jSONString)
                val innerValue = innerJSON.getString(key)
                if (!innerValue.isNullOrEmpty()) {
                    return innerValue
                }
            }
        } catch (e: Exception) {
        }

        return DefaultConfig.getDefaults().get(key)?.toString() ?: ""
    }
}
