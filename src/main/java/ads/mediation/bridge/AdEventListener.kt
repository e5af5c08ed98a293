package ads.mediation.bridge

import ads.nativeads.NativeAdRenderer

/**
 * Answer to a native load: the loaded [NativeAdRenderer], or that none loaded.
 */
interface AdEventListener {

    /**
     * No ad loaded.
     */
    fun onLoadFailed()

    /**
     * Ad loaded (or already cached).
     */
    fun onLoaded(ad: NativeAdRenderer)
}
