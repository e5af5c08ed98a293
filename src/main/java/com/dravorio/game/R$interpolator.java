/*
 * Declares no interpolator IDs; the private constructor forbids instances.
 */
package com.dravorio.game;

public final class R$interpolator {
    private R$interpolator() {
    }
}
