/*
 * Keeps the shared, mutable trackingData map in a holder class that can't be instantiated.
 */
package device;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo {

    /** The app's local ad settings, read when the remote config has no value for a key. */
    public static final Map<String, Object> trackingData = new HashMap<>();

    private DeviceInfo() {
    }
}
