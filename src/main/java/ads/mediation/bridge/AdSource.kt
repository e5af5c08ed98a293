package ads.mediation.bridge

import ads.EcpmConfig

interface AdSource {
    fun getAdProvider(): EcpmConfig
    fun isAvailable(): Boolean
}
