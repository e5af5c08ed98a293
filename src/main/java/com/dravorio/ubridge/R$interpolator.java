/*
 * Holds no interpolator identifiers, and its private constructor prevents instantiation.
 */
package com.dravorio.ubridge;

public final class R$interpolator {
    private R$interpolator() {}
}
