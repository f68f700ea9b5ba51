/*
 * Declares seventeen boolean preference keys whose stored names all begin with widget_. Because
 * each is a plain boolean key, BooleanKeyEdit can write any of them and BooleanKeyFlow can read
 * any of them with a default value.
 */
package app.datastore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class WidgetPreferenceKeys {
  /**
   * The quoted names are the strings stored on disk, so renaming one leaves the value saved under
   * the old name unread.
   */
  public static final Preferences.Key<Boolean> widgetWeatherIcon =
      PreferencesKeys.booleanKey("widget_weather_icon");
  public static final Preferences.Key<Boolean> widgetFeelsLike =
      PreferencesKeys.booleanKey("widget_feels_like");
  public static final Preferences.Key<Boolean> widgetPressure =
      PreferencesKeys.booleanKey("widget_pressure");
  public static final Preferences.Key<Boolean> widgetPrecipitation =
      PreferencesKeys.booleanKey("widget_precipitation");
  public static final Preferences.Key<Boolean> widgetHumidity =
      PreferencesKeys.booleanKey("widget_humidity");
  /**
   * The wind has a main flag plus separate gusts, arrow, direction-label and speed-unit flags.
   * Each is its own key, so clearing widget_wind leaves the others unchanged in storage.
   */
  public static final Preferences.Key<Boolean> widgetWind =
      PreferencesKeys.booleanKey("widget_wind");
  public static final Preferences.Key<Boolean> widgetWindGusts =
      PreferencesKeys.booleanKey("widget_wind_gusts");
  public static final Preferences.Key<Boolean> widgetWindArrow =
      PreferencesKeys.booleanKey("widget_wind_arrow");
  public static final Preferences.Key<Boolean> widgetWindDirectionLabel =
      PreferencesKeys.booleanKey("widget_wind_direction_label");
  public static final Preferences.Key<Boolean> widgetWindSpeedUnit =
      PreferencesKeys.booleanKey("widget_wind_speed_unit");
  public static final Preferences.Key<Boolean> widgetMoon =
      PreferencesKeys.booleanKey("widget_moon");
  public static final Preferences.Key<Boolean> widgetUv =
      PreferencesKeys.booleanKey("widget_uv");
  public static final Preferences.Key<Boolean> widgetAqi =
      PreferencesKeys.booleanKey("widget_aqi");
  public static final Preferences.Key<Boolean> widgetDayLength =
      PreferencesKeys.booleanKey("widget_day_length");
  public static final Preferences.Key<Boolean> widgetForecast =
      PreferencesKeys.booleanKey("widget_forecast");
  /**
   * The two clock-card flags are distinct from widget_moon, so they are stored and changed
   * independently of it and of each other.
   */
  public static final Preferences.Key<Boolean> widgetSunOnClockCard =
      PreferencesKeys.booleanKey("widget_sun_on_clock_card");
  public static final Preferences.Key<Boolean> widgetMoonOnClockCard =
      PreferencesKeys.booleanKey("widget_moon_on_clock_card");
}
