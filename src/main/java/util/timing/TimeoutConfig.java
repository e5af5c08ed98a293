/*
 * Sets connect, read and write timeouts for a key in one time unit, with a numeric tag. The
 * deprecated method differs only in taking the tag as a long.
 */
package util.timing;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public interface TimeoutConfig {
    @Deprecated
    void setTimeoutsLegacy(@NonNull String key, long connectTimeout, long readTimeout, long writeTimeout, @NonNull TimeUnit unit, long tag);

    void setTimeouts(@NonNull String key, long connectTimeout, long readTimeout, long writeTimeout, @NonNull TimeUnit unit, int tag);
}
