/*
 * Keeps the first-start time and two sent flags in MMKV's default store, so each 24-hour Adjust
 * event goes out at most once while those values survive. init records the first start if none is
 * stored, checks the normal event straight away, and for the foreground event registers a callback
 * that rechecks on every activity start. A null config does nothing at all, not even the
 * first-start record.
 */
package com.cherry.coresdk.belneria.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.config.EventTracker
import app.sdk.SdkInitializer
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/**
 * Reports the user-life Adjust events once each: the "24H normal" event at a start 24 hours or more after the
 * first start, the "24H foreground" event when an activity comes to the foreground 24 hours or more after it.
 */
object LifecycleReporter {
    private const val KEY_FIRST_START = "user_life_first_start"
    private const val KEY_NORMAL_SENT = "user_life_24h_normal_sent"
    private const val KEY_FOREGROUND_SENT = "user_life_24h_foreground_sent"
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    @JvmStatic
    fun init(config: SdkInitializer.InitConfig.UserLifeConfig?) {
        if (config == null) return
        val kv = MMKV.defaultMMKV()
        var firstStart = kv.decodeLong(KEY_FIRST_START, 0L)
        // Zero or less means nothing is stored yet; this start becomes the reference for both
        // 24-hour checks.
        if (firstStart <= 0L) {
            firstStart = System.currentTimeMillis()
            kv.encode(KEY_FIRST_START, firstStart)
        }
        if (config.needReportAdjust24HNormal == true) {
            reportOnce(kv, KEY_NORMAL_SENT, config.adjust24HNormalToken, firstStart)
        }
        if (config.needReportAdjust24HForeground == true) {
            Utils.getApp().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {
                    reportOnce(kv, KEY_FOREGROUND_SENT, config.adjust24HForegroundToken, firstStart)
                }
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }
    }

    private fun reportOnce(kv: MMKV, sentKey: String, token: String, firstStart: Long) {
        // An empty token or an already-set flag ends the call here, so repeated checks cost only
        // one read.
        if (token.isEmpty() || kv.decodeBool(sentKey, false)) return
        // Example: with the first start at t, a call at t + 23 h is under DAY_MILLIS (86,400,000
        // ms) and returns; a call at t + 25 h sends.
        if (System.currentTimeMillis() - firstStart < DAY_MILLIS) return
        EventTracker.trackEvent(token)
        // The flag is set only after trackEvent returns, so if it throws, the event stays unsent
        // for a later check.
        kv.encode(sentKey, true)
    }
}
