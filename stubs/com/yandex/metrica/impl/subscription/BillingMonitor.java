/*
 * Stand-in for AppMetrica (Yandex) billing monitor type BillingMonitor (the billing monitor), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

public interface BillingMonitor {
    void a(BillingConfig config);

    void b() throws Throwable;
}
