/*
 * Stand-in for AppMetrica (Yandex) billing monitor type v_2 (the update policy), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

public interface v_2 {
}
