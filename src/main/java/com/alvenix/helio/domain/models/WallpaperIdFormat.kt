package com.alvenix.helio.domain.models

/**
 * Helper to create and parse wallpaper image IDs.
 *
 * Format:
 * - Builtin wallpapers: "builtin:{resourceName}"
 * - Custom wallpapers: "custom:{uuid}"
 *
 * This format encodes both the wallpaper type (builtin vs custom) and the unique identifier directly
 * in the ID string.
 */
object WallpaperIdFormat {
    /**
     * The prefixes differ in their first character, so an ID matches at most one of isBuiltin and
     * isCustom; matching is case-sensitive.
     */
    const val PREFIX_BUILTIN = "builtin:"
    const val PREFIX_CUSTOM = "custom:"

    /**
     * Creates an ID for a builtin wallpaper.
     *
     * @param resourceName The name of the resource
     * @return The formatted ID
     */
    fun builtin(resourceName: String): String = "$PREFIX_BUILTIN$resourceName"

    /**
     * Creates an ID for a custom wallpaper.
     *
     * @param uuid The unique identifier of the custom wallpaper
     * @return The formatted ID
     */
    fun custom(uuid: String): String = "$PREFIX_CUSTOM$uuid"

    /** Checks if the ID represents a builtin wallpaper. */
    fun isBuiltin(id: String): Boolean = id.startsWith(PREFIX_BUILTIN)

    /** Checks if the ID represents a custom wallpaper. */
    fun isCustom(id: String): Boolean = id.startsWith(PREFIX_CUSTOM)

    /**
     * Extracts the resource name from a builtin ID.
     *
     * @param id The formatted ID
     * @return The resource name or null if not a builtin ID
     */
    fun extractBuiltinName(id: String): String? =
        if (isBuiltin(id)) {
            // A bare "builtin:" gives null, not an empty name. The prefix is removed once, so
            // "builtin:a:b" gives "a:b".
            id.removePrefix(PREFIX_BUILTIN).takeIf { it.isNotEmpty() }
        } else {
            null
        }

    /**
     * Extracts the UUID from a custom ID.
     *
     * @param id The formatted ID
     * @return The UUID or null if not a custom ID
     */
    fun extractCustomUuid(id: String): String? =
        if (isCustom(id)) {
            // Same rule: "custom:" alone gives null, so custom("") builds an ID whose UUID cannot
            // be extracted.
            id.removePrefix(PREFIX_CUSTOM).takeIf { it.isNotEmpty() }
        } else {
            null
        }
}
