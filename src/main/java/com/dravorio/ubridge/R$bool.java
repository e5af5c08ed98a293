/*
 * Holds no bool identifiers; the private constructor blocks any instance.
 */
package com.dravorio.ubridge;

public final class R$bool {
    private R$bool() {}
}
