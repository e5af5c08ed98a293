/*
 * Handle that ImageLoader returns for one load, with cancel as its only operation.
 */
package image;

public interface ImageTask {

    void cancel();

}
