/*
 * Holds one shared thumbnail size constant, 180, as a float.
 */
package backdrop;

public abstract class ThumbnailSizes {
    public static final float thumbnailSize = 180f;
}
