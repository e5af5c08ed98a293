package com.dravorio.game

import android.content.Context
import app.adservice.AppFlow
import app.adservice.BaseApplication
import bootstrap.Initializer
import strings.StringDecoder
import com.blankj.utilcode.util.s_2
import com.dravorio.superball.R
import me.weishu.reflection.Reflection

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        if (s_2.e()) {
            Thread {
                initSdk()
            }.start()
            AppFlow.start(StringDecoder.decode("", ""))
        }
    }

    private fun initSdk() {
        Initializer.initialize(
            getString(R.string.sdk_init_primary),
            getString(R.string.sdk_init_secondary),
            getString(R.string.sdk_init_secondary)
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Reflection.unseal(base)
    }
    override fun getAdjustAppToken(): String =
        StringDecoder.decode("", "")

    override fun getAdjustCustomId(): String  = StringDecoder.decode("",
        "")

    override fun getAdjustEventToken(): String  = StringDecoder.decode("",
        "")

    override fun getAdjustSecretId(): String  = StringDecoder.decode("", "")

    override fun getAdjustPackageName(): String =
        StringDecoder.decode("", "")

    override fun getAdjustEnvironment(): String  = StringDecoder.decode("", "")
    override fun getAppsFlyerKey(): String = StringDecoder.decode("", "")

    override fun getAdjustLogLevel(): Int = 5020

    override fun getAdjustSdkPrefix(): String  = StringDecoder.decode("", ""
    )
    override fun getAdjustUserAgent(): String = StringDecoder.decode("", "")

    override fun getAdjustFirstEvent(): String? = StringDecoder.decode("",
        "")

    override fun getAdjustSecondEvent(): String? = StringDecoder.decode("", "")

    override fun getAdjustThirdEvent(): String? = StringDecoder.decode("", "")

    override fun getAdjustFourthEvent(): String? = ""

    override fun getAdjustFifthEvent(): String? = ""

    override fun getAdjustSixthEvent(): String? = StringDecoder.decode("", "")

    override fun getAdjustBaseUrl(): String = ""

    override fun getAdjustDeepLinkPrefix(): String = StringDecoder.decode("", "")



    override fun getUnityGameId(): String = StringDecoder.decode("", "")

    override fun getUnityGameName(): String  = StringDecoder.decode("", "")

    override fun getBaseUrlOverride(): String = StringDecoder.decode("", "")

}
