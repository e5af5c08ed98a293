/*
 * Feeds Robolectric's shadow SubscriptionManager with SIM entries and checks the list that
 * getActiveSubscriptions builds from them.
 */
package com.yandex.metrica.impl.subscription

import android.telephony.SubscriptionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

@RunWith(RobolectricTestRunner::class)
class SubscriptionInfoReaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(context.getSystemService(SubscriptionManager::class.java))

    @Test
    fun readsEachActiveSim() {
        // The strings become numbers, so mnc "01" reads as 1; a data roaming of 1 becomes true and
        // 2 becomes false, and a carrier name that was never set stays null.
        manager.setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setMcc("310").setMnc("260").setDataRoaming(1)
                .setCarrierName("Op").buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setMcc("250").setMnc("01").setDataRoaming(2)
                .buildSubscriptionInfo()
        )

        assertEquals(
            listOf(SimSubscriptionData(310, 260, true, "Op"), SimSubscriptionData(250, 1, false, null)),
            SubscriptionInfoReader.getActiveSubscriptions(context)
        )
    }

    @Test
    fun noPermissionOrNoListGivesAnEmptyList() {
        // Nothing has been set yet in this test, so the reader must answer with an empty list, not
        // null.
        assertEquals(emptyList<SimSubscriptionData>(), SubscriptionInfoReader.getActiveSubscriptions(context))

        manager.setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo())
        // The entry is present, so only the missing permission can make this list empty.
        manager.setReadPhoneStatePermission(false)
        assertEquals(emptyList<SimSubscriptionData>(), SubscriptionInfoReader.getActiveSubscriptions(context))
    }
}
