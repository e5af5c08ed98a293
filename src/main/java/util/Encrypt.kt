/*
 * Classifies a string as Base64-shaped or not by pattern alone.
 */
package util

/**
 * This matches letters, digits, + and / in groups of four, with optional = or == padding: "abcd"
 * matches, "abc" and "ab=c" do not. It also matches the empty string, which is why isEncrypt
 * checks isNotEmpty first.
 */
private val encodedForm = Regex("^(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$")

// True when the string is still in the encoded form of app.core.Crypto (Base64) rather than plain text.
fun String.isEncrypt(): Boolean = isNotEmpty() && encodedForm.matches(this)
