/*
 * Static helpers that pass a URL, a callback and a logoResId to a given ImageLoader and return its
 * ImageTask unchanged.
 */
package image;

import androidx.annotation.NonNull;

public final class ImageLoaders {

    /**
     * imageLoader has no NonNull annotation but is dereferenced directly, so passing null throws a
     * NullPointerException.
     */
    @NonNull
    public static ImageTask loadImageWith(ImageLoader imageLoader,
                                          @NonNull final String imageUrl,
                                          @NonNull final ImageCallback callback,
                                          int logoResId) {
        return imageLoader.loadImage(imageUrl, callback, logoResId);
    }


    /**
     * Same as loadImageWith, but calls loadImageBytes instead.
     */
    @NonNull
    public static ImageTask loadImageBytesWith(ImageLoader imageLoader,
                                               @NonNull final String imageUrl,
                                               @NonNull final ImageCallback callback,
                                               int logoResId) {
        return imageLoader.loadImageBytes(imageUrl, callback, logoResId);
    }

}
