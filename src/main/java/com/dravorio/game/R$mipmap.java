/*
 * Declares no mipmap IDs and allows no instances.
 */
package com.dravorio.game;

public final class R$mipmap {
    private R$mipmap() {
    }
}
