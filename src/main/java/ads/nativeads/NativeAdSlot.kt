/*
 * Shows a MaxNativeAdView as a NativeAdRenderer on top of AdSession. setAdView must be called
 * before showIn. showIn checks AdPolicy, records the page name and marks the session shown, then
 * moves the view into the container.
 */
package ads.nativeads

import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdSession
import ads.mediation.bridge.ReportListener
import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdSlot(adData: AdPlacementData) : AdSession(adData), NativeAdRenderer {
  private lateinit var adView: MaxNativeAdView

  fun setAdView(ad: MaxNativeAdView) {
    this.adView = ad
  }

  override fun bindAd(callBack: ReportListener) {
    setListener(callBack)
  }

  override fun showIn(container: ViewGroup) {
    if (!AdPolicy.isReadyForShow(getPlacementData().getAdUnitId())) {
      showFailed()
      return
    }

    if (container.context is Activity) {
      getPlacementData().setPageName(container.context.javaClass.simpleName)
    }

    setReady(true)
    shown()

    (adView.parent as? ViewGroup)?.removeAllViews()
    container.removeAllViews()
    container.addView(adView)
  }
}
