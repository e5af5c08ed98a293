/*
 * No interpolator IDs are defined here; the private constructor blocks instantiation.
 */
package com.dravorio.core;

public final class R$interpolator {
    private R$interpolator() {
    }
}
