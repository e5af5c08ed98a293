/*
 * Calls a content provider method through ContentResolver.call, with the URI, the method name and
 * the result key all produced by StringDecoder, and returns the string found in the answer Bundle
 * as load's result.
 */
package com.ishumei.deviceid.vendor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import strings.StringDecoder;

/**
 * 通过 ContentResolver.call 读取设备ID。
 */
public final class ResolverCallIdSource extends TimedIdProvider {
    private final Context context;

    ResolverCallIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String load() {
        try {
            Bundle result = context.getContentResolver().call(Uri.parse(StringDecoder.decode("", "")),
                    StringDecoder.decode("", ""), null, null);
            // A provider may answer without a Bundle. That case, a missing key, or any exception
            // such as an absent provider gives an empty string.
            if (result == null) {
                return "";
            }
            String id = result.getString(StringDecoder.decode("", ""));
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
