/*
 * Holds no raw identifiers; the private constructor blocks any instance.
 */
package com.dravorio.ubridge;

public final class R$raw {
    private R$raw() {}
}
