/*
 * Callable as a plain function; each call asks AdNetworkUtil for a unique id.
 */
package ads.mediation.bridge

import app.adnetwork.AdNetworkUtil

internal object SessionIdSupplier : () -> String {
    override fun invoke(): String = AdNetworkUtil.generateUniqueId()
}
