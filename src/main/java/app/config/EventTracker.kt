package app.config

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object EventTracker {

    @JvmStatic
    fun trackEvent(token: String) {
        val adjustEvent = AdjustEvent(token)
        Adjust.trackEvent(adjustEvent)
    }
}
