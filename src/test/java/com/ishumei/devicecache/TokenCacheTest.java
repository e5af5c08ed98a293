/*
 * Checks that a saved token state whose cipher text cannot be decoded does not break start-up. The
 * token cache then holds an empty token with no retries and hands out the same object on every
 * call.
 */
package com.ishumei.devicecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.ishumei.smantifraud.SmAntiFraud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shumei.ShuMeiClient;

@RunWith(RobolectricTestRunner.class)
public class TokenCacheTest {

    @After
    public void tearDown() {
        SmAntiFraud.option = null;
    }

    @Test
    public void savedStateThatCannotBeDecodedLoadsAsAnEmptyTokenKeptForLaterCalls() {
        // a saved state whose cipher is no AES text (all field names are the hidden "")
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("", "{\"\":\"1234\"}").commit();
        // The state is committed synchronously before the report call, so it is already in the
        // preferences when the SDK loads it.
        ShuMeiClient.report("", "app-1", "org-1", "key-1");

        TokenCache cache = TokenCache.getInstance();
        DeviceToken token = cache.getDeviceToken();
        assertNotNull(token);
        assertEquals(0, token.getMaxRetries());
        assertEquals("", token.getTokenValue());
        assertSame(token, cache.getDeviceToken());
    }
}
