package com.alvenix.helio.data.sunrisesunset

import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.SunTimes
import java.time.LocalDate
import java.time.ZoneId

/** Sunrise, sunset and day length computed on the device (SunriseSunsetRepositoryImpl). */
interface SunriseSunsetRepository {
    /** Null during polar day or polar night. */
    fun calculateSunTimes(date: LocalDate, coordinates: Coordinates, zoneId: ZoneId): SunTimes?
}
