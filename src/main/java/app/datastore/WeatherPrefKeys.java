/*
 * Defines the typed DataStore preference keys for cached weather data, one static constant per
 * stored field. The type parameter of each key fixes what may be stored under it: Float for the
 * measurements, Integer for the codes, wind direction and humidity, Long for the two time values,
 * Double for the coordinates, Boolean for day or night, and String for the forecast.
 */
package app.datastore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Abstract with only static members, so it is never instantiated and serves only as a holder for
 * these keys.
 */
public abstract class WeatherPrefKeys {
    public static final Preferences.Key<Float> apparentTemperature;
    public static final Preferences.Key<Integer> code;
    public static final Preferences.Key<String> forecastJson;
    public static final Preferences.Key<Boolean> isDay;
    public static final Preferences.Key<Double> latitude;
    public static final Preferences.Key<Double> longitude;
    public static final Preferences.Key<Float> precipitation;
    public static final Preferences.Key<Float> pressure;
    public static final Preferences.Key<Float> temperature;
    public static final Preferences.Key<Long> timestamp;
    public static final Preferences.Key<Float> uvIndex;
    public static final Preferences.Key<Long> updatedAt;
    public static final Preferences.Key<Float> wind;
    public static final Preferences.Key<Integer> windDirection;
    public static final Preferences.Key<Float> windGusts;
    /**
     * Built in its own field initializer, which Java runs before the static block below because it
     * comes first in the source.
     */
    public static final Preferences.Key<Integer> humidity = PreferencesKeys.intKey("weather_humidity");
    static {
        // The key names are the strings actually stored on disk, so renaming one would leave
        // earlier saved values under the old name, where this key no longer reads them.
        temperature = PreferencesKeys.floatKey("weather_temperature");
        apparentTemperature = PreferencesKeys.floatKey("weather_apparent_temperature");
        pressure = PreferencesKeys.floatKey("weather_pressure");
        code = PreferencesKeys.intKey("weather_code");
        wind = PreferencesKeys.floatKey("weather_wind");
        windGusts = PreferencesKeys.floatKey("weather_wind_gusts");
        windDirection = PreferencesKeys.intKey("weather_wind_direction");
        precipitation = PreferencesKeys.floatKey("weather_precipitation");
        uvIndex = PreferencesKeys.floatKey("weather_uv_index");
        isDay = PreferencesKeys.booleanKey("weather_is_day");
        timestamp = PreferencesKeys.longKey("weather_timestamp");
        updatedAt = PreferencesKeys.longKey("weather_updated_at");
        // The coordinates use double keys, so they keep full double precision rather than being
        // narrowed to float.
        latitude = PreferencesKeys.doubleKey("weather_latitude");
        longitude = PreferencesKeys.doubleKey("weather_longitude");
        // This key name lacks the weather_ prefix that every other key here carries.
        forecastJson = PreferencesKeys.stringKey("forecast_json");
    }
}
