/*
 * Handles the close-button broadcast built by NotificationHelper and passes its notification id
 * and state to NotificationHelper.cancelNotification, ignoring intents whose action differs from
 * action.
 */
package com.dravorio.core.notify.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import strings.StringDecoder
import com.blankj.utilcode.util.AppUtils

class NotifyIntentReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val ACTION_CLICK = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_ID = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_STATE = StringDecoder.decode("", "")

        /**
         * The value is prefixed with the package name, so the action is specific to this app.
         * Because it is a var, reassigning it makes close intents already posted with the old
         * action be ignored.
         */
        var action = "${AppUtils.getAppPackageName()}${StringDecoder.decode("", "")}"

        private var pauseAction = "${AppUtils.getAppPackageName()}${StringDecoder.decode("", "")}"

        private var cancelAction = "${AppUtils.getAppPackageName()}${StringDecoder.decode("", "")}"
    }


    override fun onReceive(context: Context, intent: Intent) {
        if (!TextUtils.equals(intent.action, action)) {
            return
        }
        // If the id extra is absent, 10010 is used as the id to cancel.
        val id = intent.getIntExtra(
            StringDecoder.decode(
                "", ""
            ), 10010
        )
        val state = intent.getStringExtra(
            StringDecoder.decode(
                "", ""
            )
        )

        if (intent.action == action) {
            NotificationHelper.cancelNotification(id, state)
        }
    }

}
