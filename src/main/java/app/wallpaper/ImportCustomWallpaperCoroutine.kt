/*
 * Imports a picked image as a custom wallpaper and returns the new picture's uuid. The function
 * checks the byte size, reads the dimensions, picks a sample size, decodes, writes a JPEG under
 * filesDir/wallpapers, and then records the id in the slot's preferences. Each failure is thrown
 * as a named exception, and the outer runCatching turns it into a failed Result. If the preference
 * writes fail, the saved file is deleted again.
 */
package app.wallpaper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.alvenix.helio.data.wallpaper.WallpaperRepositoryImpl
import com.alvenix.helio.domain.models.WallpaperIdFormat
import com.alvenix.helio.domain.models.WallpaperSlot
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Copies the image at [uri] into the app's `wallpapers` folder as a downsampled JPEG and adds it
 * to the custom wallpapers of [slot]. Gives the new picture's uuid; any failure is returned as a
 * failed [Result] (a WallpaperImportException names its message).
 */
internal suspend fun importCustomWallpaper(
    repo: WallpaperRepositoryImpl,
    uri: Uri,
    slot: WallpaperSlot,
): Result<String> = runCatching {
    val sourceUri = uri
    val context = repo.context

    val sourceBytes = context.contentResolver
        .openAssetFileDescriptor(sourceUri, "r")
        ?.use { it.length }
        ?: -1L
    // A length of -1 (no descriptor or unknown length) or 0 passes this check, so only files known
    // to exceed 5_242_880 bytes are rejected before decoding.
    if (sourceBytes !in 1..5_242_880L) {
        if (sourceBytes > 5_242_880L) throw ImageTooLargeException
    }

    // Read only the dimensions first, without loading the bitmap.
    val boundsOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    val boundsInput = context.contentResolver.openInputStream(sourceUri)
        ?: throw MissingInputStreamException
    boundsInput.use { input ->
        BitmapFactory.decodeStream(input, null, boundsOptions)
    }

    val srcWidth = boundsOptions.outWidth
    val srcHeight = boundsOptions.outHeight
    // BitmapFactory leaves these non-positive when the stream is not a decodable image.
    if (srcWidth <= 0 || srcHeight <= 0) throw InvalidImageSizeException

    // Largest power of two that keeps the decoded image at least 1920 x 1080.
    var sampleSize = 1
    // Example: 8000x6000 halves to 4000x3000 and then 2000x1500, so sampleSize is 4. A portrait
    // 3000x4000 stops at once because 1500 < 1920, so it keeps sampleSize 1.
    var thresholdWidth = srcWidth
    var thresholdHeight = srcHeight
    while (thresholdWidth / 2 >= 1920 &&
        thresholdHeight / 2 >= 1080
    ) {
        sampleSize *= 2
        thresholdWidth /= 2
        thresholdHeight /= 2
    }

    val decodeOptions = BitmapFactory.Options().apply {
        inSampleSize = sampleSize
        inPreferredConfig = Bitmap.Config.ARGB_8888
    }

    // A null stream also yields a null bitmap and ends in DecodeFailedException below.
    // OutOfMemoryError is logged and rethrown as a named exception.
    val bitmap = try {
        context.contentResolver.openInputStream(sourceUri)?.use { input ->
            BitmapFactory.decodeStream(input, null, decodeOptions)
        }
    } catch (e: OutOfMemoryError) {
        Timber.w(e, "OOM while decoding imported wallpaper from $sourceUri")
        throw OutOfMemoryDecodeException
    }
    if (bitmap == null) throw DecodeFailedException

    val id = UUID.randomUUID().toString()
    val destinationDirectory = context.filesDir.resolve("wallpapers").also { it.mkdirs() }
    val destination = destinationDirectory.resolve("$id.jpg")
    try {
        FileOutputStream(destination).use { output ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output)) {
                throw BitmapSaveException
            }
        }
    } catch (e: IOException) {
        Timber.e(e, "Failed to save imported wallpaper to ${destination.absolutePath}")
        if (destination.exists()) destination.delete()
        throw BitmapSaveException
    } finally {
        // Frees the bitmap's pixels in every outcome once the decode has succeeded.
        bitmap.recycle()
    }
    // Reads the slot's value once and writes it back extended with the new custom id. If either
    // write fails, the JPEG is removed so no unlisted file stays behind.
    val current = repo.appPreferences.observeWallpaperSlot(slot).first()
    if (!runCatching {
            repo.appPreferences
                .setWallpaperSlot(slot, current + WallpaperIdFormat.custom(id))
            repo.setCustomListed(slot, id, true)
        }.isSuccess
    ) {
        if (destination.exists()) destination.delete()
        throw BitmapSaveException
    }

    id
}
