package adconfig

/** Ad set-up handed to the ad manager at start: the revenue event token and the show tokens per ad kind. */
class AdInitConfig(
    val eventToken: String,
    val interstitialShowToken: String,
    val interstitialShowEcpmToken: String,
    val rewardedShowToken: String,
    val rewardedShowEcpmToken: String,
    val bannerShowToken: String,
    val bannerShowEcpmToken: String,
)
