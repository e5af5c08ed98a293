/*
 * Builds and posts a custom progress notification, and later removes it, recording an analytics
 * pair chosen by the state given. showNotification points the close button of both the compact and
 * the expanded layout at a broadcast to NotifyIntentReceiver. That receiver reads the id and state
 * back and calls cancelNotification, so the extra keys written here must match the keys the
 * receiver reads. The channel is created before the notification is built, and posting is skipped
 * when the runtime permission check fails.
 */
package com.dravorio.core.notify.core

import android.content.Intent
import android.content.pm.PackageManager
import android.app.PendingIntent
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.config.AppContext
import app.notify.ActionType
import app.notify.buildNotification
import app.notify.createChannel
import app.notify.pendingIntentFlags
import app.notify.NotificationTemplate
import analytics.ReportQueue
import strings.StringDecoder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dravorio.superball.R

object NotificationHelper {

    /**
     * Passed to both createChannel and buildNotification, so each notification is posted into the
     * channel this helper has just created.
     */
    @JvmField
    val channelId: String = StringDecoder.decode("", "")

    /**
     * 关闭通知
     * @param id 通知id
     * @param state 关闭状态
     */
    fun cancelNotification(id: Int, state: String?) {
        //取消通知
        NotificationManagerCompat.from(Utils.getApp()).cancel(id)
        // A report is recorded only when state equals one of the two decoded values; any other
        // state just cancels the notification with no report.
        when (state) {
            StringDecoder.decode("", "") -> {
                ReportQueue.recordPairs(StringDecoder.decode("",
                    ""),
                    StringDecoder.decode("", "") to
                    StringDecoder.decode("", "")
                )
            }

            StringDecoder.decode("", "") -> {
                ReportQueue.recordPairs(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") to
                        StringDecoder.decode("", "")
                )
            }

        }
    }

    fun showNotification(notificationTemplate: NotificationTemplate) {
        val notificationManager = NotificationManagerCompat.from(Utils.getApp())
        // This is an explicit intent to the app's own receiver, and its action is set to
        // NotifyIntentReceiver.action. The receiver checks that action and ignores broadcasts that
        // carry any other.
        val cancelIntent = Intent(Utils.getApp(), NotifyIntentReceiver::class.java)
        cancelIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The id extra lets the receiver cancel exactly this notification; if it is missing, the
        // receiver falls back to 10010.
        cancelIntent.putExtra(StringDecoder.decode("", ""), notificationTemplate.notificationId)
        cancelIntent.setPackage(AppUtils.getAppPackageName())
        cancelIntent.action = NotifyIntentReceiver.action

        // Using notificationId as the request code keeps close intents for different notifications
        // apart, while a repeat call with the same id reuses the matching PendingIntent according
        // to pendingIntentFlags.
        val cancelPendingIntent = PendingIntent.getBroadcast(
            Utils.getApp(),
            notificationTemplate.notificationId,
            cancelIntent,
            pendingIntentFlags
        )

        // The compact layout's action button fires the template's PAUSE intent, whereas the
        // expanded layout below wires the same button to CANCEL.
        val customContentView = RemoteViews(AppUtils.getAppPackageName(), R.layout.notification_content).apply {
            setTextViewText(R.id.tv_content, notificationTemplate.content)
            setTextViewText(R.id.tv_title, notificationTemplate.title)
            // The maximum is 100, so progressPercent is read as a percentage; for example, 40
            // fills 40 of 100 units, and the bar is determinate because the last argument is
            // false.
            setProgressBar(R.id.progress_bar, 100, notificationTemplate.progressPercent, false)
            setOnClickPendingIntent(R.id.btn_action,notificationTemplate.getActionIntent(
                ActionType.PAUSE
            ))
            setOnClickPendingIntent(R.id.btn_close, cancelPendingIntent)  // 设置点击事件
        }

        val customBigContentView = RemoteViews(AppUtils.getAppPackageName(), R.layout.notification_big_content).apply {
            setTextViewText(R.id.tv_content, notificationTemplate.content)
            setTextViewText(R.id.tv_title, notificationTemplate.title)
            setProgressBar(R.id.progress_bar, 100, notificationTemplate.progressPercent, false)
            setOnClickPendingIntent(R.id.btn_action,notificationTemplate.getActionIntent(
                ActionType.CANCEL
            ))
            setOnClickPendingIntent(R.id.btn_close, cancelPendingIntent)  // 设置点击事件
        }

        //创建通知渠道
        createChannel(notificationManager, channelId, notificationTemplate.channelName)



        //构建 Notification
        val notification = buildNotification(
            channelId,
            customBigContentView,
            customContentView,
            notificationTemplate.contentIntent,
        )

        // The check runs after the channel and notification are built, so a missing permission
        // still creates the channel but posts nothing.
        if (ContextCompat.checkSelfPermission(
                AppContext.application,
                StringDecoder.decode("", "")
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        //发出通知
        notificationManager.notify(notificationTemplate.notificationId, notification)
    }
}
