/*
 * Common contract for rewarded ads from either network: show in an activity and attach an info
 * listener.
 */
package app.rewarded

import ads.mediation.bridge.AdInfoListener
import ads.mediation.bridge.AdShowController
import android.app.Activity

interface RewardedAd : AdShowController {
    fun show(activity: Activity)
    fun setCallback(listener: AdInfoListener)
}
