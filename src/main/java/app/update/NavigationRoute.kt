package app.update

/** The update card the main screen shows: none, a chip (ChipState) or a banner (BannerState). */
interface NavigationRoute

/** No update card. */
object ScreenInsetsDefaults : NavigationRoute
