/*
 * Static probes of the running device and process, most answering one yes/no question. They check
 * whether certain secure or system settings are non-zero, whether the app is debuggable or has a
 * debugger attached, whether listed files or packages exist, whether the call stack holds certain
 * frames, whether a VPN transport is up, whether Monkey is running, and whether non-system
 * accessibility services are enabled. getAccessibilityServices feeds
 * hasSuspiciousAccessibilityService through hasEntries, and hasFlaggedPropertyOrFile combines a
 * reflective boolean lookup with the path scan. Every check reads the platform afresh on each
 * call, and several catch exceptions and report false.
 */
package app.emulator;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Debug;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import strings.StringDecoder;

public class DeviceChecks {

    private static final String reservedKey = StringDecoder.decode("", "");
    /**
     * Paths scanned in order by hasSuspiciousFiles; the first one that exists ends the scan with
     * true.
     */
    private static final String[] suspiciousPaths = {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    /**
     * With no existing path the loop finishes and the result is false.
     */
    private static boolean hasSuspiciousFiles() {
        for (String filePath : suspiciousPaths) {
            File file = new File(filePath);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取已启用的非系统辅助功能服务列表
     */
    public static List<AccessibilityAppInfo> getAccessibilityServices(Context ctx) {
        // Returns null, not an empty list, when the service or its list is unavailable; hasEntries
        // treats both cases as no hit.
        AccessibilityManager accessibilityManager = (AccessibilityManager) ctx.getSystemService(StringDecoder.decode("", ""));
        if (accessibilityManager == null) return null;

        // FEEDBACK_ALL_MASK asks for enabled services of every feedback type, so none is left out
        // because of its type.
        List<AccessibilityServiceInfo> infoList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        if (infoList == null) return null;

        List<AccessibilityAppInfo> result = new ArrayList<>();
        for (AccessibilityServiceInfo info : infoList) {
            // Only the package part of the service id is kept, so two services from one app give
            // two entries with the same package.
            ComponentName componentName = ComponentName.unflattenFromString(info.getId());
            String packageName = componentName.getPackageName();
            // 过滤系统应用
            if (!isSystemPackage(ctx, packageName)) {
                result.add(new AccessibilityAppInfo(packageName, getSignatureDigest(ctx, packageName)));
            }
        }
        return result;
    }


    /**
     * 获取签名摘要
     */
    public static String getSignatureDigest(Context ctx, String packageName) {
        // On any failure the contents built so far are returned, so the result may be empty or
        // partial but not null.
        StringBuffer signatureHex = new StringBuffer();
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
            // Only signatures[0] is hashed, so an app with several signers yields the digest of
            // its first signer alone.
            Signature[] signatures = packageInfo.signatures;
            // 获取第一个签名
            byte[] signatureBytes = signatures[0].toByteArray();
            // The algorithm name comes from the decoder; an unknown name throws, and the method
            // then returns an empty string.
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("", ""));
            digest.reset();
            // 使用签名作为输入进行hash
            digest.update(signatureBytes);
            // 签名摘要
            byte[] messageDigest = digest.digest();
            // Each digest byte adds one or two hex characters, depending on whether the byte is
            // below 16.
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps a negative byte into 0 to 255, e.g. -1 becomes 255 and
                // gives "ff" rather than "ffffffff".
                String hex = Integer.toHexString(messageDigest[i] & 0xFF);
                // Values below 16 give a single digit, e.g. 10 gives "a"; for these a decoded
                // prefix is appended before the digit.
                if (hex.length() == 1) {
                    signatureHex.append(StringDecoder.decode("", ""));
                }
                signatureHex.append(hex);
            }
        } catch (Exception e) {
            // 打印异常，返回已拼接的内容
            e.printStackTrace();
        }
        return signatureHex.toString();
    }

    public static boolean hasSuspiciousAccessibilityService(Context ctx) {
        // True only when at least one enabled non-system accessibility service exists; a null list
        // counts as none.
        return hasEntries(getAccessibilityServices(ctx));
    }

    public static boolean isSecureSettingOn(Context ctx) {
        // A missing setting reads as the default 0 and so counts as off; any positive value counts
        // as on.
        return Settings.Secure.getInt(
                ctx.getContentResolver(),
                StringDecoder.decode("", ""), 0) > 0;
    }

    public static boolean isDebuggable(Context ctx) {
        // Either the manifest's debuggable flag or a debugger attached right now is enough on its
        // own.
        return ((ctx.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) || Debug.isDebuggerConnected();
    }


    public static boolean isSecondSecureSettingOn(Context ctx) {
        return Settings.Secure.getInt(
                ctx.getContentResolver(),
                StringDecoder.decode("", ""), 0) > 0;
    }

    /**
     * 检查当前调用栈中是否出现特定的类或方法
     */
    public static boolean hasFlaggedStackFrame() {
        try {
            // Throwing and catching here captures the current thread's stack trace, whose frames
            // run from this method outward to its callers.
            throw new Exception(StringDecoder.decode("", ""));
        } catch (Exception e) {
            // Counts frames of one class: a single occurrence is not enough, and a second one,
            // e.g. at depths 3 and 7, returns true.
            int firstClassHits = 0;
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                String className = stackTraceElement.getClassName();
                if (className.equals(StringDecoder.decode("", ""))) {
                    firstClassHits++;
                    if (firstClassHits == 2) {
                        return true;
                    }
                }

                String methodName = stackTraceElement.getMethodName();
                // The remaining tests need an exact class and method pair, and any one match ends
                // the scan with true.
                if (className.equals(StringDecoder.decode("", ""))
                        && methodName.equals(StringDecoder.decode("", ""))) {
                    return true;
                }

                if (className.equals(StringDecoder.decode("", ""))
                        && methodName.equals(StringDecoder.decode("", ""))) {
                    return true;
                }
                if (className.equals(StringDecoder.decode("", ""))
                        && methodName.equals(StringDecoder.decode("", ""))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Takes a raw List so that any element type can be tested; null and empty both give false.
     */
    public static boolean hasEntries(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isSystemSettingOn(Context ctx) {
        return Settings.System.getInt(
                ctx.getContentResolver(),
                StringDecoder.decode("", ""), 0) > 0;
    }


    public static boolean hasFlaggedPropertyOrFile() {
        // The test is inverted, so the getter's false counts as a hit. When the lookup fails,
        // getBoolean returns the default true, this step reports nothing, and the file scan
        // decides.
        if (!ReflectedGetters.getBoolean(StringDecoder.decode("", ""), true)) {
            return true;
        }
        return hasSuspiciousFiles();
    }

    // 函数定义：判断是否为系统应用
    private static boolean isSystemPackage(Context ctx, String packageName) {
        PackageManager packageManager = ctx.getPackageManager();
        // A package that isn't installed counts as non-system.
        try {
            // 获取应用信息
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            // 检查 FLAG_SYSTEM 标志
            return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // 包未找到，返回false
            return false;
        }
    }

    /**
     * 是否处于 Monkey 测试中
     */
    public static boolean isMonkeyRunning() {
        // Reports the platform flag that is set while the monkey test tool drives the user
        // interface.
        return ActivityManager.isUserAMonkey();
    }


    /**
     * 是否开启了 Vpn
     */
    public static boolean isVpnActive(Context ctx) {
        // From API 23 the ConnectivityManager capability query is used; older releases fall back
        // to scanning network interfaces by name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                ConnectivityManager manager = (ConnectivityManager) ctx
                        .getSystemService(StringDecoder.decode("", ""));
                Network[] networks = manager.getAllNetworks();
                for (Network network : networks) {
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                    // A network counts only if it has the VPN transport and lacks NOT_VPN;
                    // networks with null capabilities are skipped.
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any error, including a null manager, is printed and the method falls through to
                // false.
                e.printStackTrace();
            }
        } else {
            try {
                // An interface counts only while it is up and its name equals the decoded name
                // exactly.
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface networkInterface : interfaces) {
                    if (networkInterface.isUp() && networkInterface.getName().equals(StringDecoder.decode("", ""))) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 第一个属性非空且第二个属性解析出的数值不为 -1
     */
    public static boolean arePropertiesSet() {
        // Both values are JVM system properties read through System.getProperty.
        String value = System.getProperty(StringDecoder.decode("", ""));
        String numberText = System.getProperty(StringDecoder.decode("", ""));
        // A missing number falls back to a decoded default before parsing. For example, value "x"
        // with number "8080" gives true, while an empty or null value gives false whatever the
        // number.
        if (numberText == null) {
            numberText = StringDecoder.decode("", "");
        }
        int number = Integer.parseInt(numberText);
        return !TextUtils.isEmpty(value) && number != -1;
    }



    public static boolean hasFlaggedPackageOrFileEntry(Context ctx) {
        boolean detected = false;

        PackageManager packageManager = ctx.getPackageManager();
        // If either package is installed, the result is decided and the file scan is skipped.
        if (PackageChecker.isPackageInstalled(packageManager, StringDecoder.decode("", "")) || PackageChecker.isPackageInstalled(packageManager, StringDecoder.decode("", ""))) {
            detected = true;
        } else {
            try {

                final Set<String> entries = new HashSet<>();

                // 按当前进程 pid 拼出文件路径
                final String name = StringDecoder.decode("", "") + Process.myPid() + StringDecoder.decode("", "");
                // The file path puts this process id between a decoded prefix and suffix, so each
                // process reads its own file.
                BufferedReader reader = new BufferedReader(new FileReader(name));

                String line;
                // Only lines ending with one of two suffixes are used, and from each only the text
                // after the last space is taken; the set drops repeats.
                while ((line = reader.readLine()) != null) {
                    if (line.endsWith(StringDecoder.decode("", "")) || line.endsWith(StringDecoder.decode("", ""))) {
                        String str = line.substring(line.lastIndexOf(" ") + 1);
                        entries.add(str);
                    }
                }

                // Matching starts only after the whole file is read, and a single entry that
                // contains either marker is enough.
                for (String entry : entries) {
                    if (entry.contains(StringDecoder.decode("", "")) || entry.contains(StringDecoder.decode("", ""))) {
                        detected = true;
                        break;
                    }
                }
                // Any failure to open or read, e.g. a missing file, is ignored, and detected then
                // stays false on this branch.
                reader.close();

            } catch (Exception ignored) {
            }
        }
        return detected;
    }

    /**
     * 辅助功能应用信息
     */
    public static class AccessibilityAppInfo {
        // 包名
        private String packageName;
        // 签名摘要
        private String signatureHash;

        /**
         * Pairs a package with its signature digest, which is empty when the digest could not be
         * computed.
         */
        public AccessibilityAppInfo(String packageName, String signatureHash) {
            this.packageName = packageName;
            this.signatureHash = signatureHash;
        }

    }
}
