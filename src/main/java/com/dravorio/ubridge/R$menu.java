/*
 * Holds no menu identifiers; the private constructor blocks any instance.
 */
package com.dravorio.ubridge;

public final class R$menu {
    private R$menu() {}
}
