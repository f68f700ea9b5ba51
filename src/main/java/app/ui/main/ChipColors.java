/*
 * Holds a background and a border color as packed Compose Color longs and gives the pair value
 * equality through the Color helpers.
 */
package app.ui.main;

import androidx.compose.ui.graphics.Color;

public final class ChipColors {
    public final long background;
    public final long border;

    public ChipColors(long background, long border) {
        this.background = background;
        this.border = border;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChipColors)) return false;
        ChipColors chipColors = (ChipColors) other;
        if (!Color.equals_impl0(background, chipColors.background)) return false;
        if (!Color.equals_impl0(border, chipColors.border)) return false;
        return true;
    }

    /**
     * Computes 31 times the background hash plus the border hash; hashes of 2 and 5 give 67, so
     * equal pairs hash alike.
     */
    public int hashCode() {
        int result = Color.hashCode_impl(background) * 31;
        return result + Color.hashCode_impl(border);
    }

    public String toString() {
        return "ChipColors(bg=" + Color.toString_impl(background) + ", border=" + Color.toString_impl(border) + ")";
    }
}
