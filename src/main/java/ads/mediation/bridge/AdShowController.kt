package ads.mediation.bridge

// ===== Core interfaces =====

/**
 * Unified ad display controller implemented per ad-network SDK.
 *
 * @property isOfferable Whether the ad can still be offered (not [isUsedOrExpired])
 */
interface AdShowController {
    /** Sets the game's placement the ad is shown for (reported with its events) */
    fun setShowPlacement(placement: String)

    /** True once the ad has been shown or is too old; the caches then drop it */
    fun isUsedOrExpired(): Boolean

    /** Whether the ad can still be offered: not yet shown and not too old */
    val isOfferable: Boolean

    /** Ad metadata for the current ad */
    fun getAdInfo(): AdInfo
}
