package com.ishumei.devicecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.ishumei.device.FetchTask;
import com.ishumei.smantifraud.SmAntiFraud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TokenCacheTest {

    @Test
    public void savedStateThatCannotBeDecodedLoadsAsAnEmptyTokenKeptForLaterCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FetchTask.appContext = app;
        // a saved state whose cipher is no AES text (all field names are the hidden "")
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "{\"\":\"1234\"}").commit();

        TokenCache cache = TokenCache.getInstance();
        DeviceToken token = cache.getDeviceToken();
        assertNotNull(token);
        assertEquals(0, token.getMaxRetries());
        assertEquals("", token.getTokenValue());

        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setAppId("app-1");
        cache.setOption(option);
        cache.scheduleSave();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertSame(token, cache.getDeviceToken());
    }
}
