package ads.mediation.bridge

/**
 * Internal ad request callback.
 */
interface AdRequestListener {

    /**
     * Ad load succeeded.
     */
    fun onReady(ad: AdShowController)

    /**
     * Ad load failed.
     */
    fun onFailure(error: AdLoadError)

    /**
     * Load timed out.
     */
    fun onTimeout()
}
