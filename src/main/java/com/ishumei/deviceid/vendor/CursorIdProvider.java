package com.ishumei.deviceid.vendor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import strings.StringDecoder;

/**
 * 通过 ContentProvider 查询读取设备ID。
 */
public final class CursorIdProvider extends TimedIdProvider {

    private Context context;

    CursorIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String load() {
        try {
            Uri parse = Uri.parse(StringDecoder.decode("", ""));
            Cursor query = context.getContentResolver().query(parse, null, null, new String[]{
                    StringDecoder.decode("", "")
            }, null);
            if (query == null) {
                return "";
            }
            try {
                query.moveToFirst();
                int columnIndex = query.getColumnIndex(StringDecoder.decode(""
                        , ""));
                String str = "";
                if (columnIndex >= 0) {
                    str = query.getString(columnIndex);
                }
                return str;
            } finally {
                query.close();
            }
        } catch (Throwable unused) {
            return "";
        }
    }

}
