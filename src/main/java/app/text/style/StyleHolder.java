/*
 * TextStyleBase subclass that holds one final style reference.
 */
package app.text.style;

public final class StyleHolder extends TextStyleBase {
    public final androidx.compose.ui.text.e_2 style;

    public StyleHolder(androidx.compose.ui.text.e_2 style) {
        this.style = style;
    }
}
