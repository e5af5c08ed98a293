/*
 * Copies the ABC config into AppConfig in two steps: the app id first, then one configure call
 * that mixes config fields, this app's package info and values AppConfig and SessionStarter
 * already hold. SessionStarter.start must run before configure, or the session id and start time
 * go in as an empty string and zero.
 */
package belneria.service

import app.core.AppConfig
import app.sdk.SdkInitializer
import com.blankj.utilcode.util.Utils

/** Configures the backend client from the ABC config of the SDK start. */
object AbcReporter {
    @JvmField
    val instance: AbcReporter = this

    fun configure(config: SdkInitializer.InitConfig.AbcConfig) {
        val app = Utils.getApp()
        // Reads this app's own package; versionCode is the older int field.
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        AppConfig.setAppId(config.appId.toString())
        // A null needReportSim or openLog becomes false; the other AppConfig values are passed
        // back in as they stand.
        AppConfig.configure(
            versionCode = info.versionCode,
            baseUrl = config.baseUrl,
            appVersion = info.versionName ?: "",
            platform = AppConfig.platform,
            userId = AppConfig.userId,
            startTime = SessionStarter.startTime,
            sessionId = SessionStarter.sessionId,
            ssid = AppConfig.ssid,
            did = AppConfig.did,
            encryptKey = config.encryptKey,
            adid = AppConfig.adid,
            sdkTag = config.dtu,
            installId = AppConfig.installId,
            token = AppConfig.token,
            needReportSim = config.needReportSim ?: false,
            openLog = config.openLog ?: false,
            recordListener = config.recordListener,
            listener = config.cheatListener
        )
    }

    fun getAbcId(): String = AppConfig.appId

    fun getAbcValue(): String = AppConfig.sdkTag
}
