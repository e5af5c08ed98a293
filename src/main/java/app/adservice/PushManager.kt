/*
 * Keeps an in-memory push flag and one optional listener, and derives a two-bit status from config
 * values, a remote string, a device check and a stored string. checkStatus turns that status into
 * a setEnabled call. setEnabled updates the flag, persists it, notifies the listener, handles or
 * cancels notifications and reports the change. applyState is a separate path: it toggles
 * SettingsHolder and optionally the listener, and it leaves the in-memory flag alone. Both
 * reporting paths are skipped unless a stored kill-switch boolean is false.
 */
package app.adservice

import app.config.AppConfig
import app.config.KvStore
import analytics.ReportQueue
import app.notify.NotifyManager
import strings.StringDecoder
import com.dravorio.core.notify.core.NotificationHelper

object PushManager {

    /**
     * Starts true and changes only in setEnabled, so isEnabled does not follow applyState or
     * refresh.
     */
    private var enabled = true
    /**
     * Holds a single listener; setListener replaces it, and passing null stops all callbacks.
     */
    private var listener: StatusListener? = null

    /**
     * permissionKey and enabledKey feed getStatusFlags, forbiddenKey feeds isForbidden, and
     * statusKey is read as a remote string.
     */
    val permissionKey = StringDecoder.decode("", "")
    val enabledKey = StringDecoder.decode("", "")
    val forbiddenKey = StringDecoder.decode("", "")
    val statusKey= StringDecoder.decode("", "")

    fun refresh() {
        // syncLocal is true here, so the listener always hears the result of the forbidden check.
        applyState(!isForbidden(), true, StringDecoder.decode("", ""))
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isForbidden(): Boolean {
        val configValue = AppConfig.getConfigValue(forbiddenKey)
        // Only an exact match with the decoded marker counts as forbidden; any other config value
        // means not forbidden.
        return StringDecoder.decode("", "") == configValue
    }

    fun getStatusFlags(): Int {
        // Bits 1 and 2 are set independently, so the result is 0 to 3. For example, a matching
        // permission with the device condition met, plus a matching enabled value and remote
        // status, gives 3.
        var flag = 0
        val permissionValue = AppConfig.getConfigValue(permissionKey)
        val enabledValue = AppConfig.getConfigValue(enabledKey)
        val statusValue = AppConfig.getRemoteString(statusKey)
        val canShow = permissionValue == StringDecoder.decode("", "") && DeviceCondition.isMet()
        // A matching stored string sets bit 1 even when the permission value or the device check
        // fails.
        if (canShow || StringDecoder.decode("", "") == KvStore.getString(
                StringDecoder.decode("", "")
            )) {
            flag = flag or 1
        }
        // 检查 enabled 开关
        if (enabledValue == StringDecoder.decode("", "") && statusValue == StringDecoder.decode("", "") ) {
            flag = flag or 2
        }
        return flag
    }

    @JvmStatic
    fun checkStatus() {
        val flags = getStatusFlags()
        // The stored string picks which decoded reason text is used for bit 1.
        val msg = if (StringDecoder.decode("", "") == KvStore.getString(
                StringDecoder.decode("", "")
            )) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        // Flags 1 and 2 disable with their own reasons, flag 3 joins a fixed prefix with msg, and
        // 0 enables with an empty reason.
        if(flags == 1){
            setEnabled(false, msg)
        } else if(flags == 2){
            setEnabled(false, StringDecoder.decode("", ""))
        } else if(flags == 3){
            setEnabled(false, StringDecoder.decode("", "") + msg)
        } else {
            setEnabled(true, "")
        }
    }

    @JvmStatic
    fun applyState(enabled: Boolean, syncLocal: Boolean, reason: String) {
        // The default of true means reporting happens only when the stored boolean is explicitly
        // false.
        val killSwitch = KvStore.getBoolean(StringDecoder.decode("", ""), true)
        if (enabled) {
            // 启用
            SettingsHolder.getInstance().setEnabled(true)
            if (syncLocal) {
                listener?.onStateChanged(true)
            }
            if (!killSwitch) {
                ReportQueue.recordMap(StringDecoder.decode("", ""),
                    mapOf(StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringDecoder.decode("", "") to reason)
                )
            }
        } else {
            SettingsHolder.getInstance().setEnabled(false)
            if (syncLocal) {
                listener?.onStateChanged(false)
            }
            if (!killSwitch) {
                ReportQueue.recordMap(StringDecoder.decode("", ""),
                    mapOf(StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringDecoder.decode("", "") to reason)
                )
            }
        }
    }

    @JvmStatic
    fun setEnabled(value: Boolean, reason: String) {
        val killSwitch = KvStore.getBoolean(StringDecoder.decode("", ""), true)
        if (value) {
            // The flag is set before the listener and the message handling run, so they already
            // see isEnabled as true.
            enabled = true
            listener?.onMessage(StringDecoder.decode("", ""))
            KvStore.put(StringDecoder.decode("", ""), true)
            val message = KvStore.getString(StringDecoder.decode("", ""))
            // A stored message goes to NotifyManager only when it exists and is non-empty.
            if (null != message && message.isNotEmpty()) {
                NotifyManager.handleMessage(message)
            }
            if (!killSwitch) {
                ReportQueue.recordMap(StringDecoder.decode("", ""),
                    mapOf(StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to reason)
                )
            }
            // The early return keeps the disable steps below from running after an enable.
            return
        }

        enabled = false
        listener?.onMessage(StringDecoder.decode("", ""))
        KvStore.put(StringDecoder.decode("", ""), false)
        // Disabling cancels notifications 999 and 1301; enabling does not post them again.
        NotificationHelper.cancelNotification(999, StringDecoder.decode("", ""))
        NotificationHelper.cancelNotification(1301, StringDecoder.decode("", ""))
        if (!killSwitch) {
            ReportQueue.recordMap(StringDecoder.decode("", ""),
                mapOf(StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") to reason)
            )
        }
    }

    @JvmStatic
    fun setListener(listener: StatusListener?) {
        this.listener = listener
    }
}
