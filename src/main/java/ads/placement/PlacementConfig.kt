/*
 * Holds one placement's timing limits and three tiers of ad units, and serves through adList the
 * tier chosen by SdkBridge.adLevel. Each read of adList filters that tier against
 * SdkBridge.helper's enabled networks. It also pushes the currently blocked networks to ATSDK or
 * to appLovinSdk's targeting keywords, depending on each bean's network name.
 */
package ads.placement

import ads.AdLevel
import ads.mediation.bridge.SdkBridge
import app.adnetwork.AdNetworkUtil
import com.anythink.core.api.ATSDK
import strings.StringDecoder

class PlacementConfig {
    var silenceSeconds: Long = 0 // seconds after SdkBridge.storedTimestamp before the placement may load
    var requestInterval: Long = 0 // least seconds between two load requests
    var showInterval: Long = 0 // least seconds between two shows
    /**
     * Used at AdLevel.NORMAL, and as the fallback when the tier for the current level is null.
     */
    var primaryAdList: List<AdBean>? = null
    var secondaryAdList: List<AdBean>? = null
    var tertiaryAdList: List<AdBean>? = null
    var bidTimeout: Long = 0 // 广告超时时间
    var dailyCap: Int = 0 // most shows a day (0: no cap)
    var placement: String = ""
    var enabled: Boolean = true

    /**
     * 过滤掉不支持的广告网络，并把封禁中的网络设置到对应 SDK。
     */
    private fun filterAdsByNetwork(list: List<AdBean>?): MutableList<AdBean>? {
        val forbiddenNetworkList = collectActiveBlockedNetworks()
        // Null input gives null; otherwise the result may be empty.
        val pairs: MutableList<AdBean>? = if (list == null) null else mutableListOf()
        list?.forEach { adBean ->
            var enable = true
            if (!SdkBridge.helper.getEnabledNetworks().contains(adBean.networkName)) {
                enable = false
            } else {
                when (adBean.networkName) {
                    // Blocked names are mapped to numeric ids, ids that are not positive are
                    // skipped, and the list becomes the filter for this bean's unit id.
                    StringDecoder.decode("", "") -> {
                        val ids = ArrayList<String>()
                        forbiddenNetworkList.forEach {
                            val id = AdNetworkUtil.networkNameToId(it)
                            if (id > 0) {
                                ids.add(id.toString())
                            }
                        }
                        ATSDK.setFilterNetworkFirmIdList(adBean.unitId, ids)
                    }
                    StringDecoder.decode("", "") -> {
                        // Each blocked name gets a prefix, helper keywords are appended, and the
                        // list replaces the targeting keywords; nothing is set when appLovinSdk is
                        // null.
                        val ids = forbiddenNetworkList.mapTo(ArrayList<String>()) { StringDecoder.decode("", "") + it }
                        val overrideList = SdkBridge.helper.getKeywords()
                        if (overrideList != null) {
                            ids += overrideList
                        }
                        val maxTargetingData = SdkBridge.appLovinSdk?.targetingData
                        maxTargetingData?.keywords = ids
                    }
                }
            }
            if (enable) {
                pairs?.add(adBean)
            }
        }
        return pairs
    }

    /**
     * 收集激活（封禁中）的广告网络列表。
     */
    private fun collectActiveBlockedNetworks(): List<String> {
        val blockedNetworks = SdkBridge.networks
        val blockedNetworkList: MutableList<String> = mutableListOf()
        blockedNetworks?.forEach {
            // A network stays blocked while openTimestamp is later than System.currentTimeMillis;
            // e.g. now + 60000 blocks it for one minute.
            if (it.openTimestamp > System.currentTimeMillis()) blockedNetworkList.add(it.network)
        }
        return blockedNetworkList
    }

    val adList: MutableList<AdBean>?
        get() {
            val list = when (SdkBridge.adLevel) {
                AdLevel.NORMAL -> primaryAdList
                AdLevel.HIGH -> secondaryAdList
                AdLevel.SUPER_HIGH -> tertiaryAdList
            }
            // Example: at AdLevel.HIGH with secondaryAdList null, primaryAdList is filtered
            // instead.
            return filterAdsByNetwork(list ?: primaryAdList)
        }

    override fun toString(): String {
        return super.toString()
    }
}
