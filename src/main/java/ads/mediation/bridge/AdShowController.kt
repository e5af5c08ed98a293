package ads.mediation.bridge

// ===== Core interfaces =====

/**
 * Unified ad display controller implemented per ad-network SDK.
 *
 * @property isOfferable Whether the ad can still be offered (not [isUsedOrExpired])
 */
interface AdShowController {
    /** Loads the ad for the given placement */
    fun load(placement: String)

    /** True once the ad has been shown or is too old; the caches then drop it */
    fun isUsedOrExpired(): Boolean

    /** Whether the ad can still be offered: not yet shown and not too old */
    val isOfferable: Boolean

    /** Ad metadata for the current ad */
    fun getAdInfo(): AdInfo
}
