package app.datastore

import androidx.datastore.preferences.core.Preferences
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WeatherUpdateInterval
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Unlike the other mappers, this passes null through when unset instead of substituting a default.
 */
internal fun Flow<Preferences>.mapPreferenceToString(key: Preferences.Key<String>): Flow<String?> =
  map { prefs ->
    prefs[key] // Returns null if key is not set
  }

internal fun Flow<Preferences>.mapPreferenceToTemperatureUnit(key: Preferences.Key<String>) =
  map { prefs ->
    val stored = prefs[key] ?: "celsius"
    // A stored key matching no unit, for example a renamed one, falls back to CELSIUS instead of
    // failing the flow.
    TemperatureUnit.all.firstOrNull { it.key == stored } ?: TemperatureUnit.CELSIUS
  }

/**
 * Defaults to false, unlike mapPreferenceToBoolean, which defaults to true.
 */
internal fun Flow<Preferences>.mapPreferenceToEastOnRight(key: Preferences.Key<Boolean>) =
    map { prefs -> prefs[key] ?: false }

/**
 * The stored string is passed through without checking it against a known set of formats.
 */
internal fun Flow<Preferences>.mapPreferenceToTimeFormat(key: Preferences.Key<String>) =
    map { prefs -> prefs[key] ?: "system" }

internal fun Flow<Preferences>.mapPreferenceToMeasurementSystem(key: Preferences.Key<String>) =
  map { prefs ->
    val stored = prefs[key] ?: "metric"
    MeasurementSystem.all.firstOrNull { it.key == stored } ?: MeasurementSystem.METRIC
  }

internal fun Flow<Preferences>.mapPreferenceToCoordinates(
    latKey: Preferences.Key<Double>,
    lonKey: Preferences.Key<Double>,
    timestampKey: Preferences.Key<Long>,
) =
  map { prefs ->
    val lat = prefs[latKey]
    val lng = prefs[lonKey]
    val timestamp = prefs[timestampKey]

    // All three keys must be present. Any partial save yields null.
    if (lat == null || lng == null || timestamp == null) {
      null // Missing data
    } else {
      try {
        // If Coordinates rejects the values, the error is logged and null is emitted, so the flow
        // keeps running.
        Coordinates(lat = lat, lon = lng, timeStamp = timestamp)
      } catch (e: IllegalArgumentException) {
        Timber.w(e, "Invalid saved coordinates: lat=$lat, lon=$lng")
        null // Invalid coordinate range
      }
    }
  }

internal fun Flow<Preferences>.mapPreferenceToLocationType(key: Preferences.Key<String>) =
  map { prefs ->
    val stored = prefs[key] ?: "auto"
    LocationType.all.firstOrNull { it.key == stored } ?: LocationType.AUTO
  }

internal fun Flow<Preferences>.mapPreferenceToManualLocation(
  cityKey: Preferences.Key<String>,
  latKey: Preferences.Key<Double>,
  lonKey: Preferences.Key<Double>,
) = map { prefs ->
  val city = prefs[cityKey]
  val lat = prefs[latKey]
  val lon = prefs[lonKey]
  if (city != null && lat != null && lon != null) {
    try {
      // The timestamp is not stored. Each emission stamps the current time.
      ManualLocation(
        cityName = city,
        coordinates = Coordinates(lat = lat, lon = lon, timeStamp = System.currentTimeMillis()),
      )
    } catch (e: IllegalArgumentException) {
      // Out-of-range stored values give null here without logging.
      null
    }
  } else {
    null
  }
}

/** An unset or unknown stored value resolves to [WeatherUpdateInterval.DEFAULT]. */
internal fun Flow<Preferences>.mapPreferenceToWeatherUpdateInterval(key: Preferences.Key<String>) =
  map { prefs ->
    val stored = prefs[key] ?: WeatherUpdateInterval.DEFAULT.key
    WeatherUpdateInterval.all.firstOrNull { it.key == stored } ?: WeatherUpdateInterval.DEFAULT
  }
