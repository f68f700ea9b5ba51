/*
 * Turns one Preferences snapshot into a single typed setting, with kind choosing which keys are
 * read and which mapper runs. Each mapper puts in a default when a key is missing. Enum-like
 * settings match the stored string against the type's all list, so an unknown string also falls
 * back to a default. The two location mappers return null instead of a default.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WeatherUpdateInterval
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Maps each [Preferences] emission to one setting, chosen by [kind], and passes it on to
 * [downstream]: 0 language code, 1 temperature unit, 2 east-on-right, 3 time format, 4 measurement
 * system, 5 saved coordinates (location store), 6 location type, 7 manual location, 8 weather
 * update interval. FlowMapper builds kinds 5 to 8.
 */
class SettingsFlowMapper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

  /**
   * Only Preferences snapshots are expected; any other value fails the cast with
   * ClassCastException before anything is emitted.
   */
  override suspend fun emit(value: Any?) {
    val prefs = value as Preferences
    downstream.emit(
      when (kind) {
        0 -> mapPreferenceToString(prefs, PreferenceKeys.languageCode)
        1 -> mapPreferenceToTemperatureUnit(prefs, PreferenceKeys.temperatureUnit)
        2 -> mapPreferenceToEastOnRight(prefs, PreferenceKeys.eastOnRight)
        3 -> mapPreferenceToTimeFormat(prefs, PreferenceKeys.timeFormat)
        4 -> mapPreferenceToMeasurementSystem(prefs, PreferenceKeys.measurementSystem)
        // The coordinates come from LocationPreferenceKeys, while every other kind reads
        // PreferenceKeys.
        5 -> mapPreferenceToCoordinates(
          prefs,
          LocationPreferenceKeys.latitudeKey,
          LocationPreferenceKeys.longitudeKey,
          LocationPreferenceKeys.coordinatesTimestampKey,
        )
        6 -> mapPreferenceToLocationType(prefs, PreferenceKeys.locationType)
        7 -> mapPreferenceToManualLocation(
          prefs,
          PreferenceKeys.manualLocationCity,
          PreferenceKeys.manualLocationLat,
          PreferenceKeys.manualLocationLon,
        )
        else -> mapPreferenceToWeatherUpdateInterval(prefs, PreferenceKeys.weatherUpdateInterval)
      }
    )
  }
}

/**
 * An unset language code reads as "", which stands for following the system language.
 */
private fun mapPreferenceToString(prefs: Preferences, key: Preferences.Key<String>): String =
  run {
    prefs[key] ?: ""
  }

private fun mapPreferenceToTemperatureUnit(prefs: Preferences, key: Preferences.Key<String>) =
  run {
    val stored = prefs[key] ?: "celsius"
    // Matching compares value strings, so a stored string that no entry of TemperatureUnit.all
    // carries yields CELSIUS.
    TemperatureUnit.all.firstOrNull { it.value == stored } ?: TemperatureUnit.CELSIUS
  }

private fun mapPreferenceToEastOnRight(prefs: Preferences, key: Preferences.Key<Boolean>) =
    run { prefs[key] ?: false }

private fun mapPreferenceToTimeFormat(prefs: Preferences, key: Preferences.Key<String>) =
    run { prefs[key] ?: "system" }

private fun mapPreferenceToMeasurementSystem(prefs: Preferences, key: Preferences.Key<String>) =
  run {
    val stored = prefs[key] ?: "metric"
    // As with temperature, a stored value that no MeasurementSystem entry matches falls back to
    // METRIC.
    MeasurementSystem.all.firstOrNull { it.value == stored } ?: MeasurementSystem.METRIC
  }

private fun mapPreferenceToCoordinates(prefs: Preferences, latKey: Preferences.Key<Double>,
    lonKey: Preferences.Key<Double>,
    timestampKey: Preferences.Key<Long>,
) =
  run {
    val lat = prefs[latKey]
    val lng = prefs[lonKey]
    val timestamp = prefs[timestampKey]

    // All three keys are needed, so a partly written location yields null instead of a partial
    // Coordinates.
    if (lat == null || lng == null || timestamp == null) {
      null // Missing data
    } else {
      try {
        // If Coordinates rejects the stored values with IllegalArgumentException, the error is
        // logged and mapped to null, so one bad stored pair does not fail the flow.
        Coordinates(latitude = lat, longitude = lng, timestamp = timestamp)
      } catch (e: IllegalArgumentException) {
        Timber.w(e, "Invalid saved coordinates: lat=$lat, lon=$lng")
        null // Invalid coordinate range
      }
    }
  }

private fun mapPreferenceToLocationType(prefs: Preferences, key: Preferences.Key<String>) =
  run {
    val stored = prefs[key] ?: "auto"
    // An unset or unmatched location type resolves to AUTO.
    LocationType.all.firstOrNull { it.value == stored } ?: LocationType.AUTO
  }

private fun mapPreferenceToManualLocation(prefs: Preferences, cityKey: Preferences.Key<String>,
  latKey: Preferences.Key<Double>,
  lonKey: Preferences.Key<Double>,
) = run {
  val city = prefs[cityKey]
  val lat = prefs[latKey]
  val lon = prefs[lonKey]
  // City, latitude and longitude must all be present; if any one is missing the result is null.
  if (city != null && lat != null && lon != null) {
    try {
      ManualLocation(
        cityName = city,
        coordinates = Coordinates(latitude = lat, longitude = lon, timestamp = System.currentTimeMillis()),
      )
    } catch (e: IllegalArgumentException) {
      // Unlike the saved coordinates, a rejected manual location is dropped without logging.
      null
    }
  } else {
    null
  }
}

/** An unset or unknown stored value resolves to [WeatherUpdateInterval.DEFAULT]. */
private fun mapPreferenceToWeatherUpdateInterval(prefs: Preferences, key: Preferences.Key<String>) =
  run {
    // The fallback is DEFAULT's own value string, so the lookup below always finds an entry when
    // the key is unset.
    val stored = prefs[key] ?: WeatherUpdateInterval.DEFAULT.value
    WeatherUpdateInterval.all.firstOrNull { it.value == stored } ?: WeatherUpdateInterval.DEFAULT
  }
