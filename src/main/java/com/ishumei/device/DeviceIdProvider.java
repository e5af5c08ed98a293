/*
 * Supplies a device identifier to callers and runs the background fetch that gets one from a
 * server. A singleton acts as both info sources for the FetchTask it builds, so that task pulls
 * collected and raw device info back from it. refreshDeviceId starts a delayed task that waits for
 * StateChecker within the cached token's retry budget, may schedule a token save, and then tells
 * FetchTask to send. Server replies reach responseCallback, which passes code 1100 replies to
 * handleServerResponse to store the id and notify the server-id callback, and turns other outcomes
 * into negative error levels. getDeviceId answers locally and never waits for the server.
 */
package com.ishumei.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ishumei.device2.StateChecker;
import com.ishumei.devicecache.DeviceToken;
import com.ishumei.devicecache.ErrorReporter;
import com.ishumei.devicecache.TokenCache;
import com.ishumei.devicecache.store.DeviceCache;
import com.ishumei.devicecache.timing.TimingStore;
import com.ishumei.io.Base64Codec;
import com.ishumei.io.StringUtils;
import com.ishumei.net.CipherBuilder;
import com.ishumei.net.CryptoSession;
import com.ishumei.smantifraud.SmAntiFraud;
import com.ishumei.task.DelayedTask;
import com.ishumei.task.TaskScheduler;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdProvider implements FetchTask.CollectedInfoSource, FetchTask.RawInfoSource {
    private static final int ERROR_LEVEL_1 = -1;
    private static final int ERROR_LEVEL_2 = -2;
    private static final int ERROR_LEVEL_3 = -3;
    private static int ERROR_LEVEL_4 = -4;
    private static final String DEFAULT_STRING = StringDecoder.decode("", "");
    private FetchTask fetchTask;
    /**
     * Counts the one-second waits made by refreshTask. It is reset to 0 when waiting ends, so each
     * refresh starts with the full budget.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Reschedules itself every 1000 ms while the state is not ready. With maxRetries 3,
     * incrementAndGet returns 1, 2 and 3 and reschedules each time; the fourth run gets 4, which
     * is greater than 3, so it goes on to send. Exceptions are swallowed, so a failed run simply
     * ends.
     */
    private DelayedTask refreshTask = new DelayedTask(true, 1) {
        @Override
        public final void run() {
            try {
                DeviceToken token = TokenCache.getInstance().getDeviceToken();
                // Wait and retry while the cached token still allows more attempts
                if (token != null && token.getMaxRetries() > 0 && !StateChecker.isReady()
                        && DeviceIdProvider.this.retryCount.incrementAndGet() <= token.getMaxRetries()) {
                    TaskScheduler.getInstance().schedule(this, 1, 1000L, false);
                    return;
                }
                DeviceIdProvider.this.retryCount.set(0);
                if (SmAntiFraud.option.isCacheEnabled()) {
                    TokenCache.getInstance().scheduleSave();
                }
                // Sends with the task's own forceSend flag rather than forcing the send.
                FetchTask task = DeviceIdProvider.this.fetchTask;
                task.scheduleSend(task.forceSend);
            } catch (Exception e) {
            }
        }
    };
    /**
     * Handles the fetch reply: parses the JSON body, checks the status code, and maps final
     * failures to the error levels.
     */
    private CipherBuilder.ResponseCallback<Object> responseCallback = new CipherBuilder.ResponseCallback<Object>(true, 2) {
        @Override
        public final void onResponse(String body) {
            try {
                JSONObject response = new JSONObject(body);
                int code = response.getInt(StringDecoder.decode("", ""));
                // Only code 1100 counts as success; every other server code is treated as a
                // failure with that code.
                if (code != 1100) {
                    this.onFailure("", code);
                } else if (this.state.aborted) {
                    SmAntiFraud.getServerIdCallback().onError(ERROR_LEVEL_3);
                } else if (!DeviceIdProvider.this.handleServerResponse(response)) {
                    this.onFailure("", code);
                }
            } catch (JSONException e) {
                // A body that is not valid JSON becomes a failure with code 0, which maps to level
                // -1 if no retries remain.
                this.onFailure(String.valueOf(e), 0);
            } catch (Exception e) {
            }
        }

        @Override
        public final boolean onFailure(String message, int code) {
            // For code 1902 the body is rebuilt from freshly collected info, but only while
            // another attempt remains. For example, retryCount 1 and maxRetries 3 gives 2 < 3, so
            // it refreshes; retryCount 2 gives 3, so it does not.
            if (code == 1902) {
                if (this.state.retryCount + 1 < this.state.maxRetries) {
                    int flags = SmAntiFraud.option.isExtendedMode() ? 1 : 0;
                    String payload = DeviceInfo.getInstance().collectInfo(flags);
                    this.state.body = payload.getBytes();
                }
            }

            // The superclass decides whether retries are exhausted. Only then is the last body
            // kept in DeviceCache under the state's tag and the error reported.
            boolean finished = super.onFailure(message, code);
            if (finished) {
                DeviceCache.getInstance().put(new String(this.state.body), this.state.tag);
                // 0/1 -> -1, 2/3 -> -2, anything else -> -3
                int errorCode = code != 0 && code != 1 ? code != 2 && code != 3 ? ERROR_LEVEL_3 : ERROR_LEVEL_2 : ERROR_LEVEL_1;
                if (SmAntiFraud.getServerIdCallback() != null) {
                    SmAntiFraud.getServerIdCallback().onError(errorCode);
                }
            }

            return finished;
        }
    };

    /**
     * Passes this instance twice, as the collected-info source and as the raw-info source.
     */
    private DeviceIdProvider() {
        this.fetchTask = new FetchTask(this, this, true, 1, this.responseCallback, "");
    }

    /**
     * The holder class delays construction until first use, and the JVM's class initialization
     * makes that creation happen once.
     */
    public static DeviceIdProvider getInstance() {
        return DeviceIdProvider.InstanceHolder.INSTANCE;
    }

    /**
     * Updates TimingStore only when both keys are present and non-negative, because -1 marks a
     * missing key. The second value is passed first.
     */
    private static void applyTimingConfig(JSONObject config) {
        int first = config.optInt(StringDecoder.decode("", ""), -1);
        int second = config.optInt(StringDecoder.decode("", ""), -1);
        if (first >= 0 && second >= 0) {
            TimingStore.getInstance().update(second, first);
        }

    }

    public final void refreshDeviceId() {
        this.refreshTask.start();
    }

    /**
     * Returns null for an empty path and returns the path unchanged when it already starts with
     * the checked prefix. Otherwise an empty host gets a default value. A host with the other
     * checked prefix is used as it is; any other host gets a prefix chosen by secure, after first
     * being replaced when it equals the path.
     */
    public static String buildUrl(String host, String path, boolean secure) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            if (TextUtils.isEmpty(host)) {
                host = StringDecoder.decode("", "");
            }

            if (path.startsWith(StringDecoder.decode("", ""))) {
                return path;
            } else {
                StringBuilder builder;
                if (host.startsWith(StringDecoder.decode("", ""))) {
                    builder = new StringBuilder();
                } else {
                    if (host.equals(path)) {
                        host = StringDecoder.decode("", "");
                    }

                    if (secure) {
                        builder = new StringBuilder(StringDecoder.decode("", ""));
                    } else {
                        builder = new StringBuilder(StringDecoder.decode("", ""));
                    }
                }

                return builder.append(host).append(path).toString();
            }
        }
    }

    /**
     * Synchronized so threads started by requestDeviceId don't race on the static cached id.
     * Sources are tried in order and the first non-empty one wins.
     */
    public final synchronized String getDeviceId() {
        String cachedId = FetchTask.cachedDeviceId;
        StringBuilder builder;
        if (!TextUtils.isEmpty(cachedId)) {
            builder = new StringBuilder(StringDecoder.decode("", ""));
            return builder.append(FetchTask.cachedDeviceId).toString();
        }
        // A hit in the store is copied into the static cache, so later calls return from the first
        // branch.
        String storedId = DeviceIdCache.getInstance().readFromPackageNameStore();
        if (!TextUtils.isEmpty(storedId)) {
            FetchTask.cachedDeviceId = storedId;
            builder = new StringBuilder(StringDecoder.decode("", ""));
            return builder.append(FetchTask.cachedDeviceId).toString();
        }
        // Unlike the stored id, a local id is returned without being cached.
        String localId = DeviceInfo.getInstance().getLocalDeviceId();
        if (!TextUtils.isEmpty(localId)) {
            builder = new StringBuilder(StringDecoder.decode("", ""));
            return builder.append(localId).toString();
        }
        // With no option set, the result carries an encoded error report in place of an id.
        SmAntiFraud.SmOption option = SmAntiFraud.option;
        if (option == null) {
            // Not initialized yet: report the failure inside the returned id
            String detail = StringUtils.unmaskString(StringDecoder.decode("", ""));

            try {
                builder = new StringBuilder(StringDecoder.decode("", ""));
                ErrorReporter reporter = ErrorReporter.getInstance();
                IllegalAccessException error = new IllegalAccessException(detail);
                String report = reporter.buildErrorReport(error);
                return builder.append(Base64Codec.encode(report.getBytes())).toString();
            } catch (Exception e) {
                builder = new StringBuilder(StringDecoder.decode("", ""));
                String message = detail + StringDecoder.decode("", "") + e;
                String encoded = Base64.encodeToString(message.getBytes(), Base64.DEFAULT);
                return builder.append(encoded).toString();
            }
        } else {
            int flags;
            if (option.isExtendedMode()) {
                flags = 1;
            } else {
                flags = 0;
            }

            // Collected info is encoded into the result when it is non-empty; otherwise an
            // IllegalStateException report is encoded.
            String info = DeviceInfo.getInstance().collectInfo(flags);
            String report;
            if (!TextUtils.isEmpty(info)) {
                try {
                    builder = new StringBuilder(StringDecoder.decode("", ""));
                    return builder.append(Base64Codec.encode(info.getBytes())).toString();
                } catch (Exception e) {
                    try {
                        builder = new StringBuilder(StringDecoder.decode("", ""));
                        report = ErrorReporter.getInstance().buildErrorReport(e);
                        return builder.append(Base64Codec.encode(report.getBytes())).toString();
                    } catch (Exception nested) {
                        builder = new StringBuilder(StringDecoder.decode("", ""));
                        report = nested.toString();
                        return builder.append(Base64.encodeToString(report.getBytes(), Base64.DEFAULT)).toString();
                    }
                }
            } else {
                try {
                    builder = new StringBuilder(StringDecoder.decode("", ""));
                    IllegalStateException error = new IllegalStateException();
                    report = ErrorReporter.getInstance().buildErrorReport(error);
                    return builder.append(Base64Codec.encode(report.getBytes())).toString();
                } catch (IOException e) {
                    builder = new StringBuilder(StringDecoder.decode("", ""));
                    report = e.toString();
                    return builder.append(Base64.encodeToString(report.getBytes(), Base64.DEFAULT)).toString();
                }
            }
        }
    }

    /**
     * When sync is true the callback runs on the caller's thread; otherwise each call starts its
     * own new thread. A null callback still computes the id.
     */
    public final void requestDeviceId(final SmAntiFraud.IDeviceIdCallback callback, final boolean sync) {
        Runnable request = new Runnable() {
            @Override
            public final void run() {
                String deviceId = DeviceIdProvider.this.getDeviceId();
                if (callback != null) {
                    callback.onSuccess(deviceId);
                }
            }
        };
        if (sync) {
            request.run();
        } else {
            new Thread(request).start();
        }
    }

    /**
     * Returns true only when the reply carries a non-empty device id. The timing values are
     * applied even when the id is missing. Any exception, such as a missing detail object, returns
     * false, and responseCallback then treats the reply as a failure.
     */
    public final boolean handleServerResponse(JSONObject response) {
        boolean handled = false;
        try {
            JSONObject detail = response.getJSONObject(StringUtils.unmaskString(StringDecoder.decode("", "")));
            String deviceId = detail.optString(StringUtils.unmaskString(StringDecoder.decode("", "")));
            int first = detail.optInt(StringDecoder.decode("", ""), -1);
            int second = detail.optInt(StringDecoder.decode("", ""), -1);
            if (first >= 0 && second >= 0) {
                TimingStore.getInstance().update(second, first);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                handled = true;
                // The id is persisted to every store before any callback is notified.
                DeviceIdCache.getInstance().writeAll(deviceId);
                if (SmAntiFraud.getServerIdCallback() != null) {
                    // The static cache is set only when a server-id callback is registered.
                    FetchTask.cachedDeviceId = deviceId;
                    SmAntiFraud.getServerIdCallback()
                            .onSuccess(new StringBuilder(StringDecoder.decode("", "")).append(deviceId).toString());
                }
                TaskScheduler.notifyIdReady();
            }
        } catch (Exception e) {
        }
        return handled;
    }

    @Override
    public String getFlaggedDeviceInfo() {
        // A missing token counts as flagged. For example, extended mode with no token gives flags
        // 1 | 2 = 3.
        DeviceToken token = TokenCache.getInstance().getDeviceToken();
        int flagged = token != null && !token.isFlagged() ? 0 : 1;
        // Bit 1: extended mode, bit 2: flagged or missing token
        int flags = (SmAntiFraud.option.isExtendedMode() ? 1 : 0) | (flagged != 0 ? 2 : 0);
        return DeviceInfo.getInstance().collectInfo(flags);
    }

    @Override
    public String getRawDeviceInfo() {
        // Passes through the raw info held by the SDK options.
        return SmAntiFraud.option.getRawInfo();
    }

    static final class InstanceHolder {
        private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

        private InstanceHolder() {
        }
    }
}
