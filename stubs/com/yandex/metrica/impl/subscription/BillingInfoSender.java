/*
 * Stand-in for AppMetrica (Yandex) billing monitor type BillingInfoSender (the billing info sender), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

public interface BillingInfoSender {
}
