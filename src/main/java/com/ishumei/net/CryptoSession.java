package com.ishumei.net;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The key a request body is sealed with (AES, key = MD5 of the key text), with the raw device info and config it came with. */
public final class CryptoSession {
    final String info;
    private final String key;
    final String config;

    private CryptoSession(String info, String key, String config) {
        this.info = info;
        this.key = key;
        this.config = config;
    }

    public static CryptoSession create(String key) {
        return new CryptoSession(null, key, null);
    }

    public static CryptoSession create(String info, String key, String config) {
        return new CryptoSession(info, key, config);
    }

    // The body sealed with the key; as it is when there is no key.
    byte[] seal(byte[] body) throws Exception {
        if (TextUtils.isEmpty(key)) {
            return body;
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest, "AES"));
        return cipher.doFinal(body);
    }
}
