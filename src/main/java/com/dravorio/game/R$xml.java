/*
 * Declares no XML resource IDs; the private constructor forbids instances.
 */
package com.dravorio.game;

public final class R$xml {
    private R$xml() {
    }
}
