/*
 * Static string helpers: null and blank checks, a time-plus-random identifier, and a reversible
 * mask. maskToHex bit-inverts a string's bytes and hex-encodes them; unmaskString undoes it
 * through hexToBytes and the same invertBytes.
 */
package com.ishumei.io;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

import strings.StringDecoder;

public final class StringUtils {

    public static String generateId() {
        // Combines the current epoch milliseconds with a random value in 0..99999 through a
        // decoded pattern; Locale.CHINA fixes the locale used for number formatting.
        return String.format(Locale.CHINA, StringDecoder.decode("", ""),
                System.currentTimeMillis(),
                new Random().nextInt(100000));
    }

    private static String trimToNull(String str) {
        return str == null ? null : str.trim();
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    private static boolean hasContent(String str) {
        return !isBlank(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        // Null stays null and counts as empty; other input is trimmed first, so whitespace-only
        // strings count as blank.
        return isEmpty(str == null ? null : str.trim());
    }

    public static boolean isEmpty(String str) {
        return (str == null) || (str.isEmpty());
    }

    public static boolean equals(String string1, String string2) {
        return TextUtils.equals(string1, string2);
    }

    // Inverts every bit of the string's bytes, then hex-encodes the result.
    public static String maskToHex(String mask) {
        // Uses the platform default charset, as does unmaskString, so the round trip relies on
        // both sides sharing it.
        byte[] buf = invertBytes(mask.getBytes());
        StringBuilder hexString = new StringBuilder(buf.length << 1);
        int count = buf.length;
        for (int index = 0; index < count; ++index) {
            byte signedByte = buf[index];

            // Map the signed byte into 0..255.
            int unsignedByte;
            // A negative byte gets 256 added once, e.g. -66 becomes 190.
            for (unsignedByte = signedByte; unsignedByte < 0; unsignedByte += 256) {
                ;
            }
            // Integer.toString gives only one digit below 16, so a decoded pad goes in front of
            // it.
            if (unsignedByte < 16) {
                hexString.append(StringDecoder.decode("", ""));
            }
            hexString.append(Integer.toString(unsignedByte, 16));
        }
        return hexString.toString();
    }

    // Reverses maskToHex: hex-decodes, then inverts every bit.
    public static String unmaskString(String hex) {
        // Expects the even-length hex text maskToHex produces; inverting twice restores each byte,
        // e.g. 0x41 masks to 0xBE and back.
        return new String(invertBytes(hexToBytes(hex)));
    }

    private static String randomLetters(int length) {
        char[] buf = new char[length];
        Random rand = new Random();
        for (int i=0; i<length; ++i) {
            buf[i] = ((char) (97 + rand.nextInt(26)));
        }
        return new String(buf);
    }

    private static byte[] invertBytes(byte[] buf) {
        byte[] xorBuf = new byte[buf.length];
        for (int i = 0; i < xorBuf.length; i++) {
            xorBuf[i] = (byte)~buf[i];
        }
        return xorBuf;
    }

    private static String toHex(byte[] buf) {
        StringBuilder hexString = new StringBuilder(buf.length << 1);
        int count = buf.length;
        for (int index = 0; index < count; ++index) {
            byte signedByte = buf[index];

            // Map the signed byte into 0..255.
            int unsignedByte;
            for (unsignedByte = signedByte; unsignedByte < 0; unsignedByte += 256) {
                ;
            }
            if (unsignedByte < 16) {
                hexString.append(StringDecoder.decode("", ""));
            }
            hexString.append(Integer.toString(unsignedByte, 16));
        }
        return hexString.toString();
    }

    private static byte[] hexToBytes(String hex) {
        byte[] hexBytes = hex.getBytes();
        int length = hexBytes.length;
        // An odd-length input makes the last two-character read throw IndexOutOfBoundsException.
        byte[] buf = new byte[length / 2];
        for (int i = 0; i < hexBytes.length; i = i + 2) {
            String hexPair = new String(hexBytes, i, 2);
            // The byte cast wraps values above 127, e.g. "be" (190) becomes -66.
            buf[i / 2] = ((byte) Integer.parseInt(hexPair, 16));
        }
        return buf;
    }

}
