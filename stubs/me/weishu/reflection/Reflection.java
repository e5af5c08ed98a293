/*
 * Stand-in for FreeReflection (me.weishu.reflection.Reflection), which is not served: on a device it lifts the hidden
 * API checks. The host here has none, so there is nothing to lift.
 */
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    /**
     * Always 0, while FreeReflection's unseal returns a negative code when lifting the checks
     * fails.
     */
    public static int unseal(Context context) {
        return 0;
    }
}
