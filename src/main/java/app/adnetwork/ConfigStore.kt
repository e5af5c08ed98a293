/*
 * Holds ad-network settings from two sources and answers key lookups against them: a stored raw
 * JSON string that loadRemoteConfig parses into remoteConfig, and an overrides map set by callers.
 * getValue first maps the key through SdkBridge extras, then checks remote config before
 * overrides, and returns an empty string when neither has it. isEnabled matches that string
 * against two case-insensitive patterns.
 */
package app.adnetwork

import ads.mediation.bridge.SdkBridge

import org.json.JSONObject

import strings.StringDecoder

import java.util.regex.Pattern

object ConfigStore {

@JvmField
var overrides: Map<String, Any>? = null
/**
 * Stays null until loadRemoteConfig parses non-empty text, and is reset to null when the stored
 * text is empty or fails to parse.
 */
private var remoteConfig: Map<String, Any>? = null

private val truePattern = Pattern.compile(
    StringDecoder.decode("", ""),
    Pattern.CASE_INSENSITIVE
)
private val falsePattern = Pattern.compile(
    StringDecoder.decode("", ""),
    Pattern.CASE_INSENSITIVE
)

fun loadRemoteConfig() {
    val raw = getString(StringDecoder.decode("", ""))
    if (raw.isNullOrEmpty()) {
        remoteConfig = null
        return
    }
    remoteConfig = try {
        val json = JSONObject(raw)
        // Each top-level key keeps its raw value, so a nested object stays a JSONObject and
        // getValue later renders it with toString.
        HashMap<String, Any>().apply {
            json.keys().forEach { key ->
                put(key, json.opt(key)!!)
            }
        }
    } catch (e: Exception) {
        // Any parse failure drops the whole remote config rather than keeping a partial map.
        null
    }
}

/**
 * A value that matches neither pattern, including the empty string for a missing key, gives false.
 */
fun isEnabled(key: String): Boolean {
    val value = getValue(key)
    return when {
        truePattern.matcher(value).matches() -> true
        falsePattern.matcher(value).matches() -> false
        else -> false
    }
}

// Remote config takes precedence over the local overrides
fun getValue(key: String): String {
    val resolved = resolveValue(key)
    // Both maps are read with the mapped key, so an extras mapping from "a" to "b" makes
    // getValue("a") return the entry for "b".
    return remoteConfig?.get(resolved)?.toString()
        ?: overrides?.get(resolved)?.toString()
        ?: ""
}

// Maps the key through the SDK extras, falling back to the key itself
private fun resolveValue(key: String): String {
    val extras = SdkBridge.extras
    val mapped = extras?.get(key)
    // An empty mapping counts as absent.
    return if (mapped.isNullOrEmpty()) key else mapped
}

fun getOverrides(): Map<String, Any>? = overrides

fun setOverrides(data: Map<String, Any>) {
    overrides = data
}

fun storeString(src: String?) {
    // A null argument is saved as empty text, which loadRemoteConfig treats as having no remote
    // config.
    putString(StringDecoder.decode("", ""), src.orEmpty())
}
}
