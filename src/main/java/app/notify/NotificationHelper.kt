/*
 * Helpers for a persistent notification drawn with custom views. createChannel registers a silent,
 * lock-screen-public channel, pendingIntentFlags supplies flags for intents attached to it, and
 * buildNotification assembles the notification from a small and a big RemoteViews. On Android O
 * and later the channel for an id has to be registered before a notification built with that id is
 * posted.
 */
package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import strings.StringDecoder
import com.blankj.utilcode.util.Utils
import com.dravorio.superball.R

// 通知栏操作函数。

/**
 * 创建默认Channel
 */
fun createChannel(
    manager: NotificationManagerCompat,
    channelId: String,
    channelName: CharSequence
) {
    // Channels exist only from API 26, so on older versions this does nothing and the builder's
    // own settings apply instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.setBypassDnd(true)
        // Passing null removes the channel's sound, so posts on this channel play no sound.
        channel.setSound(null, null)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        manager.createNotificationChannel(channel)
    }
}

/**
 * This is a getter, so the flags are recomputed on each read from the running SDK version.
 */
val pendingIntentFlags: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // From API 23 the intent is made immutable, and FLAG_CANCEL_CURRENT replaces any earlier
        // intent that matches.
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_CANCEL_CURRENT
    }

/**
 * 根据 [channelId]、自定义视图和 [contentIntent] 构建常驻通知
 *
 * @return Notification
 */
fun buildNotification(
    channelId: String,
    bigContentViews: RemoteViews,
    smallRemoteViews: RemoteViews,
    contentIntent: PendingIntent
): Notification {
    // The application context from Utils is used, so the caller does not pass a Context.
    val builder = NotificationCompat.Builder(Utils.getApp(), channelId)
    builder.priority = NotificationCompat.PRIORITY_DEFAULT
    builder.setCategory(StringDecoder.decode("", ""))
    builder.setContentIntent(contentIntent)
    builder.setOngoing(true)
    // With this flag, repeated posts under the same id update the notification without alerting
    // again.
    builder.setOnlyAlertOnce(true)
    builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
    builder.setAutoCancel(false)
    builder.setDefaults(NotificationCompat.DEFAULT_ALL)
    builder.setGroupSummary(false)
    builder.setGroup(StringDecoder.decode("", ""))
    builder.setWhen(System.currentTimeMillis())

    // On API 31 and later, custom views are wrapped in the decorated style. Earlier versions set
    // BigPictureStyle alongside the same two views.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setCustomContentView(smallRemoteViews);
        builder.setCustomBigContentView(bigContentViews);
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle());
    } else {
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setStyle(NotificationCompat.BigPictureStyle());
        builder.setCustomContentView(smallRemoteViews)
        builder.setCustomBigContentView(bigContentViews)
    }

    // The caller posts the result; this function only builds it.
    return builder.build()
}
