/*
 * Notification template showing progress toward a goods item's coin target, read from the
 * PurchaseResult passed to setProgress. Every getter reads that result on each access, so it must
 * be set before the notification is built or refreshed. A null result shows "0/0", empty content
 * and 0 percent. The content intent and the action intents open the same activity class name, but
 * use distinct request codes so their PendingIntents stay separate.
 */
package app.notification

import android.app.PendingIntent
import android.content.Intent
import app.notify.ActionType
import app.notify.NotificationTemplate
import app.notify.NotifyManager
import app.notify.pendingIntentFlags
import com.blankj.utilcode.util.Utils
import strings.StringDecoder

class ProgressNotificationAction : NotificationTemplate() {
    private var progress: NotifyManager.PurchaseResult? = null

    override val contentIntent: PendingIntent get() {
        val intent = Intent().apply {
            setClassName(Utils.getApp(), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // 999 matches notificationId.
            putExtra(StringDecoder.decode("", ""), 999)
        }
        return PendingIntent.getActivities(
            Utils.getApp(),
            8884,
            arrayOf(intent),
            pendingIntentFlags
        )
    }

    override val notificationId get() = 999

    override val channelName get() = tag

    /**
     * For example, 30 of 120 coins gives 0.25 × 100 = 25; 150 of 120 gives 125, capped at 100;
     * negative results become 0.
     */
    override val progressPercent: Int get() {
        val total = progress?.goods?.coin ?: 0
        // Percentage of the target reached, 0 when there is no target, clamped to 0..100
        val percent = ((if (total != 0) (progress?.coin ?: 0).div(total.toFloat()) else 0f) * 100).toInt().coerceAtLeast(0)
        return if (percent < 100) percent else 100
    }

    override val title get() = "${progress?.coin ?: 0}/${progress?.goods?.coin ?: 0}"

    override val content get() = progress?.goods?.name ?: ""

    override fun getActionIntent(type: ActionType): PendingIntent {
        // Any other action type falls back to 8883, sharing SECONDARY's PendingIntent.
        val requestCode = when(type) {
            ActionType.PRIMARY -> 8881
            ActionType.TERTIARY -> 8882
            ActionType.SECONDARY -> 8883
            else -> 8883
        }
        return Intent().apply {
            setClassName(Utils.getApp(), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }.let {
            return PendingIntent.getActivities(
                Utils.getApp(),
                requestCode,
                arrayOf(it),
                pendingIntentFlags
            )
        }
    }

    fun setProgress(progress: NotifyManager.PurchaseResult?) {
        this.progress = progress
    }

    companion object
}
