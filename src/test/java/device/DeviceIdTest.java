/*
 * Checks the order in which getDeviceId picks an id. With no Android id it makes one, saves it in
 * the preferences and returns that same id on the next call. Once an Android id is set, that id
 * wins over the saved one.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void androidIdComesBeforeTheStoredIdWhichIsReusedOnTheNextCall() {
        String stored = DeviceIdProvider.getDeviceId(context);
        assertFalse(TextUtils.isEmpty(stored));
        assertEquals(stored, context.getSharedPreferences("", Context.MODE_PRIVATE).getString("", null));
        assertEquals(stored, DeviceIdProvider.getDeviceId(context));

        Settings.Secure.putString(context.getContentResolver(), "", "android-id-1");
        assertEquals("android-id-1", DeviceIdProvider.getDeviceId(context));
    }
}
