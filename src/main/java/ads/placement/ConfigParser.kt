/*
 * Turns JSON text into placement models. parsePlacementList builds PlacementInfo entries from a
 * string. parsePlacementConfig builds one PlacementConfig from what
 * PlacementHelper.resolvePlacement returns for a placement name, and fills its three ad tiers
 * through parseAdBeans and parseAdBean. Field keys come from StringDecoder, and missing fields
 * fall back to org.json defaults or the defaults given here. Both public methods report empty
 * input or any parse failure as null rather than throwing.
 */
package ads.placement

import app.adnetwork.PlacementHelper
import strings.StringDecoder
import org.json.JSONArray
import org.json.JSONObject
import util.isEncrypt

object ConfigParser {
    /**
     * Returns null for an empty array, so PlacementConfig.adList falls back to the primary tier.
     * Entries that are not objects are skipped, so an array of only such entries gives an empty
     * list rather than null.
     */
    private fun parseAdBeans(idsArray: JSONArray): List<AdBean>? {
        return if (idsArray.length() > 0) {
            val ids = mutableListOf<AdBean>()
            for (i in 0 until idsArray.length()) {
                val adBeanJsonObject = idsArray.optJSONObject(i)
                if (adBeanJsonObject != null) {
                    ids += parseAdBean(adBeanJsonObject)
                }
            }
            ids
        } else null
    }

    /**
     * Missing keys are not errors: org.json's optString gives an empty string and optLong gives 0,
     * so the result may fail AdBean.isComplete.
     */
    private fun parseAdBean(adBeanJsonObject: JSONObject): AdBean {
        val adBean = AdBean()
        adBean.apply {
            unitId = adBeanJsonObject.optString(StringDecoder.decode("", ""))
            networkName = adBeanJsonObject.optString(StringDecoder.decode("", ""), "")
            adType = adBeanJsonObject.optString(StringDecoder.decode("", ""))
            silenceSeconds = adBeanJsonObject.optLong(StringDecoder.decode("", ""))
        }
        return adBean
    }

    fun parsePlacementList(content: String): MutableList<PlacementInfo>? {
        if (content.isEmpty()) return null
        try {
            val jsonObject = JSONObject(content)
            // A missing key, a value that is not an array, or an empty array all give null, the
            // same result as unparseable content.
            val jsonPlacementList = jsonObject.optJSONArray(StringDecoder.decode("", "")) ?: return null
            if (jsonPlacementList.length() == 0) return null
            val placements = mutableListOf<PlacementInfo>()
            for (i in 0 until jsonPlacementList.length()) {
                val jsonPlacementInfo = jsonPlacementList.optJSONObject(i)
                val placement = PlacementInfo()
                placement.apply {
                    placementId = jsonPlacementInfo.optString(StringDecoder.decode("", ""))
                    appId = jsonPlacementInfo.optString(StringDecoder.decode("", ""))
                    appKey = jsonPlacementInfo.optString(StringDecoder.decode("", ""))
                    // Placements are enabled unless the field is present and false.
                    enabled = jsonPlacementInfo.optBoolean(StringDecoder.decode("", ""), true)
                    val jsonFirmIds =
                        jsonPlacementInfo.optJSONArray(StringDecoder.decode("", ""))
                    // firmIds stays null when the array is absent or empty. An array holding only
                    // empty strings still yields an empty, non-null list.
                    if (jsonFirmIds != null && jsonFirmIds.length() > 0) {
                        val ids = mutableListOf<String>()
                        repeat(jsonFirmIds.length()) { index ->
                            val firmId = jsonFirmIds.optString(index)
                            if (!firmId.isNullOrEmpty()) {
                                ids.add(firmId)
                            }
                        }
                        this.firmIds = ids
                    }
                }
                placements.add(placement)
            }
            return placements
        } catch (ignored: Exception) {
            return null
        }
    }

    fun parsePlacementConfig(placement: String): PlacementConfig? {
        val data = PlacementHelper.resolvePlacement(placement)
        // Empty data, or data that isEncrypt reports true for, is rejected before any JSON
        // parsing.
        if (data.isEmpty() || data.isEncrypt()) {
            return null
        } else {
            try {
                val customObject = JSONObject(data)
                val config = PlacementConfig()
                config.apply {
                    // Like the placement list, a config counts as enabled when the flag is
                    // missing; numeric limits default to 0.
                    enabled = customObject.optBoolean(StringDecoder.decode("", ""), true)
                    silenceSeconds = customObject.optLong(StringDecoder.decode("", ""))
                    requestInterval = customObject.optLong(StringDecoder.decode("", ""))
                    showInterval = customObject.optLong(StringDecoder.decode("", ""))
                    bidTimeout = customObject.optLong(StringDecoder.decode("", ""), 0)
                    dailyCap = customObject.optInt(StringDecoder.decode("", ""), 0)
                    this.placement = placement
                }
                // A tier is assigned only when its key holds an array, so an absent tier keeps its
                // null default.
                val primaryIds = customObject.optJSONArray(StringDecoder.decode("", ""))
                if (primaryIds != null) config.primaryAdList = parseAdBeans(primaryIds)
                val secondaryIds = customObject.optJSONArray(StringDecoder.decode("", ""))
                if (secondaryIds != null) config.secondaryAdList = parseAdBeans(secondaryIds)
                val tertiaryIds = customObject.optJSONArray(StringDecoder.decode("", ""))
                if (tertiaryIds != null) config.tertiaryAdList = parseAdBeans(tertiaryIds)
                return config
            } catch (ignored: Exception) {
                return null
            }
        }
    }

}
