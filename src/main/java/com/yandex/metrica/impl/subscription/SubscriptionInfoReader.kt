/*
 * Reads the active SIM subscriptions from the system subscription service and maps each one to a
 * SimSubscriptionData with country and network codes, a roaming flag and the carrier name.
 */
package com.yandex.metrica.impl.subscription

import android.annotation.TargetApi
import android.content.Context
import android.telephony.SubscriptionManager
import com.yandex.metrica.DoNotInline

@TargetApi(23)
@DoNotInline
object SubscriptionInfoReader {
    @JvmStatic
    fun getActiveSubscriptions(context: Context): List<SimSubscriptionData> {
        // A null result from this fetch becomes an empty list, never null.
        return ServiceFetcher.getService(
            { subscriptionManager: SubscriptionManager -> subscriptionManager.activeSubscriptionInfoList },
            context, "telephony_subscription_service",
            "getting active subcription info list",
            "SubscriptionManager"
        )
            ?.map {
                // isRoaming is true only when dataRoaming equals 1, and a null carrierName leaves
                // simOperator null.
                SimSubscriptionData(
                    mcc = if (ServiceFetcher.isApiLevelAtLeast(29)) {
                        SubscriptionInfoCompat.getMcc(it)
                    } else {
                        it.mcc
                    },
                    mnc = if (ServiceFetcher.isApiLevelAtLeast(29)) {
                        SubscriptionInfoCompat.getMnc(it)
                    } else {
                        it.mnc
                    },
                    isRoaming = it.dataRoaming == 1,
                    simOperator = it.carrierName?.toString()
                )
            } ?: emptyList()
    }
}
