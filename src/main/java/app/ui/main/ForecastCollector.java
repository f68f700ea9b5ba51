/*
 * Flow collector that applies each forecast emission to the main view model's UI state. A
 * non-empty forecast updates the forecast part of the state. If the repository's current-weather
 * store already holds a value, it then refreshes the weather part using both values, and it logs
 * the item count. A null or empty forecast instead replaces the UI state with a masked
 * copy$default copy.
 */
package app.ui.main;

import app.util.HashCombiner;
import com.alvenix.helio.data.weather.WeatherRepositoryImpl;
import com.alvenix.helio.domain.models.CurrentWeather;
import com.alvenix.helio.domain.models.WeatherForecast;
import com.alvenix.helio.ui.main.MainViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;

/**
 * Collector that receives forecast updates and triggers UI state updates.
 */
public final class ForecastCollector implements FlowCollector {
    public final MainViewModel viewModel;

    public ForecastCollector(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        WeatherForecast value = (WeatherForecast) o;
        if (value != null && !value.getItems().isEmpty()) {
            viewModel.updateForecastUiState(value);
            // This is a synchronous read of the latest stored weather. The cast requires
            // weatherRepository to be a WeatherRepositoryImpl at runtime.
            CurrentWeather latestWeather = (CurrentWeather) ((WeatherRepositoryImpl) viewModel.weatherRepository).currentWeatherStore.state.getValue();
            if (latestWeather != null) {
                viewModel.updateWeatherUiState(latestWeather, value);
            }
            Timber.Forest.d(HashCombiner.concat(value.getItems().size(), "Forecast updated: ", " items"));
        } else {
            MutableStateFlow uiState = viewModel._uiState;
            Object currentState;
            // Compare-and-set loop: it rereads the state and retries until no other writer has
            // changed it between the read and the write, so a concurrent update is not lost.
            do {
                currentState = uiState.getValue();
            } while (!uiState.compareAndSet(currentState, MainUiState.copy$default((MainUiState) currentState, null, null, null, null, null, false, null, false, null, null, null, null, null, null, false, false, null, false, false, 0, false, null, null, null, null, 67108847)));
        }
        return Unit.INSTANCE;
    }
}
