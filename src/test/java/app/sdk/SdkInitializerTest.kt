/*
 * Checks that SdkInitializer starts each SDK only when its config carries the settings it needs. A
 * first start with a ShuMei config whose last field is blank, and an AppsFlyer config whose flag
 * is false, must leave AppConfig, the attribution list, SmAntiFraud.option and the AppLog profile
 * untouched. A second start with full configs must fill each of them. start builds the config,
 * calls initialize and then idles the main looper, so posted start steps finish before the asserts
 * run.
 */
package app.sdk

import android.os.Looper
import app.core.AppConfig
import app.core.StateListener
import app.sdk.SdkInitializer.InitConfig
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.bytedance.applog.AppLog
import com.ishumei.smantifraud.SmAntiFraud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkInitializerTest {
    private val attributions = mutableListOf<AdjustAttribution>()

    /**
     * The app id 7 given here is what AppConfig.appId later reads back as the string "7".
     */
    private fun abcConfig() = InitConfig.AbcConfig(7, "channel", "dtu", "key", true, false, { _, _ -> },
        object : StateListener { override fun onChanged(value: Boolean) {} }, "", "")

    private fun start(builder: InitConfig.Builder) {
        SdkInitializer.initialize(builder.build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsEachPartOnlyWithItsSettings() {
        // These resets clear values that another start may already have set, so the first block's
        // asserts depend only on this start.
        AppConfig.setDeviceIds("", "")
        AppConfig.setAppId("")
        SmAntiFraud.option = null
        AppLog.PROFILE.remove("package")

        // ShuMei's last field is blank and AppsFlyer's flag is false, so neither of them may
        // start.
        start(InitConfig.Builder()
            .setShuMeiConfig(InitConfig.ShuMeiConfig("host", "app", "org", ""))
            .setAppsFlyerConfig(InitConfig.AppsFlyerConfig(false, "dev")))
        assertEquals("", AppConfig.ssid)
        assertTrue(attributions.isEmpty())
        assertNull(SmAntiFraud.option)
        assertEquals("", AppConfig.appId)
        assertFalse(AppLog.PROFILE.has("package"))

        start(InitConfig.Builder()
            .setAppLogConfig(InitConfig.AppLogConfig("10001", "google", true))
            .setAdjustConfig(InitConfig.AdjustConfig("token") { attributions.add(it) })
            .setShuMeiConfig(InitConfig.ShuMeiConfig("host", "app", "org", "pk"))
            .setAbcConfig(abcConfig())
            .setAppsFlyerConfig(InitConfig.AppsFlyerConfig(true, "dev")))
        assertEquals(AppLog.getSsid(), AppConfig.ssid)
        // The Adjust attribution callback must fire exactly once, carrying Adjust's own adid.
        assertEquals(Adjust.getAdid(), attributions.single().adid)
        // AppLog's ids reach Adjust as session callback parameters (all under the one hidden key, the ssid last)
        assertEquals(AppLog.getSsid(), Adjust.SESSION_CALLBACK_PARAMETERS[""])
        // The organization reaches SmAntiFraud's option only now that the ShuMei config's last
        // field is set.
        assertEquals("org", SmAntiFraud.option.organization)
        assertEquals("7", AppConfig.appId)
        // AppsFlyer conversion data lands in the AppLog profile under the prefixed keys (the prefix is a hidden string)
        assertEquals("com.dravorio.superball", AppLog.PROFILE.getString("package"))
    }
}
