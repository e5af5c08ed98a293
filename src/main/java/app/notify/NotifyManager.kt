/*
 * Turns an incoming purchase message into updates of one ongoing progress notification. A stored
 * config can switch the feature off. A message without a nonzero goods coin cancels the
 * notification. Posts are throttled to one every five seconds in memory, and a report is queued
 * when the stored last-handled time is not today. All state lives in this singleton, so every
 * caller shares it.
 */
package app.notify

import analytics.ReportQueue
import app.config.KvStore
import app.core2.getLong
import app.core2.putLong
import app.notification.ProgressNotificationAction
import strings.StringDecoder
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dravorio.core.notify.core.NotificationHelper
import java.util.concurrent.TimeUnit

object NotifyManager {

    /**
     * This key stores the timestamp of the last handled message through the getLong and putLong
     * extensions.
     */
    private val throttleKey = StringDecoder.decode("", "")
    /**
     * Kept only in memory, so it starts at 0 in each process and the first post is never
     * throttled.
     */
    private var lastShowTime = 0L

    private val progressNotification = ProgressNotificationAction().apply {
        tag = StringDecoder.decode("", "")
    }

    fun handleMessage(message: String) {
        var purchase: PurchaseResult? = null
        var shouldShow: Boolean
        try {
            // Both parses sit inside the try, so malformed config or message JSON leaves
            // shouldShow false and nothing is posted.
            val json = KvStore.getDecryptedString(StringDecoder.decode("", ""))
            val response: ExtraResponse? = Gson().fromJson(
                json,
                ExtraResponse::class.java
            )

            purchase = Gson().fromJson(message, PurchaseResult::class.java)

            // A null goods and a goods coin of 0 both give false. In that case the existing
            // notification is cancelled.
            val hasTarget = (purchase?.goods?.coin ?: 0) != 0
            if(!hasTarget) {
                NotificationHelper.cancelNotification(progressNotification.notificationId, StringDecoder.decode("", ""))
            }

            // A missing extra or a missing field defaults to 1, so the notification stays enabled
            // unless the config sets another value.
            val ongoingNotificationOpen =
                response?.extra?.ongoingNotificationOpen ?: 1
            shouldShow =
                ongoingNotificationOpen == 1 && hasTarget
        } catch (e: Exception) {
            e.printStackTrace()
            shouldShow = false
        }

        if (!shouldShow) {
            return
        }

        // The stored time is read before it is rewritten at the end, so the report is queued at
        // most once per day of messages shown.
        if (!TimeUtils.isToday(throttleKey.getLong())) {
            ReportQueue.recordPairs(StringDecoder.decode("", ""))
        }

        // 5 秒内不重复刷新通知
        if (System.currentTimeMillis() - lastShowTime > TimeUnit.SECONDS.toMillis(5)) {
            try {
                // A failure while applying progress is caught here, so the notification is still
                // posted with its previous content.
                purchase?.let { progressNotification.setProgress(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            NotificationHelper.showNotification(progressNotification)
            lastShowTime = System.currentTimeMillis()
        }
        // This runs on every shown message, throttled or not. For example, messages at 0s and 3s
        // post only once but store both times.
        throttleKey.putLong(System.currentTimeMillis())
    }

    data class ExtraResponse(
        @SerializedName("extra") val extra: OngoingSetting?,
    )

    data class OngoingSetting(
        @SerializedName("ongoing_notification_open") val ongoingNotificationOpen: Int?,
    )

    /**
     * The show decision looks only at goods.coin, not at the top-level coin.
     */
    data class PurchaseResult(
        @SerializedName("coin") val coin: Int,
        @SerializedName("goods") val goods: GoodsItem?,
    )

    data class GoodsItem(
        @SerializedName("coin") val coin: Int,
        @SerializedName("name") val name: String
    )
}
