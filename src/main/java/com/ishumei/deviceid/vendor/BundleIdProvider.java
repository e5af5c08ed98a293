/*
 * Reads a device ID through a ContentProviderClient.call on a provider URI. The string in the
 * returned bundle is used only when the bundle's status int equals 0; every other outcome,
 * including any exception, yields an empty string.
 */
package com.ishumei.deviceid.vendor;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import strings.StringDecoder;

/**
 * 通过 ContentProviderClient.call 读取设备ID，状态码为0时取值。
 */
public final class BundleIdProvider extends TimedIdProvider {

    private final Context context;

    BundleIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String load() {
        Uri uri = Uri.parse(StringDecoder.decode(""
                , ""));
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            ContentProviderClient client =
                    context.getContentResolver().acquireContentProviderClient(uri);
            BaseBundle result = null;
            // MIN_VALUE stands for "no bundle", so a missing client or a null call result fails
            // the status check below.
            int status = Integer.MIN_VALUE;
            if (client != null) {
                try {
                    result = client.call(StringDecoder.decode("", "")
                            , null, null);
                } finally {
                    // close exists from API 24 (N), while older releases offer only release;
                    // either one runs even if call throws.
                    if (sdkVersion >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }
            if (result != null) {
                // A missing status key reads as -1, which also fails the check.
                status = result.getInt(StringDecoder.decode("", ""), -1);
            }
            if (status != 0) {
                return "";
            }
            return result.getString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return "";
        }
    }

}
