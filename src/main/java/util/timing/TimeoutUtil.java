/*
 * Static helper that forwards all timeouts unchanged to the deprecated setTimeoutsLegacy, widening
 * the int tag to a long.
 */
package util.timing;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public final class TimeoutUtil {
    public static void applyTimeouts(TimeoutConfig config, @NonNull String url, long connectTimeout, long readTimeout, long writeTimeout, @NonNull TimeUnit unit, int tag) {
        config.setTimeoutsLegacy(url, connectTimeout, readTimeout, writeTimeout, unit, tag);
    }
}
