package ads.mediation.bridge

import ads.interstitial.InterstitialAd

/**
 * Answer to an interstitial load: the loaded [InterstitialAd], or that none loaded.
 */
interface AdCallback {
    /**
     * No ad loaded.
     */
    fun onLoadFailed()

    /**
     * Ad loaded (or already cached).
     */
    fun onLoaded(ad: InterstitialAd)
}
