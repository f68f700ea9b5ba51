/*
 * Computes the sun's azimuth and altitude with suncalc and maps them onto the sky card's 0–1 x and
 * y fractions; the last four CardPosition fields are passed as zero. The companion mappings are
 * shared with MoonPositionCalculator, so sun and moon use the same scale.
 */
package com.alvenix.helio.util.sun

import app.moon.phase.CardPosition
import com.alvenix.helio.domain.models.Coordinates
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import org.shredzone.commons.suncalc.SunPosition

/** Where the sun stands in the sky card at a given time and place. */
@Singleton
class SunPositionCalculator @Inject constructor() {
    fun calculate(time: ZonedDateTime, coords: Coordinates): CardPosition {
        val pos = SunPosition.compute().on(time).at(coords.latitude, coords.longitude).execute()
        return CardPosition(
            xFraction(pos.azimuth, coords.latitude),
            yFraction(pos.altitude),
            pos.altitude.toFloat(),
            pos.altitude > 0.0,
            0f,
            0f,
            0f,
            0f,
        )
    }

    companion object {
        /**
         * 0 in the east, 0.5 over the meridian on the equator side (south in the northern
         * hemisphere, north in the southern), 1 in the west. Azimuth is degrees from north.
         */
        fun xFraction(azimuthDeg: Double, latitude: Double): Float {
            // The southern branch mirrors azimuth so the east stays at 0: north (0°) gives (90 +
            // 450) % 360 − 90 = 90, so 0.5; east (90°) gives 0; west (270°) gives 1. In the north,
            // azimuth 180 gives 90, so 0.5, and azimuth 0 gives −90, clamped to 0.
            val fromEast = if (latitude >= 0.0) azimuthDeg - 90.0 else (90.0 - azimuthDeg + 450.0) % 360.0 - 90.0
            return (fromEast / 180.0).coerceIn(0.0, 1.0).toFloat()
        }

        /** 0 on the horizon (and below it), 1 at the zenith. */
        fun yFraction(altitudeDeg: Double): Float = (altitudeDeg / 90.0).coerceIn(0.0, 1.0).toFloat()
    }
}
