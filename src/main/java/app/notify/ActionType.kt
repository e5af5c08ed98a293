/*
 * Three ranked buttons plus pause and cancel, in declaration order.
 */
package app.notify

/** The notification button an action intent is asked for ([NotificationTemplate.getActionIntent]). */
enum class ActionType {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    PAUSE,
    CANCEL
}
