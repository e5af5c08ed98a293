package ads.mediation.bridge

/**
 * Ad info listener — receives [AdInfo] data.
 */
interface AdInfoListener: ReportListener {

    /**
     * Ad info data ready.
     */
    fun onAdInfo(info: AdInfo)
}
