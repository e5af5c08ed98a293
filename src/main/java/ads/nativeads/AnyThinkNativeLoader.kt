/*
 * Runs one AnyThink native ad request and reports the result to an AdRequestListener as onReady
 * with an AnyThinkNativeAd, onFailure with a code, or onTimeout. loadAd records the start time,
 * arms a main-thread timeout, logs the request, then creates an ATNative and asks it for an ad.
 * Both success and failure cancel the pending timeout and log an event with the elapsed time. Once
 * the timeout has fired, failures are still logged but are no longer passed to the listener.
 */
package ads.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import app.adnetwork.trackBasicEvent
import app.adnetwork.trackFailureEvent
import app.adnetwork.trackFullEvent
import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdRequestListener
import strings.StringDecoder

class AnyThinkNativeLoader(
    private val listener: AdRequestListener,
    private val timeoutMillis: Long
) {

    /**
     * This handler is used only for the timeout; removeCallbacksAndMessages(null) clears
     * everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when the timeout fires and never cleared in this class.
     */
    private var timedOut = false
    private var startTime = 0L
    /**
     * Kept so the load callback can read the loaded ad from the same ATNative instance.
     */
    private var atNative: ATNative? = null

    private fun scheduleTimeout(
        placementId: String,
        data: AdPlacementData
    ) {
        // A zero or negative timeout schedules nothing, so the request waits on the SDK alone.
        if (timeoutMillis > 0) {
            handler.postDelayed(
                { fireTimeout(this, placementId, data) },
                timeoutMillis
            )
        }
    }

    /**
     * The failure is logged with its elapsed time (a start at 1000 ms and a failure at 1450 ms
     * logs 450). The error is passed on only if the timeout has not fired.
     */
    private fun reportFailure(
        data: AdPlacementData,
        code: Int,
        msg: String?
    ) {
        trackFailureEvent(
            data.getAdUnitId(), data.getMediation(), data.getNetwork(),
            data.getPlacement(), code, data.getNetworkName(),
            System.currentTimeMillis() - startTime
        )
        handler.removeCallbacksAndMessages(null)
        if (!timedOut) {
            listener.onFailure(AdLoadError(code, msg))
        }
    }

    fun loadAd(
        context: Context,
        placementId: String,
        data: AdPlacementData
    ) {
        startTime = System.currentTimeMillis()
        scheduleTimeout(placementId, data)
        trackBasicEvent(data.getAdUnitId(), data.getMediation(), data.getNetwork(), data.getPlacement())
        // atNative is assigned before makeAdRequest, which the non-null read in onNativeAdLoaded
        // depends on.
        atNative = ATNative(context, placementId, object :
            ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                val loader = atNative!!
                val nativeAd = loader.nativeAd
                // A load callback with no native ad counts as a failure with code 1230002.
                if (nativeAd != null) {
                    val ad = AnyThinkNativeAd(
                        placementId, nativeAd, loader, data
                    )
                    val info = nativeAd.adInfo
                    // Placement data is filled from the ad info only when the SDK provides it.
                    if (info != null) {
                        ad.getPlacementData().fillFromTopOn(info)
                    }
                    trackFullEvent(
                        data.getAdUnitId(), data.getMediation(), data.getNetwork(),
                        data.getPlacement(), 200, data.getNetworkName(),
                        System.currentTimeMillis() - startTime,
                        data.getEcpm(), data.getWaterfallName(),
                        data.getTestName(), data.getThirdId(), ad.getSessionId()
                    )
                    // The timeout is cancelled before onReady, so it cannot fire afterwards.
                    handler.removeCallbacksAndMessages(null)
                    listener.onReady(ad)
                } else {
                    reportFailure(data, 1230002, StringDecoder.decode("", ""))
                }
            }

            override fun onNativeAdLoadFail(error: AdError?) {
                // The SDK error code is a string: "4001" becomes 4001, while a null error or a
                // code such as "abc" falls back to 1230001.
                val code = error?.code?.toIntOrNull() ?: 1230001
                reportFailure(data, code, error?.desc)
            }
        })
        atNative!!.makeAdRequest()
    }

    companion object {

        // Marks the request as timed out so a late failure is no longer reported.
        private fun fireTimeout(
            loader: AnyThinkNativeLoader,
            placementId: String,
            data: AdPlacementData
        ) {
            loader.timedOut = true
            // The listener is told directly; the SDK request itself is not cancelled here.
            loader.listener.onTimeout()
        }
    }
}
