/*
 * Keeps one process-wide device token that is loaded lazily from an app-private SharedPreferences
 * entry and refreshed from a server. getDeviceToken reads the stored JSON record on first use. If
 * that fails, it decodes a built-in default record, and if that fails too it returns an empty
 * DeviceToken. scheduleSave queues a background refresh that posts the current token through a
 * session built from the app id; an accepted answer replaces the cached token and is written back
 * as the new stored record. Stored, default and server records all carry a cipher text plus
 * version, sign and encoded fields, which decodeEntry turns into a token, and setOption must
 * supply the app id before a refresh does anything.
 */
package com.ishumei.devicecache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ishumei.net.CipherBuilder;
import com.ishumei.net.CryptoSession;
import com.ishumei.device.DeviceIdCache;
import com.ishumei.device.FetchTask;
import com.ishumei.io.Base64Codec;
import com.ishumei.io.ByteCodec;
import com.ishumei.io.Decryptor;
import com.ishumei.io.StringUtils;
import com.ishumei.smantifraud.SmAntiFraud;
import com.ishumei.task.TaskScheduler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token 缓存
 * <p>
 * 保存在 SharedPreferences 中，可从服务端刷新
 */
public class TokenCache {
    /**
     * Each of these constants is computed once when the class loads; DEFAULT_DATA is passed as the
     * first argument to every Decryptor call in decodeEntry.
     */
    private static final String TAG = StringDecoder.decode("", "");
    private static final String PREFS_NAME = StringDecoder.decode("", "");
    private static final String PREFS_KEY = StringDecoder.decode("", "");
    private static final String DEFAULT_DATA = StringDecoder.decode("", "");

    /**
     * Volatile so the double-checked locking in getDeviceToken sees a fully built token; saveState
     * also swaps in a refreshed token here without taking the lock.
     */
    private volatile DeviceToken cached;

    /**
     * Stays null if FetchTask.appContext was null when the singleton was built; loadCache then
     * fails inside its try and falls back to the default record.
     */
    private Context appContext;
    /**
     * Both ids are set only by setOption; saveState returns early while appId is empty.
     */
    private String deviceId;
    private String appId;

    /**
     * 可能访问了但是还未初始化的，需要自己处理
     *
     * @return 全局唯一实例
     */
    public static TokenCache getInstance() {
        // The holder class is initialised on the first call, so the instance is created lazily and
        // the JVM's class-init locking keeps creation thread-safe.
        return InstanceHolder.INSTANCE;
    }

    private TokenCache() {
        final Context ctx = FetchTask.appContext;
        if (ctx != null) {
            appContext = ctx.getApplicationContext();
        }
    }

    /**
     * commit writes synchronously and returns false on failure; the IOException is caught in
     * parseAndStore, which then returns null so the in-memory token is not replaced.
     */
    private static void saveRawPrefs(final Context context, final String data) throws IOException {
        final SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(PREFS_KEY, data);
        if (!edit.commit()) {
            throw new IOException(StringDecoder.decode("", ""));
        }
    }

    /**
     * Tries the stored record first, then the built-in default, then an empty token, so the result
     * is never null.
     */
    private DeviceToken loadCache() {
        try {
            final SharedPreferences storage = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            final String savedState = storage.getString(PREFS_KEY, null);
            if (!StringUtils.isBlank(savedState)) {
                final JSONObject data = new JSONObject(savedState);
                // The version field is required, because getInt throws when it is absent and
                // control drops to the default path; sign and encoded default to 0 when missing.
                final int version = data.getInt(StringDecoder.decode("", ""));
                final int sign = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
                final int encoded = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
                final String cipher = data.getString(StringDecoder.decode("", ""));
                final DeviceToken token = decodeEntry(cipher, version, sign, encoded);
                token.setSource(StringDecoder.decode("", ""));
                if (token != null) {
                    return token;
                }
            }
        } catch (final Exception e) {
            // The stack-trace string is built but discarded, so a bad stored record is silently
            // skipped.
            Log.getStackTraceString(e);
            //ignored
        }

        try {
            // The default record uses the same four fields as the stored one.
            final JSONObject data = new JSONObject(StringDecoder.decode("", ""));
            final int version = data.getInt(StringDecoder.decode("", ""));
            final int sign = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
            final int encoded = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
            final String cipher = data.getString(StringDecoder.decode("", ""));
            final DeviceToken token = decodeEntry(cipher, version, sign, encoded);
            token.setSource(StringDecoder.decode("", ""));
            return token;
        } catch (final Exception e) {
            //ignored
        }
        // Reached only when the default record also fails to parse or decode.
        return new DeviceToken();
    }

    /**
     * Decodes the built-in default record like the second stage of loadCache, but lets a
     * JSONException reach the caller instead of swallowing it.
     */
    private DeviceToken parseDefault() throws JSONException {
        final JSONObject data = new JSONObject(StringDecoder.decode("", ""));
        final int version = data.getInt(StringDecoder.decode("", ""));
        final int sign = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
        final int encoded = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
        final String cipher = data.getString(StringDecoder.decode("", ""));
        final DeviceToken token = decodeEntry(cipher, version, sign, encoded);
        token.setSource(StringDecoder.decode("", ""));
        return token;
    }

    /**
     * Returns null when nothing is stored or the value is blank; a malformed record throws
     * JSONException.
     */
    private DeviceToken loadFromContext(final Context context) throws JSONException {
        final String storedPref = readPrefsString(context);
        if (StringUtils.isBlank(storedPref)) {
            return null;
        }
        final JSONObject data = new JSONObject(storedPref);
        final int version = data.getInt(StringDecoder.decode("", ""));
        final int sign = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
        final int encoded = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
        final String cipher = data.getString(StringDecoder.decode("", ""));
        final DeviceToken token = decodeEntry(cipher, version, sign, encoded);
        token.setSource(StringDecoder.decode("", ""));
        return token;
    }

    private static String readPrefsString(final Context context) {
        final SharedPreferences storage = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return storage.getString(PREFS_KEY, null);
    }

    /**
     * Accepts an answer only if its top-level code is 1100 and the nested status field is 0; any
     * other value or any exception yields null.
     */
    private DeviceToken parseAndStore(final String answer) {
        try {
            final JSONObject root = new JSONObject(answer);
            if (1100 != root.getInt(StringDecoder.decode("", ""))) {
                return null;
            }
            final JSONObject data = root.getJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return null;
            }

            if (data.getInt(StringDecoder.decode("", "")) != 0) {
                return null;
            }

            final int version = data.getInt(StringDecoder.decode("", ""));
            final int sign = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
            final int encoded = data.has(StringDecoder.decode("", "")) ? data.getInt(StringDecoder.decode("", "")) : 0;
            final String cipher = data.getString(StringDecoder.decode("", ""));
            final DeviceToken token = decodeEntry(cipher, version, sign, encoded);
            token.setSource(StringDecoder.decode("", ""));

            // 将结果写回本地缓存
            final Map<String, Object> dataMap = new HashMap<>();
            dataMap.put(StringDecoder.decode("", ""), cipher);
            dataMap.put(StringDecoder.decode("", ""), version);
            dataMap.put(StringDecoder.decode("", ""), sign);
            dataMap.put(StringDecoder.decode("", ""), encoded);
            final String rawPref = Base64Codec.toJson(dataMap).toString();

            saveRawPrefs(appContext, rawPref);
            return token;
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Base64-decodes the cipher text and then decrypts it. With sign 1 the decrypted bytes pass
     * through ByteCodec and are read as a string in a named charset; otherwise Decryptor returns
     * the string directly. For example, sign 0 and encoded 1 gives decryptToString followed by
     * DeviceToken.fromEncoded. Any exception yields null.
     */
    private static DeviceToken decodeEntry(final String cipher, final int version, final int sign,
                                           final int encoded) {
        if (cipher == null) {
            return null;
        }
        try {
            final byte[] inputBytes = Base64Codec.decode(cipher);
            String tokenText;
            if (sign == 1) {
                final byte[] tokenBytes = ByteCodec.decodeBytes(Decryptor.decryptToBytes(DEFAULT_DATA, inputBytes, version));
                tokenText = new String(tokenBytes, 0, tokenBytes.length, StringDecoder.decode("", ""));
            } else {
                tokenText = Decryptor.decryptToString(DEFAULT_DATA, inputBytes, version);
            }
            return encoded == 1 ? DeviceToken.fromEncoded(tokenText) : DeviceToken.fromPlain(tokenText);
        } catch (final Exception ex) {
            return null;
        }
    }

    public final void scheduleSave() {
        // Runs the refresh off the caller's thread through TaskScheduler, passing 7 alongside the
        // task.
        TaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public final void run() {
                saveState();
            }
        }, 7);
    }

    /**
     * 懒加载缓存的 Token，双重检查加锁
     */
    public final DeviceToken getDeviceToken() {
        // The first check skips the lock once a token is cached; the second stops two threads that
        // raced past it from both loading.
        if (cached == null) {
            synchronized (TokenCache.class) {
                if (cached == null) {
                    cached = loadCache();
                }
            }
        }
        return cached;
    }

    private void saveState() {
        try {
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            final CryptoSession session = CryptoSession.create(appId);
            final DeviceToken cached = getDeviceToken();
            // Sends an empty string when no token value is available, so the request is still
            // built.
            final String token = cached == null ? "" : cached.getTokenValue();
            // The app key is read from FetchTask at send time rather than from setOption.
            String bizId = FetchTask.appKey;
            final JSONObject request = new JSONObject();
            request.put(StringDecoder.decode("", ""), deviceId);

            final JSONObject data = new JSONObject();
            data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            data.put(StringDecoder.decode("", ""), token);
            data.put(StringDecoder.decode("", ""), 1);
            data.put(StringDecoder.decode("", ""), DeviceIdCache.getInstance().readFromPackageNameStore());
            data.put(StringDecoder.decode("", ""), bizId);

            request.put(StringDecoder.decode("", ""), data);

            // The JSON request is encoded in a named charset before it is sealed.
            final byte[] byteData = request.toString().getBytes(StringDecoder.decode("", ""));

            // 创建 CipherBuilder 并链式调用方法
            final String answer = new CipherBuilder()
                    .withSession(session)
                    .sealAndPost(byteData, null);

            final DeviceToken refreshed = parseAndStore(answer);
            // A rejected or unparseable answer leaves the previous token in place.
            if (refreshed != null) {
                this.cached = refreshed;
            }
        } catch (final Exception ex) {
            //ignored
        }
    }

    /**
     * Call this before scheduleSave; without an app id the refresh is a no-op.
     */
    public final void setOption(final SmAntiFraud.SmOption option) {
        this.deviceId = option.getDeviceId();
        this.appId = option.getAppId();
    }

    /**
     * Lazy-initialisation holder; its only job is to create INSTANCE on first access.
     */
    static final class InstanceHolder {
        private static final TokenCache INSTANCE = new TokenCache();

        private InstanceHolder() {
        }
    }
}
