package com.alvenix.helio.domain.models

import java.io.File

/** Represents a wallpaper inside a category (either built-in resource or custom file). */
sealed interface WallpaperImage {
    val id: String

    data class Builtin(
        val resId: Int,
        /** The resource name (used to build the "builtin:resourceName" ID) */
        val resourceName:
            String,
    ) : WallpaperImage {
        /**
         * The ID is rebuilt on each read from resourceName, not resId.
         */
        override val id: String
            get() =
                com.alvenix.helio.domain.models.WallpaperIdFormat
                    .builtin(resourceName)
    }

    data class Custom(
        /** The custom wallpaper UUID. */
        val uuid: String,
        val file: File,
    ) : WallpaperImage {
        /**
         * The ID depends only on uuid; file is not part of it.
         */
        override val id: String
            get() =
                com.alvenix.helio.domain.models.WallpaperIdFormat
                    .custom(uuid)
    }
}
