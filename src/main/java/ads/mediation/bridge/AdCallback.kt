package ads.mediation.bridge

import ads.interstitial.InterstitialAd

/**
 * Callback for ad events carrying an [InterstitialAd].
 */
interface AdCallback {
    /**
     * Ad shown.
     */
    fun onShown()

    /**
     * Ad revenue paid.
     */
    fun onRevenue(ad: InterstitialAd)
}
