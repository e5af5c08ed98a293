/*
 * A singleton that gathers device and app facts into one RequestParams and returns them as JSON
 * text, or an empty string if any unguarded step throws. The flags decide how much is gathered:
 * bit 1 adds the extended items when an app context is set, and bit 2 hands the flags on to the
 * params. Its inputs are static state set elsewhere (FetchTask.appContext, SmAntiFraud.option and
 * DeviceIdCache), any of which may not be ready yet. Each missing input drops only its own part
 * rather than failing the whole call.
 */
package com.ishumei.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ishumei.device2.EmulatorDetector;
import com.ishumei.device2.PackageInfoUtils;
import com.ishumei.deviceid.vendor.VendorIdProvider;
import com.ishumei.io.Base64Codec;
import com.ishumei.io.ReflectUtils;
import com.ishumei.smantifraud.SmAntiFraud;

/**
 * Collects what the SDK sends about the device into {@link RequestParams} and gives it as JSON.
 * Flags: bit 1 extended mode (package details, emulator signature, vendor id), bit 2 token flagged or missing.
 */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String collectInfo(int flags) {
        try {
            RequestParams params = new RequestParams();
            // A static context set elsewhere; while it is null, the package, version and extended
            // items are left out.
            Context context = FetchTask.appContext;
            SmAntiFraud.SmOption option = SmAntiFraud.option;
            if (option != null) {
                params.setAppId(option.getAppId());
                params.setDeviceId(option.getDeviceId());
            }
            params.setModel(Build.MODEL);
            params.setBrand(Build.BRAND);
            params.setOsVersion(Build.VERSION.RELEASE);
            params.setTimestamp(System.currentTimeMillis());
            params.setMode(flags);
            if (context != null) {
                params.setBundleId(context.getPackageName());
                params.setVersionName(PackageInfoUtils.getVersionName());
                params.setDebuggable(PackageInfoUtils.isDebuggable());
            }
            try {
                DeviceIdCache.getInstance().fillInfo(params);
            } catch (RuntimeException notSetUp) {
                // DeviceIdCache.init has not run: no stored ids to add
            }
            // Example: flags 3 sets both bits, so the extended items are added and the flags go to
            // enableFlag; flags 2 skips the extended items but still calls enableFlag.
            if ((flags & 1) != 0) {
                if (context != null) {
                    // The signature combines the ro.build.characteristics property with the SIM
                    // operator name; either may be empty when it cannot be read.
                    params.setSignature(EmulatorDetector.buildSignature(buildCharacteristics(), simOperatorName(context)));
                    try {
                        params.setPackageDetails(PackageInfoUtils.getPackageDetails());
                    } catch (RuntimeException noSigningInfo) {
                        // the package manager gave no signing details
                    }
                    params.setVendorId(new VendorIdProvider(context).getDeviceId());
                }
            }
            if ((flags & 2) != 0) {
                params.enableFlag(flags);
            }
            return Base64Codec.toJson(params).toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String buildCharacteristics() {
        try {
            // SystemProperties is hidden from apps, so the read goes through reflection; any
            // failure gives an empty string.
            return (String) ReflectUtils.invokeStatic("android.os.SystemProperties", "get",
                    new Class<?>[]{String.class}, new Object[]{"ro.build.characteristics"});
        } catch (Exception e) {
            return "";
        }
    }

    private static String simOperatorName(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getSimOperatorName();
    }

    // The id kept by an earlier run in the SDK's stores, "" when there is none or the stores are not set up.
    public String getLocalDeviceId() {
        try {
            return DeviceIdCache.getInstance().readAny();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
