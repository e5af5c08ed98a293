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

    private var extraKey: String = ""

    var token: String = ""
        private set

    var region: String = ""
        private set

    var channel: String = ""
        private set

    var deviceSecret: String = ""
        private set

    var listener: StateListener = DefaultStateListener()
        private set

    var sessionId: String = ""
        private set

    var startTime: Long = 0
        private set

    var deviceKey: String = ""
        private set

    var installId: String = ""
        private set

    var isDebugMode: Boolean = true
        private set

    var httpStack: HttpStack = DefaultHttpStack()
        private set

    var sdkTag: String = StringDecoder.decode("", "")
        private set

    var isEnabled: Boolean = true
        private set

    fun setRegion(value: String) { region = value }
    fun setDeviceKeys(key: String, secret: String) {
        deviceKey = key
        deviceSecret = secret
    }
    fun setAppId(value: String) { appId = value }
    fun setInstallId(value: String) { installId = value }
    fun setToken(value: String) { token = value }
    fun setExtraKey(value: String) { extraKey = value }

    /** Bodies are sent encoded with [PayloadEncoder] once an encryption key is set. */
    fun isAltRequestMode(): Boolean = extraKey.isNotEmpty()

    fun configure(
        versionCode: Int,
        channel: String,
        appVersion: String,
        platform: Int,
        userId: String,
        startTime: Long,
        sessionId: String,
        deviceKey: String,
        deviceSecret: String,
        extraKey: String,
        region: String,
        tag: String,
        installId: String,
        token: String,
        isDebugMode: Boolean,
        isEnabled: Boolean,
        httpStack: HttpStack,
        listener: StateListener
    ) {
        this.versionCode = versionCode
        this.channel = channel
        this.appVersion = appVersion
        this.platform = platform
        this.userId = userId
        this.startTime = startTime
        this.sessionId = sessionId
        this.deviceKey = deviceKey
        this.deviceSecret = deviceSecret
        this.extraKey = extraKey
        this.region = region
        this.sdkTag = tag
        this.installId = installId
        this.token = token
        this.isDebugMode = isDebugMode
        this.isEnabled = isEnabled
        this.httpStack = httpStack
        this.listener = listener
    }
}
