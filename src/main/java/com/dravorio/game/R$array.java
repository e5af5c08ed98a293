/*
 * Declares no array IDs and allows no instances of itself.
 */
package com.dravorio.game;

public final class R$array {
    private R$array() {
    }
}
