/*
 * Holds no xml identifiers; the private constructor blocks any instance.
 */
package com.dravorio.ubridge;

public final class R$xml {
    private R$xml() {}
}
