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
     * Hands over the [AdShowController] an ad unit loaded, for the placement's cache.
     */
    fun onShowFailed(ads: AdShowController, error: String)
}
