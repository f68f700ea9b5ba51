/*
 * Builds a MoonData for the current instant in three steps: an illumination snapshot, an optional
 * rise/set pair, then the phase enum and a whole percentage. Each step that can throw is caught
 * and logged with a fallback value. As a result, invoke returns a value instead of propagating the
 * exception, even when rise and set come back null.
 */
package com.alvenix.helio.domain.usecases

import app.moon.phase.IlluminationSnapshot
import app.moon.phase.MoonRiseSet

import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.MoonData
import com.alvenix.helio.domain.models.MoonPhase
import com.alvenix.helio.util.moon.MoonPositionCalculator
import com.alvenix.helio.util.moon.MoonTimesCalculator

import javax.inject.Inject

import kotlin.math.roundToInt

import org.shredzone.commons.suncalc.MoonIllumination
import com.alvenix.helio.util.time.TimeProvider

import timber.log.Timber

/**
 * Calcola `MoonData` su richiesta: fase e illuminazione via `MoonIllumination`,
 * sorgere/tramonto via `MoonTimesCalculator`. Senza `Coordinates` rise/set sono null ma
 * fase + illuminazione restano valorizzati.
 */
class ComputeMoonPhaseUseCase @Inject constructor(
    private val timeProvider: TimeProvider,
    moonPositionCalculator: MoonPositionCalculator,
    private val moonTimesCalculator: MoonTimesCalculator,
) {
    operator fun invoke(coordinates: Coordinates?): MoonData {
        // The zoned instant feeds only the illumination step, while rise/set asks the provider
        // separately for its local date and zone.
        val now = timeProvider.now().atZone(timeProvider.zoneId())
        val snap = try {
            val illumination = MoonIllumination.compute().on(now).execute()
            // Fraction is clamped to 0..1 here, while phase is passed through unchanged and mapped
            // later by MoonPhase.fromPhaseDeg.
            IlluminationSnapshot(
                illumination.fraction.toFloat().coerceIn(0f, 1f),
                illumination.phase.toFloat(),
            )
        } catch (e: Exception) {
            Timber.w(e, "MoonIllumination.compute failed for time=$now")
            IlluminationSnapshot.defaultSnapshot
        }
        val rs = if (coordinates != null) {
            val date = timeProvider.localDate()
            val zone = timeProvider.zoneId()
            val latitude = coordinates.latitude
            val longitude = coordinates.longitude
            try {
                moonTimesCalculator.calculate(date, zone, latitude, longitude)
            } catch (e: Exception) {
                Timber.w(e, "MoonTimes.compute failed for lat=$latitude, lon=$longitude, date=$date")
                MoonRiseSet(null, null)
            }
        } else {
            MoonRiseSet(null, null)
        }
        // Illumination becomes an integer percentage: a fraction of 0.456 gives 45.6, which rounds
        // to 46, and the final clamp keeps the value within 0..100.
        return MoonData(
            MoonPhase.fromPhaseDeg(snap.phaseDeg),
            (snap.fraction * 100f).roundToInt().coerceIn(0, 100),
            rs.rise,
            rs.set,
        )
    }
}
