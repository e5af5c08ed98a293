package ads.mediation.bridge

import app.adnetwork.AdNetworkUtil

internal object SdkVersionSupplier : () -> String {
    override fun invoke(): String = AdNetworkUtil.generateUniqueId()
}
