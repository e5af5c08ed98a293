package com.yandex.metrica.impl.subscription

/** What is read from one active SIM subscription. */
data class SimSubscriptionData(
    val mcc: Int?,
    val mnc: Int?,
    val isRoaming: Boolean,
    val simOperator: String?
)
