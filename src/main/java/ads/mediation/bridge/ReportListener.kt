package ads.mediation.bridge

/**
 * ReportListener - Notified on ad dismissal / shown / show failure / click
 */
interface ReportListener {
    fun onDismissed(info: AdInfo)
    fun onShown(info: AdInfo)
    fun onShowFailed(info: AdInfo)
    fun onClicked(info: AdInfo)
}
