/*
 * Public entry point that forwards to DeviceId.getDeviceId with the same context.
 */
package device;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DeviceIdProvider {

    public static String getDeviceId(@NonNull Context context) {
        return DeviceId.getDeviceId(context);
    }
}
