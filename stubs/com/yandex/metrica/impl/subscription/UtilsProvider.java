/*
 * Stand-in for AppMetrica (Yandex) billing monitor type UtilsProvider (the utilities provider: executors, store, update policy, sender), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

import java.util.concurrent.Executor;

public interface UtilsProvider {
    Executor a();

    Executor c();

    BillingInfoStorage e();

    UpdatePolicy f();

    BillingInfoSender d();
}
