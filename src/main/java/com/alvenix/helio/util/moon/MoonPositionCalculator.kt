/*
 * Computes the moon's position and illumination for one time and place with suncalc, then maps
 * azimuth and altitude onto the sky card through SunPositionCalculator's helpers so sun and moon
 * share one scale. The CardPosition also carries the raw altitude, an above-horizon flag, and the
 * lit fraction, phase, limb angle and parallactic angle as floats.
 */
package com.alvenix.helio.util.moon

import app.moon.phase.CardPosition
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.util.sun.SunPositionCalculator
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import org.shredzone.commons.suncalc.MoonIllumination
import org.shredzone.commons.suncalc.MoonPosition

/** Where the moon stands in the sky card, with its lit fraction and the angles of its bright limb. */
@Singleton
class MoonPositionCalculator @Inject constructor() {
    fun calculate(time: ZonedDateTime, coords: Coordinates): CardPosition {
        // Position and illumination take the same time and coordinates, so both describe one
        // instant.
        val pos = MoonPosition.compute().on(time).at(coords.latitude, coords.longitude).execute()
        val illumination = MoonIllumination.compute().on(time).at(coords.latitude, coords.longitude).execute()
        return CardPosition(
            SunPositionCalculator.xFraction(pos.azimuth, coords.latitude),
            SunPositionCalculator.yFraction(pos.altitude),
            pos.altitude.toFloat(),
            pos.altitude > 0.0,
            illumination.fraction.toFloat(),
            illumination.phase.toFloat(),
            illumination.angle.toFloat(),
            pos.parallacticAngle.toFloat(),
        )
    }
}
