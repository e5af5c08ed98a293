/*
 * Puts the ads2.AdManager singleton back to its start values by writing the listed private fields
 * through reflection. It then empties every Map-typed field of the native, interstitial and
 * rewarded caches. It depends on those field names: if one is renamed, getDeclaredField throws
 * NoSuchFieldException and every test calling reset fails.
 */
package ads2

import ads.nativeads.AdCache
import app.rewarded.RewardedAdManager

/** Puts the ad singletons back as a start has them: no listener, no ad showing or cached. */
object FreshAds {
    private val start = mapOf("interstitialCallback" to null, "rewardedCallback" to null, "nativeCallback" to null,
        "nativeContainer" to null, "nativeAd" to null, "showingRewardedId" to null, "showingInterstitialId" to null,
        "enabled" to true, "rewardedRotationIndex" to 0)

    @JvmStatic
    fun reset() {
        start.forEach { (name, value) ->
            AdManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(AdManager.getInstance(), value)
        }
        // The maps are cleared in place rather than replaced, so holders of them see empty caches.
        // Only fields whose declared type is a Map are touched.
        listOf(AdCache, ads.interstitial.AdManager, RewardedAdManager).forEach { cache ->
            cache.javaClass.declaredFields.filter { Map::class.java.isAssignableFrom(it.type) }
                .forEach { (it.apply { isAccessible = true }.get(cache) as MutableMap<*, *>).clear() }
        }
    }
}
