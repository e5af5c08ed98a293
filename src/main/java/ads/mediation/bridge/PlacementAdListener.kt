package ads.mediation.bridge

// ===== Internal callback interfaces =====

/**
 * Listener for placement-level ad events.
 */
interface PlacementAdListener {
    /**
     * Placement-level error.
     */
    fun onError(error: String)

    /**
     * Ad loaded for the given placement.
     */
    fun onAdLoad(placement: String)

    /**
     * Show failure — passes the failed [AdShowController].
     */
    fun onShowFailed(ads: AdShowController, error: String)
}
