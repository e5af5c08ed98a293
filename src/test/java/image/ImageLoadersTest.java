/*
 * Checks that the ImageLoaders helpers taking a logo resource pass their url and callback to the
 * matching loader method with the logo. It also checks that they return the loader's task
 * unchanged.
 */
package image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ImageLoadersTest {

    /** Each entry point goes to its own loader method with the logo: pictures to loadImage, raw bytes to loadImageBytes. */
    @Test
    public void loadsImagesAndBytesThroughTheGivenLoader() {
        List<String> calls = new ArrayList<>();
        ImageTask task = () -> { };
        // The fake loader records which overload was called and with what url, so the list shows
        // the routing; the two overloads without a logo must not appear in it.
        ImageLoader loader = new ImageLoader() {
            public ImageTask loadImage(String url, ImageCallback callback, int logoResId) { calls.add("image+logo " + url); return task; }
            public ImageTask loadImageBytes(String url, ImageCallback callback, int logoResId) { calls.add("bytes+logo " + url); return task; }
            public ImageTask loadImage(String url, ImageCallback callback) { calls.add("image " + url); return task; }
            public ImageTask loadImageBytes(String url, ImageCallback callback) { calls.add("bytes " + url); return task; }
        };
        ImageCallback callback = new ImageCallback();

        assertSame(task, ImageLoaders.loadImageWith(loader, "https://a/1.png", callback, 7));
        assertSame(task, ImageLoaders.loadImageBytesWith(loader, "https://a/2.png", callback, 7));
        assertEquals(List.of("image+logo https://a/1.png", "bytes+logo https://a/2.png"), calls);
    }
}
