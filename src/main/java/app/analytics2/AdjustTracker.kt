/*
 * Starts the Adjust SDK with a given app token and a decoded environment, and hooks AppLog id
 * forwarding in through AnalyticsBridge. Adjust is told of session resume and pause from activity
 * lifecycle callbacks. If no attribution listener is passed, attribution changes store the current
 * Adjust ADID in AppConfig, and getAdid also caches it before returning it.
 */
package app.analytics2

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.core.AppConfig

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import com.blankj.utilcode.util.Utils

import strings.StringDecoder

object AdjustTracker {
    @JvmField
    val adjustAppToken = StringDecoder.decode("", "")

    private fun saveAdidIfPresent(attribution: AdjustAttribution) {
        if(Adjust.getAdid()?.isNotEmpty() == true){
                AppConfig.setAdid(Adjust.getAdid())
        }
    }

    /**
     * Returns the ADID straight from Adjust, which may be null or empty. A non-empty value is
     * first stored in AppConfig so the cached copy matches.
     */
    fun getAdid(): String? {
        if(Adjust.getAdid()?.isNotEmpty() == true){
            AppConfig.setAdid(Adjust.getAdid())
        }
        return Adjust.getAdid()
    }

    fun init(appToken: String, onAttributionChangedListener: OnAttributionChangedListener?) {
        // The AppLog observer is registered before Adjust starts, so ids AppLog reports afterwards
        // become Adjust session callback parameters.
        AnalyticsBridge.registerDataObserver()
        val environment = StringDecoder.decode("", "")
        val adjustConfig = AdjustConfig(Utils.getApp(), appToken, environment)
        adjustConfig.setLogLevel(LogLevel.SUPRESS)
        adjustConfig.setSendInBackground(true)
        if (onAttributionChangedListener != null) {
            adjustConfig.setOnAttributionChangedListener(onAttributionChangedListener)
        }
        else{
            // The fallback listener ignores the attribution data and only saves the ADID once
            // Adjust has one.
            adjustConfig.setOnAttributionChangedListener { attribution -> saveAdidIfPresent(attribution) }
        }
        Adjust.onCreate(adjustConfig)
        // The callbacks are registered on each init call and fire for every activity in the app,
        // not for one screen.
        Utils.getApp().registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    private class LifecycleCallbacks internal constructor() : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
