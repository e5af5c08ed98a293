/*
 * Decodes Base64 that is given as bytes rather than text, using the default flags.
 */
package com.ishumei.io;

import android.util.Base64;

/** Decodes Base64 text held as bytes. */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static byte[] decodeBytes(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
