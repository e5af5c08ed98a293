/*
 * Stand-in for AppMetrica (Yandex) billing monitor type r_2 (the billing monitor), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

public interface r_2 {
    void a(p_2 listener);

    void b() throws Throwable;
}
