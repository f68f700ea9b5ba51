/*
 * Collects forecast refreshes until its coroutine is cancelled, pushing each forecast into the
 * widgets and then refreshing the widget alarm, in that order per emission.
 */
package app.ui.main

import com.alvenix.helio.data.weather.WeatherRepositoryImpl
import com.alvenix.helio.ui.main.MainViewModel
import kotlinx.coroutines.CancellationException
import timber.log.Timber

internal class ForecastObserverJob(private val model: MainViewModel) {
    suspend operator fun invoke() {
        try {
            (model.weatherRepository as WeatherRepositoryImpl).refreshFlow.collect { weatherForecast ->
                model.widgetManager.forceUpdateDataSuspend(model.getApplicationCompat(), weatherForecast)
                updateWidgetAlarm()
            }
        } catch (e: CancellationException) {
            throw e; // normal cancellation; never swallow
        } catch (e: Exception) {
            // Other errors end collection after logging; nothing here restarts it.
            Timber.e(e, "Error observing forecast")
            // Avoid crashing on unexpected exceptions
        }
    }

}
