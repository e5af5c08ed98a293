/*
 * Declares no menu IDs; its private constructor blocks instantiation.
 */
package com.dravorio.game;

public final class R$menu {
    private R$menu() {
    }
}
