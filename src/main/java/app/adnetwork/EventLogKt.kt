package app.adnetwork

import com.bytedance.applog.AppLog

import org.json.JSONObject

import strings.StringDecoder

// Sends an AppLog event whose parameters are filled in by the given builder
fun trackEvent(event: String, params: (JSONObject.() -> Unit)) {
    AppLog.onEventV3(event, JSONObject().apply(params))
}

fun trackFullEvent(
    event: String,
    type: String,
    unitId: String,
    network: String,
    revenue: Int,
    ecpm: String?,
    posid: Long,
    price: Double? = null,
    code: String? = null,
    err: String? = null,
    errMsg: String? = null,
    platform: String? = null,
) {
    trackEvent(StringDecoder.decode("", "")) {
        put(StringDecoder.decode("", ""), event)
        put(StringDecoder.decode("", ""), type)
        put(StringDecoder.decode("", ""), unitId)
        put(StringDecoder.decode("", ""), network)
        put(StringDecoder.decode("", ""), revenue)
        put(StringDecoder.decode("", ""), ecpm ?: "")
        put(StringDecoder.decode("", ""), posid)
        if (price != null && !price.isNaN()) put(StringDecoder.decode("", ""), price)
        put(StringDecoder.decode("", ""), code)
        put(StringDecoder.decode("", ""), err)
        put(StringDecoder.decode("", ""), errMsg)
        put(StringDecoder.decode("", ""), platform)
    }
}

fun trackBasicEvent(event: String, type: String, unitId: String, network: String) {
    trackEvent(StringDecoder.decode("", "")) {
        put(StringDecoder.decode("", ""), event)
        put(StringDecoder.decode("", ""), type)
        put(StringDecoder.decode("", ""), unitId)
        put(StringDecoder.decode("", ""), network)
    }
}

fun trackNumericEvent(event: String, value: Int, timestamp: Long) {
    trackEvent(StringDecoder.decode("", "")) {
        put(StringDecoder.decode("", ""), event)
        put(StringDecoder.decode("", ""), value)
        put(StringDecoder.decode("", ""), timestamp)
    }
}

fun trackFlagEvent(event: String, flag: Boolean) {
    trackEvent(StringDecoder.decode("", "")) {
        put(StringDecoder.decode("", ""), event)
        put(StringDecoder.decode("", ""), flag)
    }
}

fun trackFailureEvent(event: String, type: String, unitId: String, network: String, code: Int, ecpm: String?, posid: Long) {
    trackFullEvent(event, type, unitId, network, code, ecpm, posid)
}
