/*
 * Exercises the device id cache after the SDK has been set up by the report call. One test writes
 * one id to every store and reads the encoded file store raw; the other round-trips ids through
 * two store kinds built directly. Each test starts from a fresh report call and ends by clearing
 * the static option, so no state carries into the next test.
 */
package com.ishumei.device;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.ishumei.smantifraud.SmAntiFraud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import shumei.ShuMeiClient;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdCacheTest {

    @Before
    public void setUp() {
        // the stores' permission name is a hidden string
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ShuMeiClient.report("", "app-1", "org-1", "key-1");
    }

    @After
    public void tearDown() {
        SmAntiFraud.option = null;
    }

    @Test
    public void writtenIdIsKeptInTheFileStoreAfterThePublicKey() {
        DeviceIdCache cache = DeviceIdCache.getInstance();
        cache.writeAll("id-1");
        // the file store keeps "<public key><hidden separator><id>" Base64-encoded
        assertEquals("key-1" + "id-1", new String(Base64.decode(cache.readFromEncryptedFileStore(), Base64.DEFAULT)));
    }

    @Test
    public void decodedStoresReadBackWhatWasWritten() {
        // Stores built by hand, apart from the singleton, must decode on read exactly what they
        // encoded on write.
        DeviceIdCache.Store packageKey = new DeviceIdCache.PackageKeyStore((byte) 0);
        packageKey.write("id-2");
        assertEquals("id-2", packageKey.read());

        DeviceIdCache.Store encodedFile = new DeviceIdCache.EncodedFileStore("other-file");
        encodedFile.write("id-3");
        assertEquals("id-3", encodedFile.read());
    }
}
