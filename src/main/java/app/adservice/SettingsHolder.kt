package app.adservice

/** The ad settings holder is [SdkManager] under another name. */
typealias SettingsHolder = SdkManager
