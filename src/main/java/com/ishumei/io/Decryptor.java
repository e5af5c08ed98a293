/*
 * Decrypts AES in ECB mode with PKCS5 padding, using a 16-byte key from keyFor, and can return the
 * result as UTF-8 text.
 */
package com.ishumei.io;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES decryption with a key derived from the key text and its version (MD5 of both). */
public final class Decryptor {

    private Decryptor() {
    }

    /**
     * The version is appended as decimal text before hashing: key "k" with version 3 hashes "k3",
     * so each version gives a different AES-128 key.
     */
    static SecretKeySpec keyFor(String key, int version) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((key + version).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static byte[] decryptToBytes(String key, byte[] data, int version) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyFor(key, version));
        // A wrong key or version usually fails the padding check with BadPaddingException rather
        // than returning garbage.
        return cipher.doFinal(data);
    }

    public static String decryptToString(String key, byte[] data, int version) throws Exception {
        return new String(decryptToBytes(key, data, version), StandardCharsets.UTF_8);
    }
}
