package ads2

import ads.nativeads.AdCache
import app.rewarded.RewardedAdManager

/** Puts the ad singletons back as a start has them: no listener, no ad showing or cached. */
object FreshAds {
    private val start = mapOf("a" to null, "b" to null, "c" to null, "d" to null, "e" to null, "f" to null, "g" to null,
        "h" to true, "i" to 0)

    @JvmStatic
    fun reset() {
        start.forEach { (name, value) ->
            AdManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(AdManager.H(), value)
        }
        listOf(AdCache, ads.interstitial.AdManager, RewardedAdManager).forEach { cache ->
            cache.javaClass.declaredFields.filter { Map::class.java.isAssignableFrom(it.type) }
                .forEach { (it.apply { isAccessible = true }.get(cache) as MutableMap<*, *>).clear() }
        }
    }
}
