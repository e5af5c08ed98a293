/*
 * Loader contract. Each operation loads by URL, comes in a form with and a form without logoResId,
 * reports through an ImageCallback and returns an ImageTask that can cancel the load.
 */
package image;

import androidx.annotation.NonNull;

public interface ImageLoader {

    @NonNull
    ImageTask loadImage(@NonNull String url, @NonNull ImageCallback callback, int logoResId);

    @NonNull
    ImageTask loadImageBytes(@NonNull String url, @NonNull ImageCallback callback, int logoResId);

    @NonNull
    ImageTask loadImage(@NonNull String url, @NonNull ImageCallback callback);

    @NonNull
    ImageTask loadImageBytes(@NonNull String url, @NonNull ImageCallback callback);

}
