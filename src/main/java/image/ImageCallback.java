/*
 * Callback base for image loads. Its methods are empty by default, so subclasses override only
 * what they need, and both are marked for the UI thread.
 */
package image;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public class ImageCallback {

    @UiThread
    public void onLoadStarted() {

    }

    @UiThread
    public void onImageLoaded(@NonNull ImageResult imageResult) {

    }

}
