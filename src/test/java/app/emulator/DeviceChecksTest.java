/*
 * Checks two DeviceChecks paths under Robolectric. reportRiskInfo stops with the JVM's empty-key
 * error from System.getProperty before it ever calls its listener. getSignatureDigest hashes the
 * installed package's signature and writes each byte in hex without padding, so a byte below 16
 * gives a single digit.
 */
package app.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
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
        // System.getProperty throws IllegalArgumentException with this message when the key is
        // empty.
        assertEquals("key can't be empty", thrown.getMessage());
        assertTrue(reached.isEmpty());
    }

    @Test
    public void signatureDigestKeepsTheDigitOfBytesBelowSixteen() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "signed.app";
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        // A package with one three-byte signature gives getSignatureDigest a known input.
        shadowOf(app.getPackageManager()).installPackage(info);
        // hand in a digest under the blank (hidden) algorithm name
        Provider blank = new Provider("BlankNameDigest", "1", "") {};
        blank.put("MessageDigest.", Security.getProvider("SUN").getService("MessageDigest", "SHA-256").getClassName());
        // Inserted at position 1 so it is found before other providers. The finally block removes
        // it so later tests see the usual set.
        Security.insertProviderAt(blank, 1);
        try {
            StringBuilder expected = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(new byte[]{1, 2, 3})) {
                expected.append(Integer.toHexString(b & 0xFF)); // the padding is a blank hidden string
            }
            // A 32-byte digest with every byte padded would be 64 hex chars. Fewer than that shows
            // at least one byte gave a single digit.
            assertTrue(expected.length() < 64); // some byte is below 16
            assertEquals(expected.toString(), DeviceChecks.getSignatureDigest(app, "signed.app"));
        } finally {
            Security.removeProvider("BlankNameDigest");
        }
    }
}
