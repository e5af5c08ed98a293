/*
 * Declares no font IDs; the private constructor prevents instantiation.
 */
package com.dravorio.game;

public final class R$font {
    private R$font() {
    }
}
