/*
 * Wires one set of credentials into the ShuMei SDK's process-wide singletons. The organization
 * serves both as the option's organization and as FetchTask's app key. The public key serves both
 * as the crypto key and as the device id cache's key. SmAntiFraud and TokenCache share the same
 * SmOption object. The device id refresh is requested last, after all of these are set.
 */
package shumei

import com.blankj.utilcode.util.Utils
import com.ishumei.device.DeviceIdCache
import com.ishumei.device.DeviceIdProvider
import com.ishumei.device.FetchTask
import com.ishumei.devicecache.TokenCache
import com.ishumei.smantifraud.SmAntiFraud

/** Starts the ShuMei anti-fraud SDK: its option, app context and key, id and token caches, then the device id request. */
object ShuMeiClient {

    @JvmStatic
    fun report(configHost: String, appId: String, organization: String, publicKey: String) {
        val option = SmAntiFraud.SmOption()
        option.setOrganization(organization)
        option.setAppId(appId)
        option.setCryptoKey(publicKey)
        SmAntiFraud.option = option
        // configHost is not used: no part keeps a host, the SDK posts to the server set in CipherBuilder.URL_PROPERTY
        FetchTask.appContext = Utils.getApp()
        FetchTask.appKey = organization
        DeviceIdCache.getInstance().init(organization, publicKey)
        TokenCache.getInstance().setOption(option)
        DeviceIdProvider.getInstance().refreshDeviceId()
    }
}
