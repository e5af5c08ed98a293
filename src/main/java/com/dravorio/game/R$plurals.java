/*
 * Declares no plurals IDs; the private constructor prevents instances.
 */
package com.dravorio.game;

public final class R$plurals {
    private R$plurals() {
    }
}
