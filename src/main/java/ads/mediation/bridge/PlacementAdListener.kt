package ads.mediation.bridge

// ===== Internal callback interfaces =====

/**
 * Listener for placement-level ad events.
 */
interface PlacementAdListener {
    /**
     * No ad unit of the placement loaded.
     */
    fun onError(placement: String)

    /**
     * Ad loaded for the given placement (after [cacheLoadedAd] cached it).
     */
    fun onAdLoad(placement: String)

    /**
     * Hands over the [AdShowController] an ad unit loaded, for the placement's cache.
     */
    fun cacheLoadedAd(ad: AdShowController, placement: String)
}
