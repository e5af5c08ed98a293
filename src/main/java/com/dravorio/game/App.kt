/*
 * Sets up the application in the main process only, starting SDK initialization on a background
 * thread and then starting AppFlow. The remaining overrides supply BaseApplication with fixed ids
 * and keys.
 */
package com.dravorio.game

import android.content.Context
import app.adservice.AppFlow
import app.adservice.BaseApplication
import bootstrap.Initializer
import strings.StringDecoder
import com.blankj.utilcode.util.ProcessUtils
import com.dravorio.superball.R
import me.weishu.reflection.Reflection

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Secondary processes skip both SDK setup and AppFlow.start, so neither runs more than
        // once per app launch.
        if (ProcessUtils.isMainProcess()) {
            // initSdk runs on a new thread so onCreate does not wait for it, and nothing orders it
            // against AppFlow.start, which may run before initialization finishes.
            Thread {
                initSdk()
            }.start()
            AppFlow.start(StringDecoder.decode("", ""))
        }
    }

    private fun initSdk() {
        // The secondary string resource is passed as both the second and the third argument.
        Initializer.initialize(
            getString(R.string.sdk_init_primary),
            getString(R.string.sdk_init_secondary),
            getString(R.string.sdk_init_secondary)
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs right after super.attachBaseContext, before onCreate. It uses the
        // FreeReflection library to lift hidden-API restrictions for everything started later.
        Reflection.unseal(base)
    }
    /**
     * Each override with an expression body calls StringDecoder.decode on every call rather than
     * caching the result.
     */
    override fun adjustAppToken(): String =
        StringDecoder.decode("", "")

    override fun appsFlyerAppId(): String  = StringDecoder.decode("",
        "")

    override fun appLogKey(): String  = StringDecoder.decode("",
        "")

    override fun shuMeiOrganization(): String  = StringDecoder.decode("", "")

    override fun appLogAppName(): String =
        StringDecoder.decode("", "")

    override fun channel(): String  = StringDecoder.decode("", "")
    override fun appsFlyerDevKey(): String = StringDecoder.decode("", "")

    /**
     * Unlike the others, this value is an integer literal and is not decoded.
     */
    override fun appLogAppId(): Int = 5020

    override fun abcAppId(): String  = StringDecoder.decode("", ""
    )
    override fun adAppId(): String = StringDecoder.decode("", "")

    override fun nativeUnitId(): String = StringDecoder.decode("",
        "")

    override fun bannerUnitId(): String = StringDecoder.decode("", "")

    override fun feedUnitId(): String = StringDecoder.decode("", "")

    override fun splashUnitId(): String = ""

    override fun interstitialUnitId(): String = ""

    override fun rewardedUnitId(): String = StringDecoder.decode("", "")

    override fun userLifeAppId(): String = ""

    override fun userLifeSecret(): String = StringDecoder.decode("", "")



    override fun sdkAppId(): String = StringDecoder.decode("", "")

    override fun adMobAppId(): String  = StringDecoder.decode("", "")

    override fun userLifeChannel(): String = StringDecoder.decode("", "")

}
