package ads.mediation.bridge

/**
 * ReportListener - Notified on ad dismissal / shown / finished / impression
 */
interface ReportListener {
    fun onDismissed(info: AdInfo)
    fun onShown(info: AdInfo)
    fun onFinished(info: AdInfo)
    fun onImpression(info: AdInfo)
}
