/*
 * Holds no animator identifiers, and its private constructor blocks any instance.
 */
package com.dravorio.ubridge;

public final class R$animator {
    private R$animator() {}
}
