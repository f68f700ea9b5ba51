/*
 * Default factories that throw IllegalStateException through error(), so any theme value read
 * without being provided fails at once instead of falling back.
 */
package app.theme

internal object CompositionLocalDefaults {

    fun colorsDefaultFactory(): HelioColors {
        error("No HelioColors provided")
    }

    fun typographyDefaultFactory(): HelioTypography {
        error("No HelioTypography provided")
    }

    fun alertSeverityColorsDefaultFactory(): Nothing {
        error("AlertSeverityColors not provided. Wrap content in AlertSeverityColorsProvider.")
    }
}
