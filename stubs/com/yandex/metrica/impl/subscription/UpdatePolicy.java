/*
 * Stand-in for AppMetrica (Yandex) billing monitor type UpdatePolicy (the update policy), as the billing package calls it.
 */
package com.yandex.metrica.impl.subscription;

public interface UpdatePolicy {
}
