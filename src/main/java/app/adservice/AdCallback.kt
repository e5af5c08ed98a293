/*
 * A single-method interface, so a Kotlin lambda can implement it directly.
 */
package app.adservice

/** Receives the answer (or null) of a backend job of [CherryServiceWrapper]. */
fun interface AdCallback {
    fun onResult(result: String?)
}
