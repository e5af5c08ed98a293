/*
 * Stand-in for AppMetrica (Yandex) billing monitor type BillingConfig (the billing config a monitor is given), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

public interface BillingConfig {
}
