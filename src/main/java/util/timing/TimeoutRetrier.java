/*
 * Applies a single timeout to a key through setTimeouts, with the other values fixed.
 */
package util.timing;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class TimeoutRetrier {
    @NonNull
    private final TimeoutConfig timeouts;

    public TimeoutRetrier(@NonNull TimeoutConfig timeouts) {
        this.timeouts = timeouts;
    }

    public void applyTimeout(@NonNull String key, long timeout, @NonNull TimeUnit unit) {
        // The timeout is converted to milliseconds, so 5 seconds becomes 5000. Read is fixed at 1,
        // write at 10000, the unit at milliseconds and the tag at 50.
        this.timeouts.setTimeouts(key, unit.toMillis(timeout), 1, 10000L, TimeUnit.MILLISECONDS, 50);
    }
}
