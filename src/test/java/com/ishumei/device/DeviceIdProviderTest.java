package com.ishumei.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ishumei.smantifraud.SmAntiFraud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @After
    public void tearDown() {
        SmAntiFraud.registerServerIdCallback(null);
        FetchTask.cachedDeviceId = null;
    }

    @Test
    public void idFromTheServerIsStoredReportedAndGivenByGetDeviceId() throws Exception {
        FetchTask.appContext = RuntimeEnvironment.getApplication();
        DeviceIdCache.getInstance().init("k", "t");
        DeviceIdProvider provider = DeviceIdProvider.getInstance();
        assertFalse(provider.handleServerResponse(new JSONObject("{\"\":{}}")));

        List<String> reported = new ArrayList<>();
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String deviceId) {
                reported.add(deviceId);
            }

            @Override
            public void onError(int code) {
                reported.add("error " + code);
            }
        });
        // the answer's field names are hidden strings ("")
        assertTrue(provider.handleServerResponse(new JSONObject("{\"\":{\"\":\"server-id\"}}")));
        assertEquals("[server-id]", reported.toString());
        assertEquals("server-id", DeviceIdCache.getInstance().readPackageName());
        assertEquals("server-id", SmAntiFraud.getDeviceId());

        FetchTask.cachedDeviceId = null;
        assertEquals("server-id", provider.getDeviceId());
    }
}
