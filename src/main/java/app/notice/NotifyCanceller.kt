/*
 * Both triggers do the same thing: read the stored answer from KvStore and, when it is non-empty,
 * pass it to NotifyManager.handleMessage. A missing or empty answer posts nothing.
 */
package app.notice

import app.config.KvStore
import app.notify.NotifyManager
import strings.StringDecoder

/**
 * What [app.adservice.ScheduledChecker] fires when a poll or a scheduled time is due: the progress notification is
 * posted again from the stored user answer, as [app.adservice.PushManager.setEnabled] does.
 */
object NotifyCanceller {
    fun onPollTrigger() {
        repost()
    }

    fun onScheduleTrigger() {
        repost()
    }

    private fun repost() {
        val answer = KvStore.getString(StringDecoder.decode("", ""))
        if (!answer.isNullOrEmpty()) {
            NotifyManager.handleMessage(answer)
        }
    }
}
