/*
 * Resumption frame for WeatherPreferencesImpl.saveWeather. When the awaited work finishes,
 * invokeSuspend records the outcome in result and calls saveWeather again, with null arguments and
 * itself as the continuation.
 */
package app.datastore;

import com.alvenix.helio.data.preferences.WeatherPreferencesImpl;
import com.alvenix.helio.domain.models.Coordinates;
import com.alvenix.helio.domain.models.CurrentWeather;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CurrentWeatherSaveContinuation extends ContinuationImpl {
  public CurrentWeather weather;
  public Coordinates coordinates;
  public Object result;
  public int state;
  public final WeatherPreferencesImpl preferences;

  public CurrentWeatherSaveContinuation(WeatherPreferencesImpl preferences, ContinuationImpl continuation) {
    super(continuation);
    this.preferences = preferences;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Holds the value or failure that the suspended step resumed with.
    this.result = result;
    // flags the continuation so the resumed call reuses it
    state |= Integer.MIN_VALUE;
    return preferences.saveWeather(null, null, this);
  }
}
