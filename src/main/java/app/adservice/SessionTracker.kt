/*
 * Holds the app-category report's five check switches, which start off and are set from outside,
 * and the list last reported, in one process-wide object. A call to observeChanges replaces any
 * observer set earlier.
 */
package app.adservice

import com.blankj.utilcode.util.AppUtils

/**
 * State of the app-category ("ac") report of [CherryServiceWrapper.acReport]: which of its checks are on,
 * the observer of reported changes, and the list last reported.
 */
object SessionTracker {
    @JvmField
    val instance: SessionTracker = this

    var isFileEnabled = false
    var isPackageEnabled = false
    var isBasicEnabled = false
    var isDeviceEnabled = false
    var isNetworkEnabled = false

    val appVersion: String
        get() = AppUtils.getAppVersionName()

    private var observer: ((String, Map<String, Any>, List<String>, List<String>) -> Unit)? = null
    private var acList: List<String> = emptyList()

    fun observeChanges(observer: (pkg: String, params: Map<String, Any>, categories: List<String>, configs: List<String>) -> Unit) {
        this.observer = observer
    }

    /** The checks are reported once per run, while no list has been recorded. */
    fun shouldReport(): Boolean = acList.isEmpty()

    fun setAcList(list: List<String>) {
        // The list is copied, so later changes by the caller leave the stored one alone; storing
        // an empty list makes shouldReport true again.
        acList = ArrayList(list)
    }
}
