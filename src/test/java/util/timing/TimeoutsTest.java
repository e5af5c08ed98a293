/*
 * Checks that timeout settings reach a TimeoutConfig. The static helper calls the legacy setter
 * with its values unchanged, and TimeoutRetrier calls the new setter.
 */
package util.timing;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class TimeoutsTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * The config records each call as one line, so a single list shows which setter ran and with
     * what values.
     */
    private final TimeoutConfig config = new TimeoutConfig() {
        @Override
        public void setTimeoutsLegacy(String key, long connect, long read, long write, TimeUnit unit, long tag) {
            calls.add("legacy " + key + " " + connect + "/" + read + "/" + write + " " + unit + " " + tag);
        }

        @Override
        public void setTimeouts(String key, long connect, long read, long write, TimeUnit unit, int tag) {
            calls.add("new " + key + " " + connect + "/" + read + "/" + write + " " + unit + " " + tag);
        }
    };

    @Test
    public void timeoutsReachTheConfig() {
        TimeoutUtil.applyTimeouts(config, "https://h/a", 1, 2, 3, TimeUnit.SECONDS, 4);
        // The 2 seconds arrive as 2000 milliseconds. The expected read, write and tag values are
        // the retrier's own, since this call passes none of them.
        new TimeoutRetrier(config).applyTimeout("https://h/b", 2, TimeUnit.SECONDS);

        assertEquals(List.of("legacy https://h/a 1/2/3 SECONDS 4",
                "new https://h/b 2000/1/10000 MILLISECONDS 50"), calls);
    }
}
