/*
 * Produces a device identifier by trying sources in a fixed order. The order is the telephony ID,
 * the secure Android ID, a MediaDrm device property, and finally a UUID kept in system settings,
 * an external-storage file or private preferences. Unavailable sources give empty strings or null,
 * and TextUtils.isEmpty treats both alike, so the chain moves on in either case. Setting keys,
 * file and preference names, permission names and format strings all come from StringDecoder.
 * getDeviceId also records the context and its result on a lazily created singleton.
 */
package device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.UUID;

import strings.StringDecoder;

public final class DeviceId {

    private static final String LOG_TAG = "";

    private String deviceId;
    private Context appContext;

    private DeviceId() {
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(final Context context) {
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure
                .getString(context.getContentResolver(), StringDecoder.decode("", ""));
        // Returns "" for a null value or for one equal to a decoded sentinel, so callers only need
        // an emptiness check.
        return androidId == null || StringDecoder.decode("", "").equals(androidId) ? "" : androidId;
    }

    /**
     * Holder-class idiom: the JVM creates INSTANCE once, on the first access to InstanceHolder,
     * without explicit locking.
     */
    private static class InstanceHolder {
        static final DeviceId INSTANCE = new DeviceId();
    }

    /**
     * Returns the first non-empty stored ID, checking settings, then the external file, then
     * preferences. Only when all three are empty is a random UUID generated and written to all
     * three. An ID found in one store is not copied to the others.
     */
    public static String getOrCreateId(final Context context) {

        String id = readIdFromSettings(context);
        if (TextUtils.isEmpty(id)) {
            id = readIdFromFile(context);
        }
        if (TextUtils.isEmpty(id)) {
            id = readIdFromPrefs(context);
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();

            saveIdToPrefs(context, id);
            saveIdToSettings(context, id);
            writeIdToFile(context, id);
        }

        return id;
    }

    private static void saveIdToSettings(Context context, String id) {
        if (context == null) {
            return;
        }
        // From API 23, writing system settings requires canWrite. Without it the ID is simply not
        // saved there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.System.canWrite(context)) {
            return;
        }
        // Any failure here is swallowed, so the ID may end up only in the other stores.
        try {
            Settings.System.putString(context.getContentResolver(), StringDecoder.decode("", ""), id);
        } catch (final Exception e) {

        }
    }

    private static void saveIdToPrefs(Context context, String id) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).edit()
                .putString(StringDecoder.decode("", ""), id).apply();
    }

    private static void writeIdToFile(Context context, String id) {
        if (context == null) {
            return;
        }
        File file = getExternalFile(context);
        if (file == null) {
            return;
        }
        // FileWriter opens the file for writing and truncates it, so the file holds just this ID
        // afterwards. Any failure is swallowed.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            if (!file.exists()) {
                file.createNewFile();
            }
            writer.write(id);
            writer.flush();
        } catch (final Exception e) {

        }
    }

    private static String readIdFromSettings(Context context) {
        if (context == null) {
            return "";
        }

        // Can return null when the setting is absent. getOrCreateId copes because
        // TextUtils.isEmpty treats null as empty.
        return Settings.System.getString(context.getContentResolver(),
                StringDecoder.decode("", ""));

    }

    private static String readIdFromPrefs(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("", ""),
                Context.MODE_PRIVATE);
        return preferences.getString(StringDecoder.decode("", ""), "");
    }

    private static String readIdFromFile(Context context) {
        if (context == null) {
            return "";
        }
        File file = getExternalFile(context);
        String id = "";
        if (file == null) {
            return id;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // Only the first line is read. An empty file gives null, which the caller treats as
            // empty.
            id = reader.readLine();
        } catch (final Exception e) {

        }
        return id;
    }

    private static File getExternalFile(Context context) {
        // On API 23 to 29 this is true when the decoded permission is missing or the context is
        // null. On API 30 and up it is always true, and below API 23 it is always false. For
        // example, on API 31 the file store is never used, and only settings and preferences hold
        // the ID.
        boolean lacksPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || context == null || context
                .checkSelfPermission(
                        StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED);
        if (lacksPermission) {
            return null;
        }

        // The file is also skipped unless the external storage state equals the decoded expected
        // value.
        if (!StringDecoder.decode("", "")
                .equals(Environment.getExternalStorageState())) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(),
                StringDecoder.decode("", ""));
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String readImei(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode("", ""));
            // Falls back to getMeid when no IMEI is returned. Either call can still yield null.
            String imei = telephonyManager.getImei();
            if (TextUtils.isEmpty(imei)) {
                imei = telephonyManager.getMeid();
            }
            return imei;
        } catch (Error e) {
            LogUtils.e(LOG_TAG, e);
        } catch (Exception ignored) {

        }
        return "";
    }

    public static String getMediaDrmId() {
        // MediaDrm is opened with the scheme UUID held in WIDEVINE_UUID.
        final UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            final byte[] widevineId = mediaDrm.getPropertyByteArray(StringDecoder.decode("", ""));
            if (widevineId == null) {
                return "";
            }
            StringBuilder idHex = new StringBuilder();
            // Each byte of the property is appended using the decoded format string.
            for (byte idByte : widevineId) {
                idHex.append(String.format(StringDecoder.decode("", ""), idByte));
            }
            return idHex.toString();

        } catch (Exception | Error ignored) {

        } finally {
            // Runs on every path, including the early returns, so a MediaDrm that was created is
            // always released.
            if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
        return "";
    }

    public static String getTelephonyId(final Context context) {
        // From API 29 no telephony ID is read at all. On API 23 to 28, reading it also needs the
        // decoded runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (context == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context
                .checkSelfPermission(
                        StringDecoder.decode("", "")) != PackageManager
                .PERMISSION_GRANTED) {
            return "";
        }
        return readImei(context);
    }

    public static String getDeviceId(@NonNull Context context) {
        DeviceId instance = InstanceHolder.INSTANCE;
        instance.appContext = context.getApplicationContext();
        String deviceId = getTelephonyId(context);
        // The first non-empty source wins. For example, with no telephony ID but a non-empty
        // Android ID, neither MediaDrm nor the stored UUID is touched.
        if (!TextUtils.isEmpty(deviceId)) {
            return instance.deviceId = deviceId;
        }
        deviceId = getAndroidId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return instance.deviceId = deviceId;
        }
        deviceId = getMediaDrmId();
        if (!TextUtils.isEmpty(deviceId)) {
            return instance.deviceId = deviceId;
        }

        return instance.deviceId = getOrCreateId(context);
    }

}
