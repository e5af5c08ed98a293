package app.notify

import android.app.PendingIntent

/**
 * Mutable notification template
 */
abstract class NotificationTemplate {
    var tag: String = ""

    // Channel name
    abstract val channelName: String

    // Progress in percent
    abstract val progressPercent: Int

    // Notification id
    abstract val notificationId: Int

    // Title, content
    abstract val title: CharSequence
    abstract val content: CharSequence

    // Root content intent
    abstract val contentIntent: PendingIntent

    // Get action intent by type
    abstract fun getActionIntent(type: ActionType): PendingIntent
}
