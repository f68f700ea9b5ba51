/*
 * Shared default text style settings where nothing is specified.
 */
package app.text.style;

import values.UnspecifiedValues;

/**
 * Represents defaults for text styling.
 */
public abstract class TextStyleDefaults {
    /**
     * Five fields start as UnspecifiedValues.unspecified and the trailing flag as false.
     */
    public static final StyleSettings defaults = new StyleSettings(UnspecifiedValues.unspecified,
        UnspecifiedValues.unspecified,
        UnspecifiedValues.unspecified,
        UnspecifiedValues.unspecified,
        UnspecifiedValues.unspecified,
        false);
}
