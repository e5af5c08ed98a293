package app.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reportRiskInfoStopsAtTheUnnamedSystemPropertyBeforeTheListener() {
        // arePropertiesSet reads System.getProperty(hidden "") which the JVM refuses
        List<String> reached = new ArrayList<>();
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class,
                () -> SessionTracker.reportRiskInfo(app, (key, ids, flag, first) -> reached.addAll(ids)));
        assertEquals("key can't be empty", thrown.getMessage());
        assertTrue(reached.isEmpty());
    }
}
