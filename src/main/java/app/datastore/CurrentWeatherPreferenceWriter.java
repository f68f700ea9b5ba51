/*
 * Copies one CurrentWeather reading, plus the Coordinates it belongs to, into WeatherPrefKeys
 * entries on a MutablePreferences. invoke takes a fresh writer from create, which attaches the
 * preferences object, and runs invokeSuspend once without suspending. Missing fields are handled
 * three ways: some keys are removed, some are written as zero, and some keep whatever was stored
 * before. It also stamps the device's save time next to the reading's own updatedAt, both as epoch
 * milliseconds.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import com.alvenix.helio.data.preferences.WeatherPreferencesImpl;
import com.alvenix.helio.domain.models.Coordinates;
import com.alvenix.helio.domain.models.CurrentWeather;

import java.time.LocalDateTime;
import java.time.ZoneId;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CurrentWeatherPreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object preferences;
  public final CurrentWeather weather;
  public final WeatherPreferencesImpl weatherPreferences;
  public final Coordinates coordinates;

  public CurrentWeatherPreferenceWriter(CurrentWeather weather, WeatherPreferencesImpl weatherPreferences, Coordinates coordinates, Continuation continuation) {
    super(2, continuation);
    this.weather = weather;
    this.weatherPreferences = weatherPreferences;
    this.coordinates = coordinates;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    CurrentWeatherPreferenceWriter writer = new CurrentWeatherPreferenceWriter(weather, weatherPreferences, coordinates, continuation);
    writer.preferences = value;
    return writer;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    CurrentWeatherPreferenceWriter writer = (CurrentWeatherPreferenceWriter) create(value, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    writer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MutablePreferences preferences = (MutablePreferences) this.preferences;
    ResultKt.throwOnFailure(result);
    // A null weather fails here, before any key is written.
    preferences.set(WeatherPrefKeys.temperature, weather.getTemperature());
    Number apparentTemperature = weather.getApparentTemperature();
    if (apparentTemperature != null) {
      preferences.set(WeatherPrefKeys.apparentTemperature, apparentTemperature.floatValue());
    } else {
      // A null apparent temperature removes the key, so a reader sees it as absent rather than as
      // a value left from an earlier save.
      preferences.remove(WeatherPrefKeys.apparentTemperature);
    }

    Integer humidity = weather.getHumidity();
    // Null humidity becomes 0, and the same holds for pressure and wind speed below. These keys
    // are therefore present after every save, and a stored 0 cannot be told apart from a real zero
    // reading.
    preferences.set(WeatherPrefKeys.humidity, humidity != null ? humidity.intValue() : 0);
    Float pressure = weather.getPressure();
    preferences.set(WeatherPrefKeys.pressure, pressure != null ? pressure.floatValue() : 0.0F);
    preferences.set(WeatherPrefKeys.code, weather.getWeatherCode());
    Float windSpeed = weather.getWindSpeed();
    preferences.set(WeatherPrefKeys.wind, windSpeed != null ? windSpeed.floatValue() : 0.0F);
    Number windGusts = weather.getWindGusts();
    if (windGusts != null) {
      preferences.set(WeatherPrefKeys.windGusts, windGusts.floatValue());
    } else {
      preferences.remove(WeatherPrefKeys.windGusts);
    }

    Number windDirection = weather.getWindDirection();
    if (windDirection != null) {
      // There is no else branch: with a null direction, the previously saved direction stays in
      // place. Precipitation below behaves the same way.
      preferences.set(WeatherPrefKeys.windDirection, windDirection.intValue());
    }

    Number precipitation = weather.getPrecipitation();
    if (precipitation != null) {
      preferences.set(WeatherPrefKeys.precipitation, precipitation.floatValue());
    }

    Number uvIndex = weather.getUvIndex();
    if (uvIndex != null) {
      preferences.set(WeatherPrefKeys.uvIndex, uvIndex.floatValue());
    } else {
      // Like apparent temperature and gusts, a missing UV index clears the key.
      preferences.remove(WeatherPrefKeys.uvIndex);
    }

    preferences.set(WeatherPrefKeys.isDay, weather.isDay());
    // Save time from the device clock, kept separate from updatedAt, which comes from the reading
    // itself.
    preferences.set(WeatherPrefKeys.timestamp, System.currentTimeMillis());
    LocalDateTime updatedAt = weather.getUpdatedAt();
    // The LocalDateTime is read in the device's default zone. For example, 12:00 in a zone at
    // UTC+2 becomes the instant 10:00 UTC and is stored as that epoch millisecond value. A null
    // updatedAt throws here, after the earlier keys are already set on the mutable copy.
    preferences.set(WeatherPrefKeys.updatedAt, updatedAt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    preferences.set(WeatherPrefKeys.latitude, coordinates.getLatitude());
    preferences.set(WeatherPrefKeys.longitude, coordinates.getLongitude());
    return Unit.INSTANCE;
  }
}
