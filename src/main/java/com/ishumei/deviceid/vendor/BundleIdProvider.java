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
        String string = "";
        Uri parse = Uri.parse(StringDecoder.decode(""
                , ""));
        try {
            int i = Build.VERSION.SDK_INT;
            ContentProviderClient acquireContentProviderClient =
                    context.getContentResolver().acquireContentProviderClient(parse);
            BaseBundle call = null;
            int i2 = Integer.MIN_VALUE;
            if (acquireContentProviderClient != null) {
                try {
                    call = acquireContentProviderClient.call(StringDecoder.decode("", "")
                            , null, null);
                } finally {
                    if (i >= 24) {
                        acquireContentProviderClient.close();
                    } else {
                        acquireContentProviderClient.release();
                    }
                }
            }
            if (call != null) {
                i2 = call.getInt(StringDecoder.decode("", ""), -1);
            }
            if (i2 != 0) {
                return "";
            }
            return call.getString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            return string;
        }
    }

}
