package ads.mediation.bridge

// ===== Core interfaces =====

/**
 * Unified ad display controller implemented per ad-network SDK.
 *
 * @property isShowing Whether the ad can still be shown (not [isReady])
 */
interface AdShowController {
    /** Loads the ad for the given placement */
    fun load(placement: String)

    /** True once the ad has been shown or is too old; the caches then drop it */
    fun isReady(): Boolean

    /** Whether the ad can still be shown: not yet shown and not too old */
    val isShowing: Boolean

    /** Ad metadata for the current ad */
    fun getAdInfo(): AdInfo
}
