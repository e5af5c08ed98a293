/*
 * Holds no array identifiers; the private constructor leaves the class without instances.
 */
package com.dravorio.ubridge;

public final class R$array {
    private R$array() {}
}
