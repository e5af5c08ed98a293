/*
 * Holds process-wide ad mediation state and decides which ad SDK to start: AppLovin or AnyThink.
 * initialize needs ConfigStore.overrides to be set already; it keeps the application context,
 * marks the object initialized and hands over placement ids. It then runs refreshSdk, which
 * reloads remote config and placements and picks an SDK in applyStoredConfig. The enabled-network
 * set of the lazily created AdRevenueTracker records which SDKs have started, so neither is
 * started twice. setUserIdentifier and updateSettings re-run parts of this flow only after
 * initialize; the token setters forward straight to the tracker.
 */
package ads.mediation.bridge

import ads.AdLevel
import ads.refreshState
import app.adnetwork.ConfigStore
import app.adnetwork.getLong
import app.adnetwork.getString
import app.adnetwork.putString
import app.adnetwork.trackEvent
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.anythink.core.api.ATSDK
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import ads.placement.PlacementCache
import strings.StringDecoder.decode
import app.ads.tracking.AdRevenueTracker
import app.ads.tracking.ShowTokens

object SdkBridge {

    val DEFAULT_TAG = decode("", "")
    private val logTag = ""

    var adLevel: AdLevel = AdLevel.NORMAL
        private set

    /**
     * Kotlin's default lazy creates the tracker once, on the first read of helper, under a lock.
     */
    private val helperHolder = lazy { AdRevenueTracker() }

    val helper: AdRevenueTracker
        get() = helperHolder.value

    /**
     * Only initialize sets this, and nothing resets it; refreshSdk, setUserIdentifier and
     * updateSettings check it before doing any work.
     */
    var isInitialized = false
        private set

    /**
     * The application context is kept rather than the caller's, so this singleton does not hold an
     * Activity alive.
     */
    var appContext: Context? = null
        private set

    var storedTimestamp = 0L
        private set
        get() {
            // Zero means "not loaded yet", so the value is read from storage on first access; if
            // the stored value is also 0, it is read again on every access.
            if (field == 0L) {
                field = getLong(decode("", ""))
            }
            return field
        }

    var networks: List<AdOpenRecord>? = null
        private set

    var extras: Map<String, String>? = null
        private set

    fun updateAdLevel(newAdLevel: AdLevel) {
        adLevel = newAdLevel
    }

    var adSource: AdSource? = null
        private set

    /**
     * With no ad source set, data processing counts as allowed.
     */
    val isDataProcessingAllowed: Boolean
        get() = adSource?.isAvailable() ?: true

    var appLovinSdk: AppLovinSdk? = null
        private set

    fun initAppLovin(context: Context, appKey: String?): Boolean {
        // The enabled-network set also serves as a once-only guard: if AppLovin is already marked,
        // this reports success without creating the SDK again.
        if (helper.getEnabledNetworks().contains(decode("", ""))) {
            return true
        }
        // With no key passed in, the key must be in the manifest meta-data. If it is missing or
        // empty, the call tracks code 1000001; any exception during the lookup tracks code
        // 1000002; both return false.
        if (appKey.isNullOrEmpty()) {
            try {
                val pm = context.packageManager
                val ai = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val key = ai.metaData?.getString(decode("", ""), "")
                if (key.isNullOrEmpty()) {
                    Log.e(logTag, decode("", ""))
                    trackEvent(decode("", "")) {
                        put(decode("", ""), decode("", ""))
                        put(decode("", ""), 1000001)
                    }
                    return false
                }
            } catch (_: Exception) {
                trackEvent(decode("", "")) {
                    put(decode("", ""), decode("", ""))
                    put(decode("", ""), 1000002)
                }
                return false
            }
        }
        // The marker is added before the SDK is built, so repeated calls return early.
        helper.getEnabledNetworks().add(decode("", ""))
        val sdk = if (appKey.isNullOrEmpty()) {
            AppLovinSdk.getInstance(context)
        } else {
            AppLovinSdk.getInstance(appKey, AppLovinSdkSettings(context), context)
        }
        appLovinSdk = sdk
        sdk.setMediationProvider(decode("", ""))
        // Initialization runs asynchronously, so true means it was requested, not that it has
        // finished.
        sdk.initializeSdk { onSdkInitialized(it) }
        return true
    }

    private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {}

    @JvmStatic
    fun initialize(context: Context, placementIds: HashSet<String>) {
        // Precondition: ConfigStore.overrides must already be non-null, or this throws before any
        // state changes.
        if (ConfigStore.overrides == null) {
            throw IllegalStateException(decode("", ""))
        }
        appContext = context.applicationContext
        // This must be set before refreshSdk, which returns at once while the object is
        // uninitialized.
        isInitialized = true
        PlacementCache.setPlacementIds(placementIds)
        refreshSdk()
        refreshState()
    }

    /**
     * Locking on the object keeps concurrent refreshes from interleaving. The order matters:
     * remote config, then the placement list, then the cache, and the SDK choice last, so it sees
     * the fresh list.
     */
    @Synchronized
    fun refreshSdk() {
        if (!isInitialized) {
            return
        }
        ConfigStore.loadRemoteConfig()
        PlacementCache.refreshPlacementList()
        PlacementCache.refreshCache()
        appContext?.let { applyStoredConfig(it) }
    }

    fun initAtSdk(context: Context, appId: String, appKey: String) {
        if (helper.getEnabledNetworks().contains(decode("", ""))) {
            return
        }
        helper.getEnabledNetworks().add(decode("", ""))
        ATSDK.init(context, appId, appKey)
    }

    // Starts AppLovin when the stored value matches one of its ids, otherwise AnyThink if enabled
    private fun applyStoredConfig(context: Context) {
        val list = PlacementCache.getPlacementList()
        val known = getString(decode("", "")) ?: ""
        val appLovinEntry = list?.firstOrNull { it.placementId == decode("", "") }
        // The match is a case-insensitive substring test: a stored value "abcXYZ" with firmIds
        // ["xyz"] matches. A missing list or missing entry counts as no match.
        val matchesKnown = appLovinEntry?.firmIds?.any { known.contains(it, true) } ?: false
        if (matchesKnown) {
            if (appLovinEntry != null && appLovinEntry.enabled && initAppLovin(context, appLovinEntry.appKey)) {
                // On success the enabled set is reduced to the AppLovin marker alone, and AnyThink
                // is skipped.
                helper.getEnabledNetworks().clear()
                helper.getEnabledNetworks().add(decode("", ""))
                helper.applyTargeting()
                return
            }
        }
        // The code falls back here when there is no match, the entry is disabled, or initAppLovin
        // returned false.
        val anyThinkEntry = list?.firstOrNull { it.placementId == decode("", "") }
        if (anyThinkEntry?.placementId == decode("", "") && anyThinkEntry.enabled) {
            initAtSdk(context, anyThinkEntry.appId, anyThinkEntry.appKey)
        }
        // Targeting is applied on both the AnyThink path and the path where no SDK starts.
        helper.applyTargeting()
    }

    @JvmStatic
    fun setEventToken(eventToken: String) {
        helper.setEventToken(eventToken)
    }

    @JvmStatic
    fun setRewardedTokens(tokens: ShowTokens) {
        helper.setRewardedTokens(tokens)
    }

    @JvmStatic
    fun setBannerTokens(tokens: ShowTokens) {
        helper.setBannerTokens(tokens)
    }

    @JvmStatic
    fun setAdSource(source: AdSource) {
        adSource = source
    }

    @JvmStatic
    fun updateNetworks(list: List<AdOpenRecord>?) {
        networks = list
    }

    @JvmStatic
    fun setUserIdentifier(userId: String?) {
        // Before initialize the id is only stored; after it, the whole refresh runs again.
        ConfigStore.storeString(userId)
        if (isInitialized) {
            refreshSdk()
        }
    }

    @JvmStatic
    fun setInterstitialTokens(tokens: ShowTokens) {
        helper.setInterstitialTokens(tokens)
    }

    @JvmStatic
    fun setTrackingData(map: Map<String, Any>) {
        ConfigStore.setOverrides(map)
    }

    @JvmStatic
    fun updateSettings(firstValue: String, secondValue: String) {
        putString(decode("", ""), firstValue)
        putString(decode("", ""), secondValue)
        // Once initialized, targeting is applied and the SDK choice is re-evaluated with the new
        // values, which can start an SDK that was not started before.
        if (isInitialized) {
            helper.applyTargeting()
            appContext?.let { applyStoredConfig(it) }
        }
    }
}
