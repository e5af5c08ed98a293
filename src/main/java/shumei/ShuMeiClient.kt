package shumei

import com.ishumei.smantifraud.SmAntiFraud

/** Starts the ShuMei anti-fraud SDK: hands it the option built from the app's settings. */
object ShuMeiClient {

    @JvmStatic
    fun report(configHost: String, appId: String, organization: String, publicKey: String) {
        val option = SmAntiFraud.SmOption()
        option.setOrganization(organization)
        option.setAppId(appId)
        option.setCryptoKey(publicKey)
        SmAntiFraud.option = option
    }
}
