/*
 * Each try seals the body again, so every attempt encrypts whatever state.body holds at that
 * moment. Without a session, or with plain set, the body is posted as given. Every try is one POST
 * with 10-second connect and read timeouts, and any status other than 200 becomes an HttpError
 * whose code onFailure receives. The callback's ResponseState is shared by the loop and the
 * callback, and its retry counter and aborted flag decide when sending stops.
 */
package com.ishumei.net;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Seals a request body with a {@link CryptoSession} and posts it to the SDK's server, whose address is the setting
 * (system property) {@value #URL_PROPERTY}. {@link #send} answers through a {@link ResponseCallback} and sends again
 * while the callback asks for it; {@link #sealAndPost} returns the answer's body.
 */
public final class CipherBuilder {
    /**
     * Read on every post, so a change to the property takes effect on the next try; if it is unset
     * or empty, the try fails with IOException.
     */
    public static final String URL_PROPERTY = "superball.backend.url";

    /**
     * Stays null until withSession is called; without it, bodies go out unsealed.
     */
    private CryptoSession session;

    public CipherBuilder withSession(CryptoSession session) {
        this.session = session;
        return this;
    }

    /**
     * Makes one try with no callback and throws any failure to the caller.
     */
    public String sealAndPost(byte[] body, Map<String, String> headers) throws Exception {
        return post(seal(body, false), headers);
    }

    public void send(byte[] body, boolean plain, Map<String, String> headers, ResponseCallback<?> callback) {
        ResponseState state = callback.state;
        state.body = body;
        // Tries follow each other with no pause. An exception thrown by onResponse is caught like
        // a failed post and counted, so the body may be sent again. Failures other than HTTP
        // status report code 0.
        while (true) {
            try {
                callback.onResponse(post(seal(state.body, plain), headers));
                return;
            } catch (HttpError e) {
                if (callback.onFailure(e.getMessage(), e.code)) {
                    return;
                }
            } catch (Exception e) {
                if (callback.onFailure(String.valueOf(e), 0)) {
                    return;
                }
            }
        }
    }

    private byte[] seal(byte[] body, boolean plain) throws Exception {
        return plain || session == null ? body : session.seal(body);
    }

    private String post(byte[] body, Map<String, String> headers) throws IOException {
        String address = System.getProperty(URL_PROPERTY);
        if (TextUtils.isEmpty(address)) {
            throw new IOException("no server address set in " + URL_PROPERTY);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            // Any other success code, 201 and 204 included, counts as a failure.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpError(code, connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int count;
            while ((count = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            in.close();
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // disconnect runs even when writing or reading throws.
            connection.disconnect();
        }
    }

    /**
     * Lets send tell a status failure from other failures and pass its code to onFailure.
     */
    private static final class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Where a send stands: the body to send, how often it was tried and may be, whether it was given up. */
    public static final class ResponseState {
        /**
         * volatile so another thread can set it; the loop checks it only at the next failure, not
         * in the middle of a try.
         */
        public volatile boolean aborted;
        /**
         * Counts failures so far; only the default onFailure raises it.
         */
        public int retryCount;
        public int maxRetries;
        /**
         * Set by send before the first try, and sealed again on each try.
         */
        public byte[] body;
        public String tag;
    }

    /** Answers to a send. onFailure returns true when the send is finished (no more tries). */
    public abstract static class ResponseCallback<T> {
        protected final ResponseState state = new ResponseState();

        public ResponseCallback(boolean retry, int maxRetries) {
            // Without retry a send gets one try. With maxRetries 3 the default onFailure returns
            // false after failures 1 and 2 and true after failure 3, so there are three tries; a
            // value of 0 or below also stops after the first failure.
            this.state.maxRetries = retry ? maxRetries : 1;
        }

        public abstract void onResponse(String body);

        /**
         * An override that skips this call never raises retryCount, so the loop then ends only
         * when the override returns true.
         */
        public boolean onFailure(String message, int code) {
            state.retryCount++;
            return state.aborted || state.retryCount >= state.maxRetries;
        }
    }
}
