/*
 * Declares no animator IDs; the private constructor blocks any instance.
 */
package com.dravorio.game;

public final class R$animator {
    private R$animator() {
    }
}
