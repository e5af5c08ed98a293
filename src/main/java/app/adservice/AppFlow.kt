/*
 * Static entry points the callers invoke at app milestones, each handing off to one other
 * component. The start event goes to ReportQueue, entering the main page refreshes PushManager,
 * and the first withdrawal opens the review flow. The methods hold no state and do not depend on
 * one another, so any call order is accepted.
 */
package app.adservice

import android.Manifest
import android.app.Activity
import android.os.Build
import analytics.ReportQueue
import o3.GameUtils

/** The app's own steps around the game: its start, the main page, the first withdrawal. */
object AppFlow {

    /** Reports the app's start under the given event name. */
    @JvmStatic
    fun start(event: String) {
        ReportQueue.recordPairs(event)
    }

    /** Entering the main page brings the push and notification state up to date. */
    @JvmStatic
    fun onEnterMainPage() {
        PushManager.checkStatus()
    }

    /** Once on the main page, asks for the notification permission the progress notification needs. */
    @JvmStatic
    fun afterEnterMainPage(activity: Activity?) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the request; a null activity also skips it.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }

    /** After the first successful withdrawal the player is asked for a review. */
    @JvmStatic
    fun onFirstWithdrawSuccess(activity: Activity?) {
        if (activity != null) GameUtils.launchReviewFlow(activity)
    }
}
