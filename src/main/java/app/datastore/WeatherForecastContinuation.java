/*
 * Resumption frame for WeatherPreferencesImpl.saveForecast. invokeSuspend records the resume value
 * in result and calls saveForecast again, with a null forecast argument and itself as the
 * continuation.
 */
package app.datastore;

import com.alvenix.helio.data.preferences.WeatherPreferencesImpl;
import com.alvenix.helio.domain.models.WeatherForecast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherForecastContinuation extends ContinuationImpl {
  public WeatherForecast forecast;
  public Object result;
  public int state;
  public final WeatherPreferencesImpl preferences;

  public WeatherForecastContinuation(WeatherPreferencesImpl preferences, ContinuationImpl continuation) {
    super(continuation);
    this.preferences = preferences;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Holds the value or failure that the suspended step resumed with.
    this.result = result;
    // flags the continuation so the resumed call reuses it
    state |= Integer.MIN_VALUE;
    return preferences.saveForecast(null, this);
  }
}
