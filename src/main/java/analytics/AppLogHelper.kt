/*
 * Sets up the AppLog analytics SDK and exposes its device id. init builds the config, registers an
 * observer and starts the SDK. The observer copies the SDK's ssid and device id into AppConfig
 * whenever ids load locally or arrive from the server. Once the SDK is started, init asks
 * ReportQueue to send the records cached before startup.
 */
package analytics

import com.blankj.utilcode.util.Utils
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.picker.Picker
import app.core.AppConfig
import kotlinx.coroutines.delay
import org.json.JSONObject

object AppLogHelper {
    //轮询直到拿到 DID，每 500ms 检查一次
    suspend fun getBDDIDSync(): String {
        // Polls every 500 ms and suspends until AppLog reports a non-empty device id, with no time
        // limit.
        while (true) {
            if (!AppLog.getDid().isNullOrEmpty()) {
                return AppLog.getDid() ?: ""
            }
            delay(500)
        }
    }

    /**
     * @param appLogId AppLog 的 appId
     *
     * @param channel 渠道名
     */
    fun init(appLogId: String, channel: String) {
        val config = InitConfig(appLogId, channel)
        config.setUriConfig(1)
        config.setAbEnable(true)
        config.setPicker(Picker(Utils.getApp(), config))
        config.setAutoStart(true)
        config.setLogEnable(false)
        config.enableDeferredALink()
        // Registering before AppLog.init lets the observer receive id callbacks raised during
        // startup.
        AppLog.addDataObserver(AppLogDataObserver())
        AppLog.init(Utils.getApp(), config)

        ReportQueue.requestFlush()
    }

    private class AppLogDataObserver : IDataObserver {
        override fun onIdLoaded(did: String, iid: String, ssid: String) {
            // Reads the ids back from AppLog rather than using the callback arguments.
            AppConfig.setDeviceIds(AppLog.getSsid(), AppLog.getDid())
        }

        override fun onRemoteIdGet(
            changed: Boolean,
            oldDid: String?,
            newDid: String,
            oldIid: String,
            newIid: String,
            oldSsid: String,
            newSsid: String
        ) {
            AppConfig.setDeviceIds(AppLog.getSsid(), AppLog.getDid())
        }

        override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {
        }

        override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject) {
        }

        override fun onAbVidsChange(vids: String, extVids: String) {
        }
    }
}
