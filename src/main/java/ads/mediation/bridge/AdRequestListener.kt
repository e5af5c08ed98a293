package ads.mediation.bridge

/**
 * Internal ad request callback.
 */
interface AdRequestListener {

    /**
     * Ad load succeeded.
     */
    fun onReady(ads: AdShowController)

    /**
     * Ad load failed.
     */
    fun onFailure(error: AdError2)

    /**
     * Load timed out.
     */
    fun onTimeout()
}
