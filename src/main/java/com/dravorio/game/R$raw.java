/*
 * Declares no raw resource IDs; nothing can instantiate it.
 */
package com.dravorio.game;

public final class R$raw {
    private R$raw() {
    }
}
