/*
 * Holds no font identifiers; the private constructor blocks any instance.
 */
package com.dravorio.ubridge;

public final class R$font {
    private R$font() {}
}
