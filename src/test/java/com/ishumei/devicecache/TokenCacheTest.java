package com.ishumei.devicecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.ishumei.device.FetchTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenCacheTest {

    @Test
    public void savedStateThatCannotBeDecodedLoadsAsAnEmptyTokenKeptForLaterCalls() {
        Application app = RuntimeEnvironment.getApplication();
        FetchTask.appContext = app;
        // a saved state whose cipher is no AES text (all field names are the hidden "")
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "{\"\":\"1234\"}").commit();

        TokenCache cache = TokenCache.getInstance();
        DeviceToken token = cache.getDeviceToken();
        assertNotNull(token);
        assertEquals(0, token.getMaxRetries());
        assertEquals("", token.getTokenValue());
        assertSame(token, cache.getDeviceToken());
    }
}
