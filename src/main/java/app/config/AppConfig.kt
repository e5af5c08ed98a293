/*
 * Resolves string settings in priority order: AppLog's A/B config, then a JSON document stored
 * encrypted in KvStore, then DefaultConfig. Both methods decrypt that document, take a nested
 * object from it and look the key up there. getConfigValue first reads a flag in that object to
 * decide whether to ask AppLog at all.
 */
package app.config

import app.defaults.DefaultConfig
import strings.StringDecoder
import com.bytedance.applog.AppLog
import org.json.JSONObject

object AppConfig {
    @JvmField
    val rootKey = StringDecoder.decode("", "")
    /**
     * Key of the nested entry whose value can turn off the AppLog lookup in getConfigValue.
     */
    private val abTestKey = StringDecoder.decode("", "")

    /**
     * Yields null if the document is empty or unparsable, lacks the key (getString throws), or
     * holds an empty value.
     */
    fun getRemoteString(key: String): String? {
        return try {
            val remoteConfigStr = KvStore.getDecryptedString(StringDecoder.decode("", ""))
            if (!remoteConfigStr.isNullOrEmpty()) {
                val rootJson = JSONObject(remoteConfigStr)
                val innerObj = rootJson.opt(StringDecoder.decode("", ""))
                val innerStr = innerObj?.toString()
                // Reparsing the nested value's text accepts it whether it is stored as an object
                // or as a JSON string.
                val innerJson = JSONObject(innerStr)
                val targetValue = innerJson.getString(key)
                if (!targetValue.isNullOrEmpty()) {
                    targetValue
                } else null
            } else null
        } catch (e: Exception) {
            null
        }
    }

    fun getConfigValue(key: String): String {
        var shouldUseAbConfig = true

        try {
            val configString = KvStore.getDecryptedString(StringDecoder.decode("", ""))
            if (!configString.isNullOrEmpty()) {
                var rootJSON = JSONObject(configString)
                var inner = rootJSON.opt(StringDecoder.decode("", ""))
                var innerString: String? = inner?.toString()
                var abTestData = JSONObject(innerString)
                val abTestValue = abTestData.optString(abTestKey, StringDecoder.decode("", ""))
                // Only a value equal to the decoded constant skips AppLog; any other value, or any
                // read failure, keeps it.
                shouldUseAbConfig = (abTestValue.isNullOrEmpty() || abTestValue != StringDecoder.decode("", ""))
            }
        } catch (e: Exception) {
            shouldUseAbConfig = true
        }

        if (shouldUseAbConfig) {
            val abConfig = AppLog.getAbConfig(key, "")
            if (!abConfig.isNullOrEmpty()) {
                return abConfig
            }
        }

        try {
            val configString = KvStore.getDecryptedString(StringDecoder.decode("", ""))
            if (!configString.isNullOrEmpty()) {
                var rootJSON = JSONObject(configString)
                var inner = rootJSON.opt(StringDecoder.decode("", ""))
                var innerString: String? = inner?.toString()
                var innerJSON = JSONObject(innerString)
                val innerValue = innerJSON.getString(key)
                if (!innerValue.isNullOrEmpty()) {
                    return innerValue
                }
            }
        } catch (e: Exception) {
        }

        // A key absent from the defaults gives an empty string.
        return DefaultConfig.getDefaults().get(key)?.toString() ?: ""
    }
}
