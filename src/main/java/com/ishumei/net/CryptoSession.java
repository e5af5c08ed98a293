/*
 * Holds one key text and, on seal, encrypts a request body with AES in ECB mode with PKCS5
 * padding, using the 16-byte MD5 digest of the key's UTF-8 bytes. CipherBuilder calls seal on
 * every try, so the digest is worked out again each time. An empty or null key leaves bodies
 * unchanged.
 */
package com.ishumei.net;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The key a request body is sealed with (AES, key = MD5 of the key text). */
public final class CryptoSession {
    private final String key;

    private CryptoSession(String key) {
        this.key = key;
    }

    public static CryptoSession create(String key) {
        return new CryptoSession(key);
    }

    // The raw device info and the crypto config FetchTask also passes are not read.
    public static CryptoSession create(String info, String key, String config) {
        return create(key);
    }

    // The body sealed with the key; as it is when there is no key.
    byte[] seal(byte[] body) throws Exception {
        if (TextUtils.isEmpty(key)) {
            return body;
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest, "AES"));
        // Padding always adds 1 to 16 bytes: a 20-byte body becomes 32 bytes, and a 16-byte body
        // also becomes 32.
        return cipher.doFinal(body);
    }
}
