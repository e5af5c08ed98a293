/*
 * Queries a content provider with one selection argument and returns the string in a named column
 * of the first row. It returns an empty string when the cursor is null, the column is absent or
 * anything throws.
 */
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
            Uri uri = Uri.parse(StringDecoder.decode("", ""));
            Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{
                    StringDecoder.decode("", "")
            }, null);
            if (cursor == null) {
                return "";
            }
            try {
                // The return value is not checked: on an empty cursor, getString throws and the
                // outer catch returns an empty string.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(""
                        , ""));
                String id = "";
                if (columnIndex >= 0) {
                    id = cursor.getString(columnIndex);
                }
                return id;
            } finally {
                // Runs after the return value has been computed, so the cursor is closed on
                // success and failure alike.
                cursor.close();
            }
        } catch (Throwable unused) {
            return "";
        }
    }

}
