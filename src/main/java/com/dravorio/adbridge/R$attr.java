/*
 * Six attr constants in name order, each value one above the last, from 0x7f0402cb to 0x7f0402d0.
 */
package com.dravorio.adbridge;

public final class R$attr {
  public static final int mbridge_click = 0x7f0402cb;

  public static final int mbridge_data = 0x7f0402cc;

  public static final int mbridge_effect = 0x7f0402cd;

  public static final int mbridge_effect_strategy = 0x7f0402ce;

  public static final int mbridge_report = 0x7f0402cf;

  public static final int mbridge_strategy = 0x7f0402d0;

  private R$attr() {}
}
