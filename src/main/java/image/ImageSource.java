package image;

/** Where a loaded image came from. */
public enum ImageSource {
}
