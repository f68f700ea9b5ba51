/*
 * Holds the four preference keys that store a saved location: latitude and longitude as doubles,
 * the coordinate timestamp as a long, and the city name as a string.
 */
package app.datastore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class LocationPreferenceKeys {
  public static final Preferences.Key<Double> latitudeKey =
      PreferencesKeys.doubleKey("latitude");
  public static final Preferences.Key<Double> longitudeKey =
      PreferencesKeys.doubleKey("longitude");
  public static final Preferences.Key<Long> coordinatesTimestampKey =
      PreferencesKeys.longKey("coordinates_timestamp");
  public static final Preferences.Key<String> cityNameKey =
      PreferencesKeys.stringKey("city_name");
}
