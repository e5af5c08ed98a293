/*
 * Stand-in for AppMetrica (Yandex) billing monitor type q_2 (the utilities provider: executors, store, update policy, sender), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

import java.util.concurrent.Executor;

public interface q_2 {
    Executor a();

    Executor c();

    s_2 e();

    v_2 f();

    t_2 d();
}
