package ads.mediation.bridge

import app.rewarded.RewardedAd

/**
 * Answer to a rewarded load: the loaded [RewardedAd], or that none loaded.
 */
interface AdRevenueListener {
    /**
     * No ad loaded.
     */
    fun onLoadFailed()

    /**
     * Ad loaded (or already cached).
     */
    fun onLoaded(ad: RewardedAd)
}
