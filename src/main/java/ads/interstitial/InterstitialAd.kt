/*
 * Contract for a showable interstitial that can also be bound to a report listener.
 */
package ads.interstitial

import android.app.Activity
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.ReportListener

interface InterstitialAd : AdShowController {
    fun show(activity: Activity)
    fun bindLoader(listener: ReportListener)
}
