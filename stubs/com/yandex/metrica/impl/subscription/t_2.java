/*
 * Stand-in for AppMetrica (Yandex) billing monitor type t_2 (the billing info sender), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

public interface t_2 {
}
