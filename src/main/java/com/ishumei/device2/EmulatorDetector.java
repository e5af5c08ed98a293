/*
 * Builds a signature string from a fixed sequence of device checks: whether files exist at either
 * of two path lists, whether a readable file contains a marker, whether Build fields equal fixed
 * values, and case-insensitive name matches. buildSignature runs the checks in a set order and
 * maps each boolean through selectLabel, so each position in the result stands for one check. The
 * fourth position always gets the false label. Every check catches its own exceptions and reports
 * false, so a failing check lowers the signature rather than aborting it. isEmulatorBuild exposes
 * the Build-field test alone.
 */
package com.ishumei.device2;

import android.os.Build;

import java.io.File;

import com.ishumei.io.Base64Codec;
import strings.StringDecoder;

public final class EmulatorDetector {
    private static final String[] emulatorNames = new String[]{
            StringDecoder.decode("", "")
    };

    private static final String[] rootPaths = new String[]{
            StringDecoder.decode("", ""), StringDecoder.decode("", "")
    };

    private static final String[] suPaths = new String[]{
            StringDecoder.decode("", ""), StringDecoder.decode("", "")
    };

    private static final String[] procMarkers = new String[]{
            StringDecoder.decode("", "")
    };

    private static final String[] emptyPaths = null;

    private static final String[] fallbackPaths = null;

    private static String cachedFingerprint;

    // Decoded at load time; the results are not kept.
    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Concatenates seven labels, one per check. A null buildCharacteristics gives false, because
     * equalsIgnoreCase(null) is false, and a null simInfo gives false through the caught exception
     * in matchesLowerCaseName. For example, if only an su path exists, only the third position
     * carries the true label. The Build comparison here repeats isEmulatorBuild inline.
     */
    public static String buildSignature(String buildCharacteristics, String simInfo) {
        return selectLabel(hasRootPaths()) +
                selectLabel(hasProcMarker()) +
                selectLabel(hasSuPaths()) +
                selectLabel(false) +
                selectLabel(isEmulatorName(buildCharacteristics)) +
                selectLabel(StringDecoder.decode("", "").equals(Build.BOARD)
                        || StringDecoder.decode("", "").equals(Build.BOOTLOADER)
                        || StringDecoder.decode("", "").equals(Build.BRAND)
                        || StringDecoder.decode("", "").equals(Build.DEVICE)
                        || StringDecoder.decode("", "").equals(Build.MODEL)
                        || StringDecoder.decode("", "").equals(Build.PRODUCT)
                        || StringDecoder.decode("", "").equals(Build.HARDWARE)) +
                selectLabel(matchesLowerCaseName(simInfo));
    }

    /**
     * Stops at the first path that exists. An exception from File.exists, such as a
     * SecurityException, leaves result false.
     */
    private static boolean hasRootPaths() {
        boolean result = false;
        try {
            int length = rootPaths.length;
            for (int i = 0; i < length; i++) {
                String path = rootPaths[i];

                File file = new File(path);
                if (file.exists()) {
                    result = true;
                    break;

                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    private static boolean isEmulatorName(String buildCharacteristics) {
        try {
            // The bound of 0 tests only index 0, which matches the single entry in emulatorNames.
            for (int i = 0; i <= 0; i++) {
                if (emulatorNames[i].equalsIgnoreCase(buildCharacteristics)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * True if any one of the seven Build fields equals its fixed value. A null field never
     * matches, because String.equals(null) is false.
     */
    public static boolean isEmulatorBuild() {
        return StringDecoder.decode("", "").equals(Build.BOARD)
                || StringDecoder.decode("", "").equals(Build.BOOTLOADER)
                || StringDecoder.decode("", "").equals(Build.BRAND)
                || StringDecoder.decode("", "").equals(Build.DEVICE)
                || StringDecoder.decode("", "").equals(Build.MODEL)
                || StringDecoder.decode("", "").equals(Build.PRODUCT)
                || StringDecoder.decode("", "").equals(Build.HARDWARE);
    }

    // Decodes one of two labels depending on the flag.
    private static String selectLabel(boolean value) {
        return value ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
    }

    /**
     * Always reports false.
     */
    private static boolean hasDevKeys() {
        return false;
    }

    /**
     * Same scan as hasRootPaths but over suPaths, returning true as soon as any path exists.
     */
    private static boolean hasSuPaths() {
        try {
            int length = suPaths.length;
            for (int i = 0; i < length; i++) {
                String path = suPaths[i];
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean hasProcMarker() {
        try {
            File procFile = new File(StringDecoder.decode("", ""));
            // Both exists and canRead must hold, or the method falls through to false without
            // reading.
            if (procFile.exists() && procFile.canRead()) {
                try {
                    // a kernel pseudo-file reports length 0: read it to its end
                    String content = Base64Codec.readFile(procFile);

                    // Looks for the marker in the file's content.
                    for (int i = 0; i <= 0; i++) {
                        // Only the one marker at index 0 is searched. A null content throws inside
                        // the inner try and ends as false.
                        if (content.contains(procMarkers[i])) {
                            return true;
                        }
                    }
                    return false;
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean matchesLowerCaseName(String name) {
        try {
            // toLowerCase uses the default locale, so a case that differs only under another
            // locale's rules may not match. A null name throws NullPointerException, which is
            // caught, and the method returns false.
            return name.toLowerCase().equals(StringDecoder.decode("", ""));
        } catch (Exception ignored) {
        }
        return false;
    }
}
