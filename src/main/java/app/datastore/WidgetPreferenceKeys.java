package app.datastore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Boolean keys for widget elements. The quoted name identifies the stored entry on disk. Renaming
 * one makes earlier saved values read as absent.
 */
public abstract class WidgetPreferenceKeys {
  /**
   * Each name must stay unique and boolean-typed. Reusing a name with another key type would clash
   * with stored data.
   */
  public static final Preferences.Key widgetWeatherIcon =
      PreferencesKeys.booleanKey("widget_weather_icon");
  public static final Preferences.Key widgetFeelsLike =
      PreferencesKeys.booleanKey("widget_feels_like");
  public static final Preferences.Key widgetPressure =
      PreferencesKeys.booleanKey("widget_pressure");
  public static final Preferences.Key widgetPrecipitation =
      PreferencesKeys.booleanKey("widget_precipitation");
  public static final Preferences.Key widgetHumidity =
      PreferencesKeys.booleanKey("widget_humidity");
  public static final Preferences.Key widgetWind =
      PreferencesKeys.booleanKey("widget_wind");
  public static final Preferences.Key widgetWindGusts =
      PreferencesKeys.booleanKey("widget_wind_gusts");
  public static final Preferences.Key widgetWindArrow =
      PreferencesKeys.booleanKey("widget_wind_arrow");
  public static final Preferences.Key widgetWindDirectionLabel =
      PreferencesKeys.booleanKey("widget_wind_direction_label");
  public static final Preferences.Key widgetWindSpeedUnit =
      PreferencesKeys.booleanKey("widget_wind_speed_unit");
  public static final Preferences.Key widgetMoon =
      PreferencesKeys.booleanKey("widget_moon");
  public static final Preferences.Key widgetUv =
      PreferencesKeys.booleanKey("widget_uv");
  public static final Preferences.Key widgetAqi =
      PreferencesKeys.booleanKey("widget_aqi");
  public static final Preferences.Key widgetDayLength =
      PreferencesKeys.booleanKey("widget_day_length");
  public static final Preferences.Key widgetForecast =
      PreferencesKeys.booleanKey("widget_forecast");
  public static final Preferences.Key widgetSunOnClockCard =
      PreferencesKeys.booleanKey("widget_sun_on_clock_card");
  public static final Preferences.Key widgetMoonOnClockCard =
      PreferencesKeys.booleanKey("widget_moon_on_clock_card");
}
