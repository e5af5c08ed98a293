/*
 * Sends each token to Adjust as a new AdjustEvent.
 */
package app.config

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object EventTracker {

    @JvmStatic
    fun trackEvent(token: String) {
        Adjust.trackEvent(AdjustEvent(token))
    }
}
