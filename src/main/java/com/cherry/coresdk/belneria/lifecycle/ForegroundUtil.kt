/*
 * Counts started activities through one lifecycle callback registered by init; the app counts as
 * foreground while the count is above zero. Before init, isForeground always answers false, and
 * later init calls register nothing more.
 */
package com.cherry.coresdk.belneria.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.Utils

/** Tells whether the app has a started activity, counted from the activity lifecycle after [init]. */
object ForegroundUtil {
    @Volatile
    private var startedCount = 0
    private var registered = false

    @JvmStatic
    @Synchronized
    fun init() {
        // Guarded by the synchronized flag, so two threads calling init still register only one
        // callback.
        if (registered) return
        registered = true
        Utils.getApp().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                startedCount++
            }
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                // The floor at zero keeps the count from going negative when an activity started
                // before init is stopped.
                if (startedCount > 0) startedCount--
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @JvmStatic
    fun isForeground(): Boolean = startedCount > 0
}
