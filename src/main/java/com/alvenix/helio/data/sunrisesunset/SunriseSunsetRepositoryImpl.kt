/*
 * Computes local sunrise, sunset and day length from a date, a position and a time zone using
 * standard solar-position equations. The date is turned into Julian centuries since J2000. These
 * give the Sun's mean longitude, anomaly and orbital eccentricity, which yield the equation of
 * time and so solar noon in local minutes. They also give the declination, which with the latitude
 * gives the sunrise hour angle. SolarCalculator supplies the obliquity and turns minutes into
 * times.
 */
package com.alvenix.helio.data.sunrisesunset

import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.SunTimes
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan
import timber.log.Timber

@Singleton
class SunriseSunsetRepositoryImpl @Inject constructor() : SunriseSunsetRepository {

    // Returns null during polar day or polar night
    override fun calculateSunTimes(date: LocalDate, coordinates: Coordinates, zoneId: ZoneId): SunTimes? {
        Timber.v("Calculating sun times for date=$date, lat=${coordinates.latitude}, lon=${coordinates.longitude}, zone=$zoneId")

        val year = date.year
        val month = date.monthValue
        val day = date.dayOfMonth

        // Integer Julian Day Number: 2000-01-01 gives a=1, y=6799, m=10 and jdn=2451545, so n is 0
        // on that date.
        val a = (14 - month) / 12
        val y = year + 4800 - a
        val m = month + 12 * a - 3
        val jdn = day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045
        val n = (jdn - 0.0 - 2_451_545.0) / 36525

        // --- solar noon ---

        val lng = coordinates.longitude
        val epson = SolarCalculator.getMeanObliquity(n)
        // Kotlin's % keeps the sign of the dividend, so dates early enough give a negative l0,
        // which the next line shifts into 0..360.
        val l0 = (280.46646 + n * (36000.76983 + 0.0003032 * n)) % 360

        val l0Norm = if (l0 < 0) l0 + 360 else l0
        val e = 0.016708634 - n * (0.000042037 + 0.0000001267 * n)
        val mo = 357.52911 + n * (35999.05029 - 0.0001537 * n)
        val y2 = tan(Math.toRadians(epson) / 2).pow(2)

        val l0rad = Math.toRadians(l0Norm)
        val morad = Math.toRadians(mo)

        val eqTime = 4 * Math.toDegrees(
            y2 * sin(2 * l0rad) - 2 * e * sin(morad) + 4 * e * y2 * sin(morad) * cos(2 * l0rad) -
                    0.5 * y2 * y2 * sin(4 * l0rad) - 1.25 * e * e * sin(2 * morad)
        )

        // The offset is read at the start of the local day, so a DST change later that day does
        // not move the results.
        val offsetSecs = zoneId.rules.getOffset(date.atStartOfDay(zoneId).toInstant()).totalSeconds

        // Minutes after local midnight, at 4 minutes per degree of longitude: lng=15, eqTime=0 and
        // an offset of 3600 s give 720-60+60=720, i.e. 12:00.
        val solarNoon = 720 - (4 * lng) - eqTime + offsetSecs / 60.0

        // --- hour angle ---

        val ssol = Math.toRadians(l0Norm +
                ((1.914602 - (0.004817 + 0.000014 * n) * n) * sin(morad) +
                        (0.019993 - 0.000101 * n) * sin(2 * morad) +
                        0.000289 * sin(3 * morad)) - 0.00569 -
                0.00478 * sin(Math.toRadians(125.04 - 1934.136 * n)))

        val decl = Math.toDegrees(
            asin(sin(Math.toRadians(epson)) * sin(ssol))
        )

        val latRad = Math.toRadians(coordinates.latitude)
        val declRad = Math.toRadians(decl)
        // The zenith of 90.833° allows for refraction and the Sun's radius.
        val cosH = (cos(Math.toRadians(90.833)) / (cos(latRad) * cos(declRad))) - tan(latRad) * tan(declRad)

        // A |cosH| above 1 means the Sun never reaches that altitude on this day, so there is no
        // sunrise or sunset.
        val hourAngle = if (abs(cosH) > 1) {
            null
        } else {
            Math.toDegrees(acos(cosH))
        }

        if (hourAngle == null) {
            Timber.d("Polar day/night detected for lat=${coordinates.latitude}")
        }


        val sunrise = if (hourAngle == null) {
            null
        } else {
            SolarCalculator.toLocalTime(solarNoon - 4 * hourAngle)
        }

        val sunset = if (hourAngle == null) {
            null
        } else {
            SolarCalculator.toLocalTime(solarNoon + 4 * hourAngle)
        }

        val duration = if (hourAngle == null) {
            null
        } else {
            // Works out to 8·hourAngle minutes, truncated to whole seconds: an hourAngle of 90
            // gives 12 h.
            Duration.ofSeconds((((solarNoon + 4 * hourAngle) - (solarNoon - 4 * hourAngle)) * 60).toLong())
        }


        if (hourAngle == null) {
            return null
        }

        Timber.v("Sun times calculated: sunrise=$sunrise, sunset=$sunset, dayLength=${duration?.toHours()}h${duration?.toMinutesPart()}m")
        return SunTimes(
            sunrise!!,
            sunset!!,
            duration!!
        )
    }
}
