/*
 * Holds no integer identifiers; the private constructor blocks any instance.
 */
package com.dravorio.ubridge;

public final class R$integer {
    private R$integer() {}
}
