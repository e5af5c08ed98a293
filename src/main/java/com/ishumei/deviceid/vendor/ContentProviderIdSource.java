/*
 * Reads one identifier string from a content provider: it queries a provider URI through the
 * context's resolver, moves to the first row and returns the string in one named column. It
 * returns an empty string when there is no resolver or the query gives no cursor.
 */
package com.ishumei.deviceid.vendor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import strings.StringDecoder;

public final class ContentProviderIdSource extends TimedIdProvider {
    private Context context;

    ContentProviderIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String load() {
        Uri fetchUri = Uri.parse(
            StringDecoder.decode("", ""));
        ContentResolver resolver = this.context.getContentResolver();
        if (resolver == null) {
            return "";
        }
        Cursor fetchCursor = resolver.query(fetchUri, null, null, null, null);
        String identifier = "";
        if (fetchCursor != null) {
            try {
                fetchCursor.moveToNext();
                int columnIndex = fetchCursor.getColumnIndex(StringDecoder.decode("", ""));
                identifier = fetchCursor.getString(columnIndex);
            } finally {
                // Closing in finally releases the cursor even when reading the column throws; that
                // exception still reaches the caller.
                fetchCursor.close();
            }
        }
        return identifier;
    }
}
