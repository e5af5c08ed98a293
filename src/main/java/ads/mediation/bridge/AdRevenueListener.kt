package ads.mediation.bridge

import app.rewarded.RewardedAd

/**
 * Callback for ad events carrying a [RewardedAd].
 */
interface AdRevenueListener {
    /**
     * Ad shown.
     */
    fun onShown()

    /**
     * Ad revenue paid.
     */
    fun onRevenue(ad: RewardedAd)
}
