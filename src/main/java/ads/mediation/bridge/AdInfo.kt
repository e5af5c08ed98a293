package ads.mediation.bridge

// ===== Data transfer objects =====

/**
 * Current ad information snapshot.
 */
class AdInfo(
    /** Ad network name */
    val network: String,

    /** Ad type */
    val adType: String,

    /** Ad ID */
    val adId: String,

    /** Ad session */
    val adSession: String,

    /** ECPM — estimated revenue per thousand impressions */
    val ecpm: Double,

    /** Revenue for this impression */
    val revenue: Double,

    /** Ad unit ID */
    val unitId: String,

    /** Mediation platform */
    val mediation: String,

    /** Third-party ad ID */
    val thirdId: String,

    /** Currency */
    val currency: String
) {
    /** Click count */
    var clickCount: Int = 0

    /** Ad show timestamp */
    var showTime: Long = 0L

    /** Extra data, empty by default. */
    var extra: String = ""
        private set

    override fun toString(): String = super.toString()
}
