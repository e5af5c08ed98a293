/*
 * Forwards the app id, organization and public key to ShuMeiClient.report, after an empty first
 * argument.
 */
package bootstrap

import shumei.ShuMeiClient

/** Starts the anti-fraud SDK from the app's string resources; App runs it off the main thread. */
object Initializer {

    @JvmStatic
    fun initialize(organization: String, appId: String, publicKey: String) {
        ShuMeiClient.report("", appId, organization, publicKey)
    }
}
