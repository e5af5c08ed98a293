/*
 * Thin lookups over ConfigStore: a placement resolves through getValue, availability through
 * isEnabled with a decoded key, and AdEnvironment readiness delegates to that check.
 */
package app.adnetwork

import strings.StringDecoder

object PlacementHelper {
    @JvmStatic
    fun resolvePlacement(placement: String): String {
        return ConfigStore.getValue(placement)
    }

    @JvmStatic
    val defaultPlacement: String get() {
        return ConfigStore.getValue(StringDecoder.decode("", ""))
    }

    @JvmStatic
    fun isPlacementAvailable(): Boolean {
        return ConfigStore.isEnabled(StringDecoder.decode("", ""))
    }
}

object AdEnvironment {
    @JvmStatic
    fun isReady(): Boolean = PlacementHelper.isPlacementAvailable()
}
