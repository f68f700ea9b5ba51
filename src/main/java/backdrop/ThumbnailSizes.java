package backdrop;

import androidx.compose.ui.unit.Dp;

public abstract class ThumbnailSizes {
    /**
     * Holds 180 dp as the raw float that backs a Dp.
     */
    public static final float thumbnailSize = Dp.constructor_impl(180);
}
