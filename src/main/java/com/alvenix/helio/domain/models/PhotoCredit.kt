package com.alvenix.helio.domain.models

/**
 * Photographer credit for a wallpaper.
 *
 * @param author Name of the photographer
 * @param url URL for the credit
 */
data class PhotoCredit(
    val author: String,
    val url: String,
)
