/*
 * Builds one view model per get() call. The integer id fixed at construction chooses which view
 * model, and each constructor argument comes from the memoized providers of the singleton
 * component. View models therefore share those dependencies, while the view models themselves are
 * never cached here. ViewModelComponentImpl creates one of these per view model with ids 0 to 8
 * and registers it under that view model's class name. The id, the map key and the case below must
 * agree, or the map would hand back an object of another class. ComputeMoonPhaseUseCase,
 * ComputeAutoDimUseCase and DispatcherProvider are created fresh for each MainViewModel.
 */
package app.core;

import airquality.AirQualityRepository;

import com.alvenix.helio.data.appupdate.GooglePlayAvailabilityChecker;
import com.alvenix.helio.data.location.geocoding.GeocodingDataSource;
import com.alvenix.helio.domain.usecases.ComputeAutoDimUseCase;
import com.alvenix.helio.domain.usecases.ComputeMoonPhaseUseCase;
import com.alvenix.helio.domain.usecases.EvaluateWeatherAlertsUseCase;
import com.alvenix.helio.domain.usecases.ForecastChipUseCase;
import com.alvenix.helio.domain.usecases.GetEffectiveCoordinatesUseCase;
import com.alvenix.helio.domain.usecases.OpenSystemAlarmUseCase;
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel;
import com.alvenix.helio.ui.main.MainViewModel;
import com.alvenix.helio.ui.main.alerts.AlertsViewModel;
import com.alvenix.helio.ui.main.forecast.ForecastChipViewModel;
import com.alvenix.helio.ui.settings.SettingsViewModel;
import com.alvenix.helio.ui.settings.about.AboutViewModel;
import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel;
import com.alvenix.helio.ui.settings.appearance.WidgetsViewModel;
import com.alvenix.helio.ui.settings.location.LocationSearchViewModel;
import com.alvenix.helio.util.analytics.TapActionAnalytics;
import com.alvenix.helio.util.moon.MoonPositionCalculator;
import com.alvenix.helio.util.moon.MoonTimesCalculator;
import com.alvenix.helio.util.screen.LightSensorMonitor;
import com.alvenix.helio.util.screen.ScreenCareAnalytics;
import com.alvenix.helio.util.sun.SunPositionCalculator;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import com.alvenix.helio.data.preferences.AlertsPreferences;
import com.alvenix.helio.data.preferences.AppPreferences;
import com.alvenix.helio.data.preferences.LocationPreferences;
import com.alvenix.helio.data.preferences.WidgetPreferences;

import com.alvenix.helio.data.diagnostics.DiagnosticsPreferences;
import app.diagnostics.NetworkLogStore;

import kotlinx.coroutines.flow.StateFlow;

import app.location.LocationProvider;

import dagger.internal.Provider;

import com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepository;

import com.alvenix.helio.util.time.TimeProvider;

import app.analytics.AppUpdateAnalytics;

import com.alvenix.helio.data.appupdate.AppUpdatePreferences;
import app.update.AppUpdateRepository;

import app.wallpaper.WallpaperRepository;

import app.data.weather.WeatherRepository;

/**
 * Implements the raw Provider, so get() returns Object and the caller must cast it to the view
 * model type keyed for this instance.
 */
public final class ViewModelFactoryProvider implements Provider {
    public final AppSingletonComponent singletonImpl;
    /**
     * Read only by case 6, which takes its singletonImpl to build the moon-phase use case.
     */
    public final ViewModelComponentImpl viewModelImpl;
    /**
     * Chooses the case in get(). Values 0 through 8 are handled; any other value throws
     * AssertionError carrying the id, on every call rather than at construction.
     */
    public final int id;

    public ViewModelFactoryProvider(AppSingletonComponent singletonImpl,
                                    ViewModelComponentImpl viewModelImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.viewModelImpl = viewModelImpl;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Nothing here is cached: two get() calls with id 1 return two AlertsSettingsViewModel
        // objects that share the one memoized AlertsPreferences.
        return switch (id) {
            // Receives the same app update repository as cases 6 and 7, and the same update
            // preferences and analytics objects as case 6.
            case 0 -> new AboutViewModel(
                    (AppUpdateRepository) singletonImpl.appUpdateRepositoryProvider.get(),
                    (AppUpdatePreferences) singletonImpl.appUpdatePreferencesProvider.get(),
                    (GooglePlayAvailabilityChecker) singletonImpl.googlePlayAvailabilityCheckerProvider.get(),
                    (AppUpdateAnalytics) singletonImpl.appUpdateAnalyticsProvider.get(),
                    (TimeProvider) singletonImpl.timeProviderProvider.get());
            case 1 -> new AlertsSettingsViewModel(
                    (AlertsPreferences) singletonImpl.alertsPreferencesProvider.get());
            case 2 -> new AlertsViewModel(
                    (EvaluateWeatherAlertsUseCase) singletonImpl.evaluateWeatherAlertsUseCaseProvider.get(),
                    (AppPreferences) singletonImpl.appPreferencesProvider.get(),
                    (TimeProvider) singletonImpl.timeProviderProvider.get());
            // The flow comes from diagnosticsEnabledFlowProvider (id 29), a binding separate from
            // the DiagnosticsEnabledState one; the raw StateFlow cast does not check its element
            // type at runtime.
            case 3 -> new DiagnosticsViewModel(
                    (DiagnosticsPreferences) singletonImpl.diagnosticsPreferencesProvider.get(),
                    (NetworkLogStore) singletonImpl.networkLogStoreProvider.get(),
                    (StateFlow) singletonImpl.diagnosticsEnabledFlowProvider.get());
            case 4 -> new ForecastChipViewModel(
                    (ForecastChipUseCase) singletonImpl.forecastChipUseCaseProvider.get());
            case 5 -> new LocationSearchViewModel(
                    (AppPreferences) singletonImpl.appPreferencesProvider.get(),
                    (GeocodingDataSource) singletonImpl.geocodingSourceProvider.get());
            // A block is needed because this case declares a local variable before yielding.
            case 6 -> {
                // When ViewModelComponentImpl created this provider, viewModelImpl.singletonImpl
                // and singletonImpl are the same component, so the moon-phase use case and the
                // view model share one TimeProvider and one MoonPositionCalculator.
                AppSingletonComponent singleton = viewModelImpl.singletonImpl;
                yield new MainViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.appContextModule),
                        (LocationProvider) singletonImpl.locationRepositoryProvider.get(),
                        (SunriseSunsetRepository) singletonImpl.sunriseSunsetRepositoryProvider.get(),
                        (WeatherRepository) singletonImpl.weatherRepositoryProvider.get(),
                        (AirQualityRepository) singletonImpl.airQualityRepositoryProvider.get(),
                        (AppPreferences) singletonImpl.appPreferencesProvider.get(),
                        (WidgetPreferences) singletonImpl.widgetPreferencesProvider.get(),
                        (WallpaperRepository) singletonImpl.wallpaperRepositoryProvider.get(),
                        (GetEffectiveCoordinatesUseCase) singletonImpl.getEffectiveCoordinatesUseCaseProvider.get(),
                        new ComputeMoonPhaseUseCase(
                                (TimeProvider) singleton.timeProviderProvider.get(),
                                (MoonPositionCalculator) singleton.moonPositionCalculatorProvider.get(),
                                (MoonTimesCalculator) singleton.moonTimesCalculatorProvider.get()),
                        singletonImpl.dispatcherProvider(),
                        (TimeProvider) singletonImpl.timeProviderProvider.get(),
                        (LightSensorMonitor) singletonImpl.lightSensorMonitorProvider.get(),
                        new ComputeAutoDimUseCase(),
                        (OpenSystemAlarmUseCase) singletonImpl.openSystemAlarmProvider.get(),
                        (TapActionAnalytics) singletonImpl.tapActionAnalyticsProvider.get(),
                        (SunPositionCalculator) singletonImpl.sunPositionCalculatorProvider.get(),
                        (MoonPositionCalculator) singletonImpl.moonPositionCalculatorProvider.get(),
                        (AppUpdateRepository) singletonImpl.appUpdateRepositoryProvider.get(),
                        (AppUpdatePreferences) singletonImpl.appUpdatePreferencesProvider.get(),
                        (AppUpdateAnalytics) singletonImpl.appUpdateAnalyticsProvider.get());
            }
            // Gets the same LightSensorMonitor, WallpaperRepository and app update repository
            // instances as MainViewModel.
            case 7 -> new SettingsViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.appContextModule),
                    (AppPreferences) singletonImpl.appPreferencesProvider.get(),
                    (LocationPreferences) singletonImpl.locationPreferencesProvider.get(),
                    (LightSensorMonitor) singletonImpl.lightSensorMonitorProvider.get(),
                    (ScreenCareAnalytics) singletonImpl.screenCareAnalyticsProvider.get(),
                    (WallpaperRepository) singletonImpl.wallpaperRepositoryProvider.get(),
                    (AppUpdateRepository) singletonImpl.appUpdateRepositoryProvider.get());
            // Shares the memoized WidgetPreferences and AirQualityRepository with MainViewModel.
            case 8 -> new WidgetsViewModel(
                    (WidgetPreferences) singletonImpl.widgetPreferencesProvider.get(),
                    (AirQualityRepository) singletonImpl.airQualityRepositoryProvider.get());
            // Reached for an id outside 0 to 8; AssertionError is an Error, so ordinary catch
            // (Exception) blocks do not catch it.
            default -> throw new AssertionError(id);
        };
    }
}
