/*
 * No raw constants are declared, and other classes cannot instantiate it.
 */
package com.dravorio.adbridge;

public final class R$raw {
  private R$raw() {}
}
