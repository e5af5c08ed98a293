/*
 * Posts bodies through CipherBuilder to the local backend. Without a session key the answer comes
 * back as readable JSON; with a key it does not show the id. Then, with the server address
 * property cleared, a send must fail on each attempt and stop at the callback's retry limit.
 */
package com.ishumei.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CipherBuilderTest {

    @Test
    public void plainBodyIsPostedAndFailuresAreRetriedUpToTheLimit() throws Exception {
        BackendServer.start();
        String answer = new CipherBuilder().withSession(CryptoSession.create(null))
                .sealAndPost("{\"id\":\"d-1\"}".getBytes(), null);
        assertEquals("d-1", new JSONObject(answer).getJSONObject("data").getString("id"));

        String sealed = new CipherBuilder().withSession(CryptoSession.create("key")).sealAndPost("{\"id\":\"d-1\"}".getBytes(), null);
        assertFalse(sealed.contains("d-1"));

        // clearProperty returns the old address, which the finally block puts back so later tests
        // reach the backend again.
        String url = System.clearProperty(CipherBuilder.URL_PROPERTY);
        List<Integer> failures = new ArrayList<>();
        CipherBuilder.ResponseCallback<Object> callback = new CipherBuilder.ResponseCallback<Object>(true, 3) {
            @Override
            public void onResponse(String body) {
                failures.add(-1);
            }

            @Override
            public boolean onFailure(String message, int code) {
                failures.add(code);
                return super.onFailure(message, code);
            }
        };
        try {
            new CipherBuilder().send("x".getBytes(), true, null, callback);
        } finally {
            System.setProperty(CipherBuilder.URL_PROPERTY, url);
        }
        // Three attempts each fail with code 0 and none reaches onResponse, matching the limit of
        // 3 given to the callback.
        assertEquals("[0, 0, 0]", failures.toString());
        assertEquals(3, callback.state.retryCount);
    }
}
