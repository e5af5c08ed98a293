/*
 * Declares no constants, and its private constructor only prevents instances.
 */
package com.dravorio.core;

public final class R$animator {
    private R$animator() {
    }
}
