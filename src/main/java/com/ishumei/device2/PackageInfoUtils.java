/*
 * Collects facts about the host app from the shared FetchTask.appContext: target SDK, debuggable
 * flag, package name, version name, install path and signing certificates. getPackageDetails reads
 * the first certificate straight from the APK file through ApkCertReader, then calls fillSigners
 * to add the PackageManager's signer hashes on Android P and later, so both views of the signature
 * end up in one map. Every method checks for a missing context first and returns 0, "", null or a
 * status entry rather than throwing. Many lookups go through ReflectUtils with method and field
 * names decoded at runtime.
 */
package com.ishumei.device2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.ishumei.device.FetchTask;
import com.ishumei.device2.apksig.ApkCertReader;
import com.ishumei.io.ReflectUtils;
import com.ishumei.io.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.RandomAccessFile;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;

public final class PackageInfoUtils {

    /**
     * Keys of the map built by getPackageDetails; KEY_STATUS holds the most recent problem, so a
     * later write replaces an earlier one.
     */
    private static final String KEY_STATUS = StringUtils.unmaskString(StringDecoder.decode("", ""));
    private static final String KEY_SIGNATURE_HASH = StringUtils.unmaskString(StringDecoder.decode("", ""));
    private static final String KEY_SOURCE_PATH = StringUtils.unmaskString(StringDecoder.decode("", ""));
    private static final String KEY_SIGNERS = StringUtils.unmaskString(StringDecoder.decode("", ""));


    /**
     * Returns 0 when no context has been set, which callers cannot tell apart from a real value of
     * 0.
     */
    public static int getTargetSdkVersion() {
        final Context context = FetchTask.appContext;
        if (context == null) {
            return 0;
        }
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * With no context the map holds only a status entry; otherwise fillSigners still runs after
     * any status from the path or certificate checks.
     */
    public static Map<String, Object> getPackageDetails() {
        final Map<String, Object> details = new HashMap<>();
        final Context context = FetchTask.appContext;
        if (context == null) {
            details.put(KEY_STATUS, StringUtils.unmaskString(StringDecoder.decode("", "")));
            return details;
        }
        final String sourceDir = context.getApplicationInfo().sourceDir;
        // An empty sourceDir skips both the path check and the file read, so the map gets a status
        // but no path or signature hash.
        if (TextUtils.isEmpty(sourceDir)) {
            details.put(KEY_STATUS, StringUtils.unmaskString(StringDecoder.decode("", "")));
        } else {
            details.put(KEY_SOURCE_PATH, sourceDir);
            // The install path is expected to start with a decoded prefix followed by the package
            // name; a mismatch is recorded but the certificate is still read.
            if (!sourceDir.startsWith(StringUtils.unmaskString(StringDecoder.decode("", "")) + getPackageName())) {
                details.put(KEY_STATUS, StringUtils.unmaskString(StringDecoder.decode("", "")) + getPackageName() + StringDecoder.decode("", ""));
            }
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(sourceDir, StringDecoder.decode("", ""));
                // Takes the first certificate of the first signer found at the APK's signature
                // offset; an empty result throws an index error, which the catch below turns into
                // a status.
                byte[] cert = ApkCertReader.readCertificates(raf, ApkCertReader.findSignatureOffset(raf)).certificates[0][0].getEncoded();
                final Signature sig = new Signature(cert);
                // Stores only the hash code of the Android Signature built from the encoded
                // certificate, which can be compared with the hashes fillSigners stores.
                details.put(KEY_SIGNATURE_HASH, sig.hashCode());
            } catch (Throwable e) {
                // Replaces any path-mismatch status written above; getMessage may be null, so the
                // status value can be null.
                details.put(KEY_STATUS, e.getMessage());
            } finally {
                // Close errors are ignored, because the map already holds the outcome of the read.
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        fillSigners(details);

        return details;
    }

    /**
     * Returns 1 or 0 rather than a boolean; 0 also means no context.
     */
    public static int isDebuggable() {
        final Context context = FetchTask.appContext;
        if (context == null) {
            return 0;
        }
        int nativeFlag = context
                .getApplicationInfo().flags;

        // FLAG_DEBUGGABLE is a single positive bit, so a non-zero AND result is greater than 0.
        return (nativeFlag & ApplicationInfo.FLAG_DEBUGGABLE) > 0 ? 1 : 0;

    }

    /**
     * Gets encoded bytes from the given object by a reflective call, parses them as an X.509
     * certificate, and returns the subject name; any failure gives "".
     */
    public static String getCertSubject(Object cert) {
        if (cert == null) {
            return "";
        }
        try {
            byte[] encoded = (byte[]) ReflectUtils.invokeMethod(cert, StringUtils.unmaskString(StringDecoder.decode("", "")));
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance(StringDecoder.decode("", "")).generateCertificate(new ByteArrayInputStream(encoded));
            return x509.getSubjectDN().toString();
        } catch (Exception ignored) {
        }
        return "";
    }

    public static final class PackageDetails {

        private int flagOne = 0;

        private int flagTwo = 0;

        private String label;

        private List<String> names;

        private Map<String, Object> extras;
    }

    /**
     * Reads the name by a reflective call on the context instead of calling it directly; a failed
     * call or a non-String result leaves "".
     */
    public static String getPackageName() {
        final Context context = FetchTask.appContext;
        if (context == null) {
            return "";
        }
        String pkgName = "";
        try {
            pkgName = (String) ReflectUtils.invokeMethod(context, StringUtils.unmaskString(StringDecoder.decode("", "")));
        } catch (Exception e) {
        }
        return pkgName;
    }

    /**
     * Returns the first element of the array from getSignatures, or null when there is no context
     * or no signatures.
     */
    public static Object getFirstPackageInfo() {
        final Context context = FetchTask.appContext;
        if (context == null) {
            return null;
        }
        Object[] signatures = getSignatures(context.getPackageName());
        if (signatures != null && signatures.length > 0) {
            return signatures[0];
        }
        return null;
    }

    /**
     * Feeds the object's data to a reflectively created object and turns the resulting bytes into
     * lowercase hex; any failure gives "".
     */
    private static String getSignatureHex(final Object cert) {
        if (cert == null) {
            return "";
        }
        try {
            StringBuilder generatedSignature = new StringBuilder();
            Object data = ReflectUtils.invokeMethod(cert, StringUtils.unmaskString(StringDecoder.decode("", "")));
            final Object signatureHash = ReflectUtils.invokeStatic(StringUtils.unmaskString(StringDecoder.decode("", "")), StringUtils.unmaskString(StringDecoder.decode("", "")), new Class<?>[]{String.class}, new String[]{StringUtils.unmaskString(StringDecoder.decode("", ""))}
            );
            ReflectUtils.invokeMethod(signatureHash, StringUtils.unmaskString(StringDecoder.decode("", "")));
            ReflectUtils.invokeMethod(signatureHash, StringUtils.unmaskString(StringDecoder.decode("", "")), new Class<?>[]{byte[].class}, new Object[]{data});
            byte[] digest = (byte[]) ReflectUtils.invokeMethod(signatureHash, StringUtils.unmaskString(StringDecoder.decode("", "")));
            for (byte digestByte : digest) {
                // Masks to 0..255 so negative bytes do not print as eight hex digits; for example
                // byte -1 becomes 255 and prints "ff".
                int unsignedByte = digestByte & 0xFF;
                // A value below 16, such as 10 ("a"), gives a single hex digit, so a decoded
                // string is added first to keep two characters per byte.
                if (Integer.toHexString(unsignedByte).length() == 1) {
                    generatedSignature.append(StringDecoder.decode("", ""));
                }
                generatedSignature.append(Integer.toHexString(unsignedByte));
            }
            return generatedSignature.toString();
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Uses getPackageName, so if that returns "" the lookup fails and "" is returned; a null
     * versionName also gives "".
     */
    public static String getVersionName() {
        final Context context = FetchTask.appContext;
        if (context == null) {
            return "";
        }
        String versionName = "";
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            if (name != null) {
                versionName = name;
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Only on API 28 and later does it add a list of hash codes, one per APK content signer; older
     * versions add nothing.
     */
    private static void fillSigners(Map<String, Object> result) {
        Context context = FetchTask.appContext;
        if (context == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                List<Integer> certificates = new ArrayList<>();
                for (Signature signature : signatures) {
                    certificates.add(signature.hashCode());
                }
                result.put(KEY_SIGNERS, certificates);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static String decodeString(String str) {
        return StringUtils.unmaskString(str);
    }

    /**
     * Fill source info.
     *
     * @param sourceDir the source dir
     * @param result    the result
     */
    private static void fillSourceInfo(Map<String, Object> result, String sourceDir) {
        // Writes into the given map the same path, status and signature-hash entries, with the
        // same override order, as the sourceDir branch of getPackageDetails.
        if (TextUtils.isEmpty(sourceDir)) {
            result.put(KEY_STATUS, decodeString(StringDecoder.decode("", "")));
        } else {
            // add source apk path
            result.put(KEY_SOURCE_PATH, sourceDir);
            if (!sourceDir.startsWith(decodeString(StringDecoder.decode("", "")) + getPackageName())) {
                result.put(KEY_STATUS, decodeString(StringDecoder.decode("", "")) + getPackageName() + StringDecoder.decode("", ""));
            }
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(sourceDir, StringDecoder.decode("", ""));
                byte[] cert = ApkCertReader.readCertificates(raf, ApkCertReader.findSignatureOffset(raf)).certificates[0][0].getEncoded();
                final Signature sig = new Signature(cert);
                result.put(KEY_SIGNATURE_HASH, sig.hashCode());
            } catch (Throwable e) {
                result.put(KEY_STATUS, e.getMessage());
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Asks the PackageManager by a reflective (String, int) call with GET_SIGNATURES, then reads a
     * field of the result by reflection.
     */
    private static Object[] getSignatures(String packageName) {
        final Context context = FetchTask.appContext;
        if (context == null) {
            return null;
        }
        Object packageInfo = null;
        try {
            Object packageManager = context.getPackageManager();
            packageInfo = ReflectUtils.invokeMethod(
                    packageManager, StringUtils.unmaskString(
                            StringDecoder.decode("", "")),
                    new Class<?>[]{String.class, int.class}, new Object[]{packageName, PackageManager.GET_SIGNATURES});
            if (packageInfo == null) {
                return null;
            }
            Object[] signatures = (Object[]) ReflectUtils.getFieldValue(packageInfo, StringUtils.unmaskString(StringDecoder.decode("", "")));
            // Callers never get an empty array: an empty or missing field, like any thrown error,
            // yields null.
            if (signatures != null && signatures.length > 0) {
                return signatures;
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

}
