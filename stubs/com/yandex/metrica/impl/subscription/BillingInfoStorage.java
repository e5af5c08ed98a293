/*
 * Stand-in for AppMetrica (Yandex) billing monitor type BillingInfoStorage (the billing info storage), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

public interface BillingInfoStorage {
}
