/*
 * Averages Rec. 601 luma over every pixel of a bitmap on a 0 to 255 scale, ignoring alpha.
 */
package backdrop;

import android.graphics.Bitmap;

public abstract class BitmapBrightness {
    public static float averageLuminance(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        // Stride equals width, so rows are packed contiguously into the array.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        double totalLuminance = 0.0;

        for (int i = 0; i < pixelCount; i++) {
            int color = pixels[i];
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;

            // Rec. 601 luma weights
            totalLuminance += (0.299 * r) + (0.587 * g) + (0.114 * b);
        }

        // A bitmap with no pixels yields NaN, since 0.0 / 0 is NaN.
        return (float) (totalLuminance / pixelCount);
    }
}
