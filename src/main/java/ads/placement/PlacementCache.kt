/*
 * Keeps process-wide placement state behind synchronized methods: a list parsed from
 * PlacementHelper.defaultPlacement and a map of configs per placement. The map is rebuilt only
 * from the ids last passed to setPlacementIds, so that call must come before refreshCache.
 */
package ads.placement

import app.adnetwork.PlacementHelper

object PlacementCache {
    private val placementCache: HashMap<String, PlacementConfig> = HashMap()
    private var placementList: MutableList<PlacementInfo>? = null
    private var placementIds: HashSet<String>? = null

    private fun cachePlacement(placement: String) {
        val config = ConfigParser.parsePlacementConfig(placement)
        config?.let { placementCache[placement] = it }
    }

    @Synchronized
    fun refreshPlacementList() {
        val parsed: MutableList<PlacementInfo>? =
            ConfigParser.parsePlacementList(PlacementHelper.defaultPlacement)
        placementList = parsed
    }

    @Synchronized
    fun refreshCache() {
        // Clearing first drops placements whose config no longer parses; with no ids set, the
        // cache ends empty.
        placementCache.clear()
        placementIds?.forEach {
            if (it.isNotEmpty()) {
                cachePlacement(it)
            }
        }
    }

    @Synchronized
    fun getPlacementList(): MutableList<PlacementInfo>? {
        return placementList
    }

    @Synchronized
    fun getPlacement(placement: String): PlacementConfig? {
        return placementCache[placement]
    }

    @Synchronized
    fun setPlacementIds(ids: HashSet<String>) {
        placementIds = ids
    }
}
