/*
 * Starts several analytics, attribution and device SDKs from one InitConfig that callers assemble
 * with InitConfig.Builder. Callers create the per-SDK config objects, hand them to the Builder
 * setters, call build, then pass the result to initialize. initialize reads each section in a
 * fixed order: storage and foreground tracking, lifecycle reporting, AppLog, Adjust, ShuMei,
 * session start, Abc, then AppsFlyer. Most SDKs start only when their section is present and holds
 * the values they need, while lifecycle reporting and SessionStarter run on every call. AppsFlyer
 * callbacks go to the nested listeners, which forward conversion data to AppLog as profile
 * properties.
 */
package app.sdk

import analytics.AppLogHelper
import analytics.ReportQueue
import app.analytics2.AdjustTracker
import app.core.AnalyticsRecordListener
import app.core.StateListener
import strings.StringDecoder
import com.adjust.sdk.OnAttributionChangedListener
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.blankj.utilcode.util.Utils
import com.bytedance.applog.AppLog
import com.cherry.coresdk.belneria.lifecycle.ForegroundUtil
import com.cherry.coresdk.belneria.lifecycle.LifecycleReporter
import com.tencent.mmkv.MMKV
import belneria.service.AbcReporter
import belneria.service.SessionStarter
import org.json.JSONObject
import shumei.ShuMeiClient

object SdkInitializer {

    /**
     * Computed once through StringDecoder when SdkInitializer is first loaded.
     */
    @JvmField
    val tag = StringDecoder.decode("", "")

    /**
     * Has no guard against repeat calls, so each call runs every step again. No exception is
     * caught, so a throwing SDK call stops all later steps.
     */
    fun initialize(config: InitConfig) {
        // Runs before every other step, so later steps that use MMKV find it ready.
        MMKV.initialize(Utils.getApp())
        ForegroundUtil.init()

        val userLifeConfig = config.userLifeConfig
        // Unlike the other sections, userLifeConfig reaches LifecycleReporter.init even when it is
        // null.
        LifecycleReporter.init(userLifeConfig)

        // The empty-string fallbacks treat a missing section, a null id and an empty id alike. For
        // example, id "123" with channel "" skips AppLog.
        val appLogId = config.appLogConfig?.appLogId ?: ""
        val channel = config.appLogConfig?.channel ?: ""
        if (config.appLogConfig != null && appLogId.length > 0 && channel.length > 0) {
            AppLogHelper.init(appLogId, channel)
            // Runs only after AppLogHelper.init. When reportSwitch is null, ReportQueue is not
            // touched.
            config.appLogConfig?.reportSwitch?.let { ReportQueue.setLogEnabled(it) }
        }

        val adjustToken = config.adjustConfig?.appToken ?: ""
        val adjustListener = config.adjustConfig?.listener
        // Only the token must be non-empty. A null listener is still passed on.
        if (adjustToken.length > 0) {
            AdjustTracker.init(adjustToken, adjustListener)
        }

        // ShuMei is only set up when app id, organization and public key are all present
        if (config.shuMeiConfig != null) {
            if (!config.shuMeiConfig!!.appId.isNullOrEmpty()
                && !config.shuMeiConfig!!.organization.isNullOrEmpty()
                && !config.shuMeiConfig!!.publicKey.isNullOrEmpty()
            ) {
                // The checks above make the non-null assertions hold. A null configHost is sent as
                // an empty string.
                ShuMeiClient.report(
                    config.shuMeiConfig!!.configHost ?: "",
                    config.shuMeiConfig!!.appId!!,
                    config.shuMeiConfig!!.organization!!,
                    config.shuMeiConfig!!.publicKey!!
                )
            }
        }

        // Runs on every call, after the optional SDKs above and before Abc and AppsFlyer.
        SessionStarter.start()

        if (config.abcConfig != null) {
            AbcReporter.configure(config.abcConfig!!)
        }

        // The comparison with true treats a null needInit as false. Inside, only a non-null devKey
        // is required, so an empty key still reaches AppsFlyer.
        if (config.appsFlyerConfig?.needInit == true) {
            config.appsFlyerConfig?.devKey?.let { devKey ->
                AppsFlyerLib.getInstance().setDebugLog(false)
                // Registers ConversionListener with AppsFlyer's init, which must come before
                // start. start then uses the same key and sends its result to RequestListener.
                AppsFlyerLib.getInstance().init(devKey, ConversionListener(), Utils.getApp())
                AppsFlyerLib.getInstance().start(Utils.getApp(), devKey, RequestListener())
            }
        }
    }

    /**
     * Can be created only through Builder.build. It copies each section once in init and has
     * private setters, so later Builder changes do not reach an existing instance.
     */
    class InitConfig private constructor(builder: Builder) {
        var appLogConfig: AppLogConfig?
            private set
        var adjustConfig: AdjustConfig?
            private set
        var abcConfig: AbcConfig?
            private set
        var shuMeiConfig: ShuMeiConfig?
            private set
        var appsFlyerConfig: AppsFlyerConfig?
            private set
        var userLifeConfig: UserLifeConfig?
            private set

        init {
            appLogConfig = builder.appLogConfig
            adjustConfig = builder.adjustConfig
            abcConfig = builder.abcConfig
            shuMeiConfig = builder.shuMeiConfig
            appsFlyerConfig = builder.appsFlyerConfig
            userLifeConfig = builder.userLifeConfig
        }

        /**
         * initialize reads this section only when appId, organization and publicKey are all
         * non-empty.
         */
        class ShuMeiConfig(configHost: String, shumeiAppID: String, shumeiOrganization: String, shumeiPublicKey: String) {
            var configHost: String? = configHost
                private set
            var appId: String? = shumeiAppID
                private set
            var organization: String? = shumeiOrganization
                private set
            var publicKey: String? = shumeiPublicKey
                private set
        }

        /**
         * Forwarded whole to AbcReporter.configure when set.
         */
        class AbcConfig(abcAppId: Int, baseUrl: String, dtu: String, abcEncryptKey: String, openLog: Boolean, needReportSim: Boolean,
                        agentAnalyticsRecordListener: AnalyticsRecordListener, userCheatListener: StateListener, country: String, language: String) {
            var country: String? = ""
                private set
            var language: String? = ""
                private set
            var appId: Int = abcAppId
                private set
            var baseUrl: String = baseUrl
                private set
            var dtu: String = dtu
                private set
            var encryptKey: String = abcEncryptKey
                private set
            var openLog: Boolean? = openLog
                private set
            var needReportSim: Boolean? = needReportSim
                private set
            var recordListener: AnalyticsRecordListener = agentAnalyticsRecordListener
                private set
            var cheatListener: StateListener = userCheatListener
                private set

            /**
             * country and language stay as the empty string unless the argument is non-empty.
             */
            init {
                if (country.isNotEmpty()) {
                    this.country = country
                }
                if (language.isNotEmpty()) {
                    this.language = language
                }
            }
        }

        /**
         * AppLog starts only when both appLogId and channel are non-empty. reportSwitch is then
         * sent to ReportQueue.
         */
        class AppLogConfig(appLogId: String, channel: String, reportSwitch: Boolean) {
            var appLogId: String? = appLogId
                private set
            var channel: String? = channel
                private set
            var reportSwitch: Boolean? = reportSwitch
                private set
        }

        /**
         * Adjust starts only when appToken is non-empty.
         */
        class AdjustConfig(adjustAppToken: String, onAttributionChangedListener: OnAttributionChangedListener) {
            var appToken: String? = adjustAppToken
                private set
            var listener: OnAttributionChangedListener? = onAttributionChangedListener
                private set
        }

        /**
         * Passed whole to LifecycleReporter.init. initialize reads none of these fields itself.
         */
        class UserLifeConfig(needReportAdjust24HForeground: Boolean, adjust24HForegroundToken: String,
                             needReportAdjust24HNormal: Boolean, adjust24HNormalToken: String) {
            var needReportAdjust24HForeground: Boolean? = needReportAdjust24HForeground
                private set
            var adjust24HForegroundToken: String = adjust24HForegroundToken
                private set
            var needReportAdjust24HNormal: Boolean? = needReportAdjust24HNormal
                private set
            var adjust24HNormalToken: String = adjust24HNormalToken
                private set
        }

        /**
         * When needInit is false, AppsFlyer is skipped even if a devKey is given.
         */
        class AppsFlyerConfig(needInit: Boolean, afDevKey: String) {
            var needInit: Boolean? = needInit
                private set
            var devKey: String? = afDevKey
                private set
        }

        /**
         * Every section starts as null, and initialize skips a section it finds null. Each setter
         * replaces the earlier value and returns this builder, so calls can be chained.
         */
        class Builder {

            var appLogConfig: AppLogConfig? = null
                private set

            var adjustConfig: AdjustConfig? = null
                private set

            var abcConfig: AbcConfig? = null
                private set

            var shuMeiConfig: ShuMeiConfig? = null
                private set

            var appsFlyerConfig: AppsFlyerConfig? = null
                private set

            var userLifeConfig: UserLifeConfig? = null
                private set

            fun setAppLogConfig(appLogConfig: AppLogConfig): Builder {
                this.appLogConfig = appLogConfig
                return this
            }

            fun setAdjustConfig(adjustConfig: AdjustConfig): Builder {
                this.adjustConfig = adjustConfig
                return this
            }

            fun setAbcConfig(abcConfig: AbcConfig): Builder {
                this.abcConfig = abcConfig
                return this
            }

            fun setShuMeiConfig(shuMeiConfig: ShuMeiConfig): Builder {
                this.shuMeiConfig = shuMeiConfig
                return this
            }

            fun setAppsFlyerConfig(appsFlyerConfig: AppsFlyerConfig): Builder {
                this.appsFlyerConfig = appsFlyerConfig
                return this
            }

            fun setUserLifeConfig(userLifeConfig: UserLifeConfig): Builder {
                this.userLifeConfig = userLifeConfig
                return this
            }

            /**
             * Each call takes a snapshot of the current sections, so one Builder can produce
             * several configs.
             */
            fun build(): InitConfig = InitConfig(this)
        }
    }

    internal class ConversionListener : AppsFlyerConversionListener {
        // Reports the conversion data as AppLog profile properties, prefixing keys that lack the prefix
        override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
            // A null conversionData leaves this map empty, and an empty profile is still sent to
            // AppLog.
            val profile = HashMap<String, Any?>()
            conversionData?.let {
                for ((key, value) in it) {
                    // Keys that lack the decoded prefix, including the empty key, get it added. If
                    // both a bare key and its prefixed form appear, whichever comes later in
                    // iteration order overwrites the other.
                    if ((key.length > 0) && key.startsWith(StringDecoder.decode("", ""))) {
                        profile[key] = value
                    } else {
                        profile[StringDecoder.decode("", "") + key] = value
                    }
                }
            }
            AppLog.profileSet(JSONObject(profile))
        }

        /**
         * The failure and attribution callbacks ignore their input, so only successful conversion
         * data reaches AppLog.
         */
        override fun onConversionDataFail(error: String?) {}

        override fun onAppOpenAttribution(attributionData: Map<String, String>?) {}

        override fun onAttributionFailure(error: String?) {}
    }

    /**
     * Receives the outcome of AppsFlyer start and ignores both success and error codes.
     */
    internal class RequestListener : AppsFlyerRequestListener {
        override fun onSuccess() {}

        override fun onError(code: Int, description: String) {}
    }
}
