/*
 * Builds ad analytics events and sends each one through AppLog.onEventV3. Each helper goes through
 * trackEvent, which creates a fresh JSONObject, runs the caller's builder on it and posts it at
 * once, so no state is shared between calls. Key names and event names come from StringDecoder.
 * trackFailureEvent reuses trackFullEvent without its optional fields.
 */
package app.adnetwork

import com.bytedance.applog.AppLog

import org.json.JSONObject

import strings.StringDecoder

// Sends an AppLog event whose parameters are filled in by the given builder
fun trackEvent(event: String, params: (JSONObject.() -> Unit)) {
    // apply runs the builder on the new object before it is sent, so the lambda can call put
    // directly.
    AppLog.onEventV3(event, JSONObject().apply(params))
}

/**
 * The optional fields default to null, and JSONObject.put with a null value removes the key, so
 * unset strings are left out of the event instead of being sent as JSON null.
 */
fun trackFullEvent(
    adUnitId: String,
    mediation: String,
    network: String,
    placement: String,
    code: Int,
    networkName: String?,
    loadMillis: Long,
    ecpm: Double? = null,
    waterfallName: String? = null,
    testName: String? = null,
    thirdId: String? = null,
    sdkVersion: String? = null,
) {
    trackEvent(StringDecoder.decode("", "")) {
        put(StringDecoder.decode("", ""), adUnitId)
        put(StringDecoder.decode("", ""), mediation)
        put(StringDecoder.decode("", ""), network)
        put(StringDecoder.decode("", ""), placement)
        put(StringDecoder.decode("", ""), code)
        // A null networkName becomes an empty string, so this key is always present, unlike the
        // trailing optional strings.
        put(StringDecoder.decode("", ""), networkName ?: "")
        put(StringDecoder.decode("", ""), loadMillis)
        // JSONObject.put throws for a NaN double, so a NaN or null ecpm leaves the key out.
        if (ecpm != null && !ecpm.isNaN()) put(StringDecoder.decode("", ""), ecpm)
        put(StringDecoder.decode("", ""), waterfallName)
        put(StringDecoder.decode("", ""), testName)
        put(StringDecoder.decode("", ""), thirdId)
        put(StringDecoder.decode("", ""), sdkVersion)
    }
}

fun trackBasicEvent(adUnitId: String, mediation: String, network: String, placement: String) {
    trackEvent(StringDecoder.decode("", "")) {
        put(StringDecoder.decode("", ""), adUnitId)
        put(StringDecoder.decode("", ""), mediation)
        put(StringDecoder.decode("", ""), network)
        put(StringDecoder.decode("", ""), placement)
    }
}

fun trackNumericEvent(placement: String, code: Int, loadMillis: Long) {
    trackEvent(StringDecoder.decode("", "")) {
        put(StringDecoder.decode("", ""), placement)
        put(StringDecoder.decode("", ""), code)
        put(StringDecoder.decode("", ""), loadMillis)
    }
}

fun trackFlagEvent(placement: String, pending: Boolean) {
    trackEvent(StringDecoder.decode("", "")) {
        put(StringDecoder.decode("", ""), placement)
        put(StringDecoder.decode("", ""), pending)
    }
}

fun trackFailureEvent(adUnitId: String, mediation: String, network: String, placement: String, code: Int, networkName: String?, loadMillis: Long) {
    // Sends the same event as trackFullEvent, with ecpm, waterfallName, testName, thirdId and
    // sdkVersion all absent.
    trackFullEvent(adUnitId, mediation, network, placement, code, networkName, loadMillis)
}
