package ads.mediation.bridge

// ===== Core interfaces =====

/**
 * Unified ad display controller implemented per ad-network SDK.
 *
 * @property isShowing Whether the ad is currently being displayed
 */
interface AdShowController {
    /** Loads the ad for the given placement */
    fun load(placement: String)

    /** Check if the ad is loaded and ready */
    fun isReady(): Boolean

    /** Whether the ad is currently being shown */
    val isShowing: Boolean

    /** Ad metadata for the current ad */
    fun getAdInfo(): AdInfo
}
