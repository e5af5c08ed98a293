/*
 * Declares the contract for an ad provider: its eCPM settings and availability.
 */
package ads.mediation.bridge

import ads.EcpmConfig

interface AdSource {
    fun getEcpmConfig(): EcpmConfig
    fun isAvailable(): Boolean
}
