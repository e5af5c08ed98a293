package ads.mediation.bridge

import ads.nativeads.NativeAdRenderer

/**
 * Internal ad event callback — close notification and revenue reporting.
 */
interface AdEventListener {

    /**
     * Ad closed.
     */
    fun onClosed()

    /**
     * Revenue reported.
     */
    fun onRevenueReport(ad: NativeAdRenderer)
}
