/*
 * Drives the singleton device id provider, whose id request runs on another thread once the app's
 * start or the report call begins it. The tests wait until the request's FetchTask holds the
 * device info it built. Its collectedInfo is cleared before the first test, and the info, option,
 * callback and cached id are cleared after each one, since all are static and a leftover request
 * would satisfy or spoil the next wait. The server-answer test then checks where an id from the
 * server ends up.
 */
package com.ishumei.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dravorio.game.App;
import com.ishumei.smantifraud.SmAntiFraud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import shumei.ShuMeiClient;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {
    /**
     * The same FetchTask object the provider holds, so the tests see its collectedInfo as soon as
     * the request thread sets it.
     */
    private final FetchTask request = providersRequest();

    @BeforeClass
    public static void noRequestYet() {
        // an id request of an earlier test class does not count here
        providersRequest().collectedInfo = null;
    }

    // the provider's FetchTask keeps the device info it built for the request
    private static FetchTask providersRequest() {
        try {
            // Read by reflection because the field is private; a missing field becomes an
            // AssertionError, so the test fails at once.
            Field field = DeviceIdProvider.class.getDeclaredField("fetchTask");
            field.setAccessible(true);
            return (FetchTask) field.get(DeviceIdProvider.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        // each test's id request has run, none is left to reach a later test
        sentInfo();
        request.collectedInfo = null;
        SmAntiFraud.option = null;
        SmAntiFraud.registerServerIdCallback(null);
        FetchTask.cachedDeviceId = null;
    }

    @Test
    @Config(application = App.class)
    public void appStartSetsUpTheIdCacheAndRunsTheIdRequestUpToItsBlankCharsetName() throws Exception {
        // App's start reports to the SDK; its request builds the device info, then stops on the blank charset name
        JSONObject info = sentInfo();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), info.getString("a62"));
        // a2 (read from the id cache's stores) is there only when DeviceIdCache.init ran
        assertTrue(info.has("a2"));
    }

    @Test
    public void idFromTheServerIsStoredReportedAndGivenByGetDeviceId() throws Exception {
        ShuMeiClient.report("", "app-1", "org-1", "key-1");
        DeviceIdProvider provider = DeviceIdProvider.getInstance();
        // An answer without the id gives false, and no callback is registered yet, so nothing is
        // reported.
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
        assertEquals("server-id", DeviceIdCache.getInstance().readFromPackageNameStore());
        assertEquals("server-id", SmAntiFraud.getDeviceId());

        // With the cached copy cleared, getDeviceId must still return the server's id, so the
        // answer cannot come only from that field.
        FetchTask.cachedDeviceId = null;
        assertEquals("server-id", provider.getDeviceId());
    }

    private JSONObject sentInfo() throws Exception {
        // Polls up to 200 times at 50 ms, about 10 seconds in all, and stops early once the
        // request thread has filled collectedInfo.
        for (int i = 0; i < 200 && request.collectedInfo == null; i++) Thread.sleep(50);
        assertNotNull("the id request did not run", request.collectedInfo);
        return new JSONObject(request.collectedInfo);
    }
}
