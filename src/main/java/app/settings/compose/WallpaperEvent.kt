package app.settings.compose

/**
 * What the wallpaper screen shows as a snackbar: an import error (ErrorStringRes) or a deleted
 * custom image that can still be restored (PendingDelete).
 */
interface WallpaperEvent
