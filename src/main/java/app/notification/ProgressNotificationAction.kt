package app.notification

import android.app.PendingIntent
import android.content.Intent
import app.notify.ActionType
import app.notify.NotificationHelper
import app.notify.NotificationTemplate
import app.notify.NotifyManager
import com.blankj.utilcode.util.c0_2
import strings.StringDecoder

class ProgressNotificationAction : NotificationTemplate() {
    private var progress: NotifyManager.PurchaseResult? = null

    override fun getContentIntent(): PendingIntent {
        val intent = Intent().apply {
            setClassName(c0_2.a(), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), 999)
        }
        return PendingIntent.getActivities(
            c0_2.a(),
            8884,
            arrayOf(intent),
            NotificationHelper.getPendingIntentFlags()
        )
    }

    override fun getPriority() = 999

    override fun getChannelId() = getTag()

    override fun getIcon(): Int {
        val total = progress?.goods?.coin ?: 0
        // Percentage of the target reached, 0 when there is no target, clamped to 0..100
        val percent = ((if (total != 0) (progress?.coin ?: 0).div(total.toFloat()) else 0f) * 100).toInt().coerceAtLeast(0)
        return if (percent < 100) percent else 100
    }

    override fun getTitle() = "${progress?.coin ?: 0}/${progress?.goods?.coin ?: 0}"

    override fun getContent() = progress?.goods?.name ?: ""

    override fun getActionIntent(type: ActionType): PendingIntent {
        val requestCode = when(type) {
            ActionType.PRIMARY -> 8881
            ActionType.TERTIARY -> 8882
            ActionType.SECONDARY -> 8883
            else -> 8883
        }
        return Intent().apply {
            setClassName(c0_2.a(), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }.let {
            return PendingIntent.getActivities(
                c0_2.a(),
                requestCode,
                arrayOf(it),
                NotificationHelper.getPendingIntentFlags()
            )
        }
    }

    fun setProgress(progress: NotifyManager.PurchaseResult?) {
        this.progress = progress
    }

    companion object
}
