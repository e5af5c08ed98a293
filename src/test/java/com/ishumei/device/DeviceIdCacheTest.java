package com.ishumei.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdCacheTest {
    private DeviceIdCache cache;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // the stores' permission name is a hidden string
        Shadows.shadowOf(app).grantPermissions("");
        FetchTask.appContext = app;
        cache = DeviceIdCache.getInstance();
        cache.init("key-suffix", "tail");
    }

    @Test
    public void writtenIdReadsBackFromPreferencesAndFileStores() {
        cache.writeAll("id-1");
        assertEquals("id-1", cache.readPackageName());
        assertEquals("id-1", cache.readAny());
        // the file store keeps "<baseName><hidden separator><id>" Base64-encoded
        assertEquals("tail" + "id-1", new String(Base64.decode(cache.readPrimary(), Base64.DEFAULT)));
    }

    @Test
    public void decodedStoresReadBackWhatWasWritten() {
        DeviceIdCache.Store packageKey = new DeviceIdCache.PackageKeyStore((byte) 0);
        packageKey.write("id-2");
        assertEquals("id-2", packageKey.read());

        DeviceIdCache.Store encodedFile = new DeviceIdCache.EncodedFileStore("other-file");
        encodedFile.write("id-3");
        assertEquals("id-3", encodedFile.read());
    }
}
