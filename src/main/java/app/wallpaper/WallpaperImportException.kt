/*
 * Gives each way a wallpaper import can fail its own singleton exception carrying the string
 * resource to show. Several failures share one message, so code that needs the exact cause must
 * match on the object, not on resId. Each object is one shared instance, so its stack trace comes
 * from its first creation, not from each throw.
 */
package app.wallpaper

import com.alvenix.helio.R

/** A failed wallpaper import, with the message ([resId]) the wallpaper screen shows for it. */
open class WallpaperImportException(val resId: Int) : Exception()

/** The picture is larger than 5 MiB. */
object ImageTooLargeException : WallpaperImportException(R.string.wallpaper_import_error_too_large)

/** The picture could not be opened. */
object MissingInputStreamException : WallpaperImportException(R.string.wallpaper_import_error_generic)

/** The file is not a picture that can be decoded. */
object InvalidImageSizeException : WallpaperImportException(R.string.wallpaper_import_error_generic)

/** Decoding ran out of memory. */
object OutOfMemoryDecodeException : WallpaperImportException(R.string.wallpaper_import_error_too_large)

/**
 * Shows the generic import message.
 */
object DecodeFailedException : WallpaperImportException(R.string.wallpaper_import_error_generic)

/** The decoded picture could not be written or added to the slot. */
object BitmapSaveException : WallpaperImportException(R.string.wallpaper_import_error_save_failed)
