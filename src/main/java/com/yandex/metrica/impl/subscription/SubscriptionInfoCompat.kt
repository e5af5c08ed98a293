/*
 * Parses a subscription's country and network code strings into integers.
 */
package com.yandex.metrica.impl.subscription

import android.annotation.TargetApi
import android.telephony.SubscriptionInfo

/** Country and network codes from the string getters that API 29 brought in. */
@TargetApi(29)
internal object SubscriptionInfoCompat {
    @JvmStatic
    fun getMcc(info: SubscriptionInfo): Int? = info.mccString?.toIntOrNull()

    /**
     * Null or non-numeric text gives null, and leading zeros are lost: "01" and "001" both give 1.
     */
    @JvmStatic
    fun getMnc(info: SubscriptionInfo): Int? = info.mncString?.toIntOrNull()
}
