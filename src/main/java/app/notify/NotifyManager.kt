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

    private val throttleKey = StringDecoder.decode("", "")
    private var lastShowTime = 0L

    private val store = ProgressNotificationAction().apply {
        tag = StringDecoder.decode("", "")
    }

    fun handleMessage(message: String) {
        var purchase: PurchaseResult? = null
        var isSupport: Boolean
        try {
            val json = KvStore.getDecryptedString(StringDecoder.decode("", ""))
            val response: ExtraResponse? = Gson().fromJson(
                json,
                ExtraResponse::class.java
            )

            purchase = Gson().fromJson(message, PurchaseResult::class.java)

            val isPurchase = (purchase?.goods?.coin ?: 0) != 0
            if(!isPurchase) {
                NotificationHelper.cancelNotification(store.priority, StringDecoder.decode("", ""))
            }

            val ongoingNotificationOpen =
                response?.extra?.ongoingNotificationOpen ?: 1
            isSupport =
                ongoingNotificationOpen == 1 && isPurchase
        } catch (e: Exception) {
            e.printStackTrace()
            isSupport = false
        }

        if (!isSupport) {
            return
        }

        if (!TimeUtils.isToday(throttleKey.getLong())) {
            ReportQueue.recordPairs(StringDecoder.decode("", ""))
        }

        // 5 秒内不重复刷新通知
        if (System.currentTimeMillis() - lastShowTime > TimeUnit.SECONDS.toMillis(5)) {
            try {
                purchase?.let { store.setProgress(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            NotificationHelper.showNotification(store)
            lastShowTime = System.currentTimeMillis()
        }
        throttleKey.putLong(System.currentTimeMillis())
    }

    data class ExtraResponse(
        @SerializedName("extra") val extra: OngoingSetting?,
    )

    data class OngoingSetting(
        @SerializedName("ongoing_notification_open") val ongoingNotificationOpen: Int?,
    )

    data class PurchaseResult(
        @SerializedName("coin") val coin: Int,
        @SerializedName("goods") val goods: GoodsItem?,
    )

    data class GoodsItem(
        @SerializedName("coin") val coin: Int,
        @SerializedName("name") val name: String
    )
}
