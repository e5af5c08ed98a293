/*
 * Holds process-wide SDK settings in a singleton whose properties all have private setters. Values
 * change only through configure, which overwrites every field except appId and tag, or through the
 * single-field setters for ids, token and encryption key. NetworkClient reads openLog when its
 * client is built and baseUrl on first access to api. It reads the other fields each time it
 * builds a request body, so configure must run before NetworkClient is first used, or the defaults
 * stay in effect.
 */
package app.core

import strings.StringDecoder

object AppConfig {

    @JvmField
    val tag = StringDecoder.decode("", "")

    var userId: String = ""
        private set

    var appId: String = ""
        private set

    var appVersion: String = ""
        private set

    var versionCode: Int = 1
        private set

    var platform: Int = 1
        private set

    /**
     * Private with no getter; outside this object its only visible effect is the non-empty check
     * in isAltRequestMode.
     */
    private var encryptKey: String = ""

    var token: String = ""
        private set

    var adid: String = ""
        private set

    var baseUrl: String = ""
        private set

    var did: String = ""
        private set

    var listener: StateListener = DefaultStateListener()
        private set

    var sessionId: String = ""
        private set

    /**
     * Epoch milliseconds; NetworkClient subtracts it from the current time to report elapsed
     * seconds, so leaving it at 0 reports the full epoch age.
     */
    var startTime: Long = 0
        private set

    var ssid: String = ""
        private set

    var installId: String = ""
        private set

    var needReportSim: Boolean = true
        private set

    var recordListener: HttpStack = DefaultHttpStack()
        private set

    var sdkTag: String = StringDecoder.decode("", "")
        private set

    var openLog: Boolean = true
        private set

    fun setAdid(value: String) { adid = value }
    /**
     * Sets both device ids in one call; each is sent in every request body.
     */
    fun setDeviceIds(ssid: String, did: String) {
        this.ssid = ssid
        this.did = did
    }
    fun setAppId(value: String) { appId = value }
    fun setInstallId(value: String) { installId = value }
    fun setToken(value: String) { token = value }
    fun setEncryptKey(value: String) { encryptKey = value }

    /** Bodies are sent encoded with [PayloadEncoder] once an encryption key is set. */
    fun isAltRequestMode(): Boolean = encryptKey.isNotEmpty()

    /**
     * Replaces the configuration in one call; appId is not a parameter, so a value set with
     * setAppId survives reconfiguration.
     */
    fun configure(
        versionCode: Int,
        baseUrl: String,
        appVersion: String,
        platform: Int,
        userId: String,
        startTime: Long,
        sessionId: String,
        ssid: String,
        did: String,
        encryptKey: String,
        adid: String,
        sdkTag: String,
        installId: String,
        token: String,
        needReportSim: Boolean,
        openLog: Boolean,
        recordListener: HttpStack,
        listener: StateListener
    ) {
        this.versionCode = versionCode
        this.baseUrl = baseUrl
        this.appVersion = appVersion
        this.platform = platform
        this.userId = userId
        this.startTime = startTime
        this.sessionId = sessionId
        this.ssid = ssid
        this.did = did
        this.encryptKey = encryptKey
        this.adid = adid
        this.sdkTag = sdkTag
        this.installId = installId
        this.token = token
        this.needReportSim = needReportSim
        this.openLog = openLog
        this.recordListener = recordListener
        this.listener = listener
    }
}
