/*
 * Four icon styles, each paired with the string it is persisted as; ALL lists them in declaration
 * order.
 */
package com.alvenix.helio.domain.models

/** Weather icon style; [value] is the string stored under icon_style. */
enum class IconStyle(@JvmField val value: String) {
    FILL("fill"),
    LINE("line"),
    TRANSPARENT("transparent"),
    MONO("mono");

    companion object {
        val ALL: List<IconStyle> = entries
    }
}
