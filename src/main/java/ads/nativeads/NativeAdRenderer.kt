/*
 * An AdShowController that takes a ReportListener through bindAd and renders itself into a
 * container.
 */
package ads.nativeads

import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.ReportListener
import android.view.ViewGroup

interface NativeAdRenderer : AdShowController {
  fun bindAd(callBack: ReportListener)

  fun showIn(container: ViewGroup)
}
