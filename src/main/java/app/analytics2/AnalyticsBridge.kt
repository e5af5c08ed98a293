/*
 * Listens to AppLog for device, install and ssid ids, both when they load locally and when they
 * are fetched remotely. It passes them to trackIds with a separate decoded source tag for each
 * case. trackIds pairs each id with a decoded key. It logs the pairs as an AppLog event only when
 * the source matches one decoded value. For every source, it adds the non-empty ids and the AppLog
 * user unique id to Adjust as session callback parameters.
 */
package app.analytics2

import android.os.Bundle

import com.adjust.sdk.Adjust
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver

import org.json.JSONObject

import strings.StringDecoder

object AnalyticsBridge{

    /**
     * Forwards the device ids reported by AppLog to [trackIds].
     */
    fun registerDataObserver() {
        AppLog.addDataObserver(object : IDataObserver {
            override fun onIdLoaded(did: String, iid: String, ssid: String) {
                trackIds(StringDecoder.decode("", ""), did, iid, ssid)
            }

            override fun onRemoteIdGet(changed: Boolean, oldDid: String?, newDid: String, oldIid: String, newIid: String,
                                       oldSsid: String, newSsid: String
            ) {
                // Only the new ids are forwarded. The old values and the changed flag are ignored,
                // so a remote fetch with unchanged ids still reaches trackIds.
                trackIds(StringDecoder.decode("", ""), newDid, newIid, newSsid)
            }

            // The config and AB callbacks are left empty, so only id events lead to any tracking.
            override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {}
            override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject) {}
            override fun onAbVidsChange(vids: String, extVids: String) {}
        })
    }

    /**
     * Logs an AppLog event with the ids when [source] matches, and adds every non-empty id
     * (including the AppLog user unique id) as an Adjust session callback parameter.
     */
    private fun trackIds(source: String, did: String, iid: String, ssid: String) {
        val sourcePair = StringDecoder.decode("", "") to source
        val didPair = StringDecoder.decode("", "") to did
        val iidPair = StringDecoder.decode("", "") to iid
        val ssidPair = StringDecoder.decode("", "") to ssid
        // The user unique id is read from AppLog at call time rather than passed in, so it holds
        // whatever AppLog has when the ids arrive.
        val userIdPair = StringDecoder.decode("", "") to AppLog.getUserUniqueID()
        // Only a source equal to this decoded value produces an AppLog event. The Adjust
        // parameters below are added for every source.
        if (StringDecoder.decode("", "") == source) {
            val eventName = StringDecoder.decode("", "")
            val bundle = Bundle()
            putPair(bundle, sourcePair)
            putPair(bundle, didPair)
            putPair(bundle, iidPair)
            putPair(bundle, ssidPair)
            putPair(bundle, userIdPair)
            AppLog.onEventV3(eventName, bundle)
        }
        // Each id is added to Adjust only when non-empty, so a missing id adds no empty parameter.
        didPair.takeIf { it.second.isNotEmpty() }?.let { Adjust.addSessionCallbackParameter(it.first, it.second) }
        iidPair.takeIf { it.second.isNotEmpty() }?.let { Adjust.addSessionCallbackParameter(it.first, it.second) }
        ssidPair.takeIf { it.second.isNotEmpty() }?.let { Adjust.addSessionCallbackParameter(it.first, it.second) }
        userIdPair.takeIf { it.second.isNotEmpty() }?.let { Adjust.addSessionCallbackParameter(it.first, it.second) }
    }

    /**
     * The pair's first element becomes the Bundle key and the second its string value.
     */
    private fun putPair(bundle: Bundle, pair: Pair<String, String>) {
        bundle.putString(pair.first, pair.second)
    }

}
