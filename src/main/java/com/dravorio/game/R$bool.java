/*
 * Declares no boolean IDs; its only constructor is private, so nothing instantiates it.
 */
package com.dravorio.game;

public final class R$bool {
    private R$bool() {
    }
}
