/*
 * Runs one AppLovin MAX native ad request and reports the result to an AdRequestListener, with the
 * same timeout and logging flow as the AnyThink loader. loadAd records the start time, arms a
 * main-thread timeout, logs the request, and builds a MaxNativeAdLoader plus a NativeAdSlot, which
 * becomes the ad passed to onReady. Load callbacks log success or failure with the elapsed time
 * and clear the timeout. Once the timeout has fired, failures are logged but not forwarded. Click
 * and revenue callbacks keep updating the slot after loading.
 */
package ads.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.adnetwork.trackBasicEvent
import app.adnetwork.trackFailureEvent
import app.adnetwork.trackFullEvent
import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdRequestListener
import ads.mediation.bridge.SdkBridge
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import strings.StringDecoder

class AppLovinNativeLoader(
    private val listener: AdRequestListener,
    private val timeoutMillis: Long
) {

    /**
     * This handler is used only for the timeout; removeCallbacksAndMessages(null) clears every
     * pending callback.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when the timeout fires and never cleared in this class.
     */
    private var timedOut = false
    private var startTime = 0L

    private fun scheduleTimeout(
        adUnitId: String,
        data: AdPlacementData
    ) {
        // A zero or negative timeout schedules nothing, so the request waits on the SDK alone.
        if (timeoutMillis > 0) {
            handler.postDelayed(
                { fireTimeout(this, adUnitId, data) },
                timeoutMillis
            )
        }
    }

    fun loadAd(
        context: Context,
        adUnitId: String,
        data: AdPlacementData
    ) {
        startTime = System.currentTimeMillis()
        scheduleTimeout(adUnitId, data)
        trackBasicEvent(data.getAdUnitId(), data.getMediation(), data.getNetwork(), data.getPlacement())
        // The loader uses the SDK instance held by SdkBridge along with the caller's context.
        val loader = MaxNativeAdLoader(
            adUnitId, SdkBridge.appLovinSdk, context
        )
        // The slot is created before loading so that the click, load and revenue callbacks all
        // share one object.
        val slot = NativeAdSlot(data)

        loader.setNativeAdListener(object : MaxNativeAdListener() {

            override fun onNativeAdClicked(maxAd: MaxAd?) {
                super.onNativeAdClicked(maxAd)
                // Clicks are recorded on the slot, including clicks that come long after loading.
                slot.recordClick()
            }

            override fun onNativeAdLoadFailed(
                adUnitIdStr: String?,
                error: MaxError?
            ) {
                super.onNativeAdLoadFailed(adUnitIdStr, error)
                // A null error falls back to code 1230001.
                val code = error?.code ?: 1230001
                trackFailureEvent(
                    data.getAdUnitId(), data.getMediation(), data.getNetwork(),
                    data.getPlacement(), code, data.getNetworkName(),
                    System.currentTimeMillis() - startTime
                )
                handler.removeCallbacksAndMessages(null)
                // A failure that arrives after the timeout is logged above but not forwarded.
                if (!timedOut) {
                    listener.onFailure(
                        AdLoadError(
                            code, error?.message
                        )
                    )
                }
            }

            override fun onNativeAdLoaded(
                nativeAdView: MaxNativeAdView?,
                ad: MaxAd?
            ) {
                super.onNativeAdLoaded(nativeAdView, ad)
                // Both the view and the ad are needed; if either is missing, the load is treated
                // as failure 1230002.
                if (nativeAdView != null && ad != null) {
                    // The view is stored and the placement data filled from the MAX ad before the
                    // success event is logged.
                    slot.setAdView(nativeAdView)
                    slot.getPlacementData().fillFromMax(ad)
                    trackFullEvent(
                        data.getAdUnitId(), data.getMediation(), data.getNetwork(),
                        data.getPlacement(), 200, data.getNetworkName(),
                        System.currentTimeMillis() - startTime,
                        data.getEcpm(),
                        data.getWaterfallName(),
                        data.getTestName(), data.getThirdId(),
                        slot.getSessionId()
                    )
                    // The timeout is cancelled before onReady, so it cannot fire afterwards.
                    handler.removeCallbacksAndMessages(null)
                    listener.onReady(slot)
                } else {
                    trackFailureEvent(
                        data.getAdUnitId(), data.getMediation(), data.getNetwork(),
                        data.getPlacement(), 1230002, data.getNetworkName(),
                        System.currentTimeMillis() - startTime
                    )
                    handler.removeCallbacksAndMessages(null)
                    // As with other failures, the listener is told only if the timeout has not
                    // already fired.
                    if (!timedOut) {
                        listener.onFailure(
                            AdLoadError(1230002, StringDecoder.decode("", ""))
                        )
                    }
                }
            }
        })

        // The revenue listener is set before loadAd so that revenue callbacks for this load reach
        // the slot.
        loader.setRevenueListener { ad -> reportRevenue(slot, ad) }
        loader.loadAd()
    }

    companion object {

        // Marks the request as timed out so a late failure is no longer reported.
        private fun fireTimeout(
            loader: AppLovinNativeLoader,
            adUnitId: String,
            data: AdPlacementData
        ) {
            loader.timedOut = true
            loader.listener.onTimeout()
        }

        /**
         * The placement data is refreshed from the ad that carries the revenue, then its revenue
         * and the ad itself are passed to the slot's paid().
         */
        private fun reportRevenue(
            slot: NativeAdSlot,
            ad: MaxAd?
        ) {
            if (ad != null) {
                slot.getPlacementData().fillFromMax(ad)
            }
            slot.paid(ad!!.revenue, ad)
        }
    }
}
