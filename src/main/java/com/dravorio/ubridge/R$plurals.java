/*
 * Holds no plurals identifiers, and its private constructor prevents instantiation.
 */
package com.dravorio.ubridge;

public final class R$plurals {
    private R$plurals() {}
}
