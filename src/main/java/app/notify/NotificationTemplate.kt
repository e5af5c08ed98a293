package app.notify

import android.app.PendingIntent

/**
 * Mutable notification template
 */
abstract class NotificationTemplate {
    var tag: String = ""

    // Channel ID
    abstract val channelId: String

    // Small icon
    abstract val icon: Int

    // Priority
    abstract val priority: Int

    // Title, content
    abstract val title: CharSequence
    abstract val content: CharSequence

    // Root content intent
    abstract val contentIntent: PendingIntent

    // Get action intent by type
    abstract fun getActionIntent(type: ActionType): PendingIntent
}
