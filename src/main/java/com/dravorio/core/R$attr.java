/*
 * Six attribute resource IDs held as compile-time constants, running consecutively from 2130969291
 * to 2130969296.
 */
package com.dravorio.core;

public final class R$attr {
    public static final int mbridge_click = 2130969291;

    public static final int mbridge_data = 2130969292;

    public static final int mbridge_effect = 2130969293;

    public static final int mbridge_effect_strategy = 2130969294;

    public static final int mbridge_report = 2130969295;

    public static final int mbridge_strategy = 2130969296;

    /**
     * Private, so the class stays a namespace of constants only.
     */
    private R$attr() {
    }
}
