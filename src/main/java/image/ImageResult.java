/*
 * Immutable result of an image load, holding a bitmap, optional raw bytes, an optional URI and the
 * ImageSource it came from. equals and hashCode use bitmap, source and uri, and ignore bytes.
 */
package image;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageResult {

    @NonNull
    private final Bitmap bitmap;
    @Nullable
    private final byte[] bytes;
    @Nullable
    private final Uri uri;
    @NonNull
    private final ImageSource source;

    public ImageResult(@NonNull Bitmap bitmap, @Nullable byte[] bytes, @Nullable Uri uri, @NonNull ImageSource source) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.bytes = bytes;
        this.source = source;
    }

    /**
     * Leaves bytes null, for results that carry no raw bytes.
     */
    public ImageResult(@NonNull Bitmap bitmap, @Nullable Uri uri, @NonNull ImageSource source) {
        this(bitmap, null, uri, source);
    }

    @NonNull
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Nullable
    public byte[] getBytes() {
        return bytes;
    }

    @Nullable
    public Uri getUri() {
        return uri;
    }

    @NonNull
    public ImageSource getSource() {
        return source;
    }

    /**
     * Bytes are ignored here. Two results with the same bitmap, source and uri are equal even when
     * one holds bytes and the other does not. Source is compared by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ImageResult imageResult = (ImageResult) o;

        if (!bitmap.equals(imageResult.getBitmap())) {
            return false;
        }
        if (source != imageResult.getSource()) {
            return false;
        }
        // A null uri equals only a null uri.
        return uri != null ? uri.equals(imageResult.getUri()) : imageResult.getUri() == null;

    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal results always get equal hash
        // codes. A null uri contributes 0.
        int result = bitmap.hashCode();
        result = 31 * result + source.hashCode();
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }
}
