/*
 * Declares no integer IDs; no instance can be constructed.
 */
package com.dravorio.game;

public final class R$integer {
    private R$integer() {
    }
}
