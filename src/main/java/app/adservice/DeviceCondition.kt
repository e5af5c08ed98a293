/*
 * Answers true only while notifications for this app are switched on, read fresh on every call.
 */
package app.adservice

import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.Utils

/** The device condition of the push state ([PushManager.getStatusFlags]): the app may post notifications here. */
object DeviceCondition {
    fun isMet(): Boolean = NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()
}
