/*
 * Builds the process-wide object graph: the constructor gives every binding a SwitchingProvider
 * with its own id and wraps it in DoubleCheck, so each object is created on its first get() and
 * that instance is returned afterwards. The accessor methods satisfy the entry points inherited
 * through SingletonComponentBase by reading one field and casting the result. Lower components
 * reach the same instances through this object, because each retained component built here
 * receives it and ViewModelFactoryProvider reads its fields, so every screen shares one copy of
 * each binding. dispatcherProvider combines three of those shared dispatchers into a new
 * DispatcherProvider on each call.
 */
package app.core;

import app.diagnostics.DiagnosticsEnabledState;

import com.alvenix.helio.data.preferences.AppPreferences;
import com.alvenix.helio.data.preferences.PrefsSplitMigration;
import com.alvenix.helio.data.wallpaper.WallpaperHousekeeper;
import com.alvenix.helio.di.DispatcherProvider;
import com.alvenix.helio.util.analytics.MainScreenAnalytics;
import com.alvenix.helio.util.analytics.SettingsAnalytics;
import com.alvenix.helio.util.analytics.SettingsSessionTracker;
import com.alvenix.helio.util.analytics.UserPropertiesSync;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.diagnostics.NetworkLogStore;

import java.util.Collections;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Root component for the process. Each binding is a Provider field.
 * ViewModelFactoryProvider and the builders read these fields directly, so renaming or removing
 * one breaks them at compile time.
 */
public final class AppSingletonComponent extends SingletonComponentBase {
    /**
     * Always the same reference as this, and the first field set in the constructor.
     */
    public final AppSingletonComponent selfComponent;
    /**
     * The module supplied at construction; ViewModelFactoryProvider passes it to
     * ApplicationContextModule_ProvideContextFactory.provideContext to get the application context
     * for MainViewModel and SettingsViewModel.
     */
    public final ApplicationContextModule appContextModule;
    /**
     * Every provider has the raw Provider type, so each reader casts the result of get(); a cast
     * to the wrong type still compiles and fails only at runtime with ClassCastException.
     */
    public final Provider diagnosticsDataStoreProvider;
    public final Provider diagnosticsPreferencesProvider;
    public final Provider diagnosticsScopeProvider;
    /**
     * Backs networkLoggingEnabledState(); it is a separate binding from
     * diagnosticsEnabledFlowProvider, which DiagnosticsViewModel reads instead.
     */
    public final Provider diagnosticsEnabledStateProvider;
    /**
     * Has its own id (5), distinct from ioDispatcherProvider (32), so the two are memoized
     * separately and dispatcherProvider() never reads this one.
     */
    public final Provider diagnosticsIoDispatcherProvider;
    public final Provider networkLogStoreProvider;
    public final Provider firebaseAnalyticsProvider;
    public final Provider mainScreenAnalyticsProvider;
    public final Provider appDataStoreProvider;
    /**
     * Read by appPreferences() and by the view models in cases 2, 5, 6 and 7 of
     * ViewModelFactoryProvider; memoization makes all of them share one AppPreferences object.
     */
    public final Provider appPreferencesProvider;
    public final Provider widgetDataStoreProvider;
    public final Provider widgetPreferencesProvider;
    public final Provider settingsSessionTrackerProvider;
    public final Provider appUpdateDataStoreProvider;
    public final Provider analyticsDataStoreProvider;
    public final Provider prefsSplitMigrationProvider;
    /**
     * Two bindings with ids 18 and 17; the view models read appUpdatePreferencesProvider (17), not
     * this one.
     */
    public final Provider appUpdatePreferencesImplProvider;
    public final Provider appUpdatePreferencesProvider;
    public final Provider analyticsUserPropertiesProvider;
    public final Provider userPropertiesSyncProvider;
    public final Provider wallpaperHousekeeperProvider;
    public final Provider settingsAnalyticsProvider;
    public final Provider powerConnectionUtilProvider;
    public final Provider fusedLocationProviderClientProvider;
    public final Provider diagnosticsEnabledFlowProvider;
    public final Provider networkLogInterceptorProvider;
    public final Provider okHttpClientProvider;
    public final Provider ipGeolocationApiProvider;
    public final Provider locationPreferencesProvider;
    public final Provider ipGeolocationDataSourceProvider;
    public final Provider networkMonitorProvider;
    public final Provider ioDispatcherProvider;
    public final Provider mainDispatcherProvider;
    public final Provider defaultDispatcherProvider;
    public final Provider locationRepositoryProvider;
    public final Provider openMeteoApiProvider;
    public final Provider sunriseSunsetRepositoryProvider;
    public final Provider weatherDataSourceProvider;
    public final Provider gsonProvider;
    public final Provider weatherPreferencesProvider;
    public final Provider applicationScopeProvider;
    public final Provider weatherRepositoryProvider;
    public final Provider airQualityApiProvider;
    public final Provider airQualityDataSourceProvider;
    public final Provider airQualityRepositoryProvider;
    public final Provider widgetsSnapshotAnalyticsProvider;
    public final Provider screenCareSnapshotAnalyticsProvider;
    public final Provider wallpapersSnapshotAnalyticsProvider;
    /**
     * One TimeProvider for the whole process: cases 0, 2 and 6 of ViewModelFactoryProvider and the
     * moon-phase use case all receive this same instance.
     */
    public final Provider timeProviderProvider;
    public final Provider dailySnapshotSchedulerProvider;
    public final Provider googleApiAvailabilityProvider;
    public final Provider googlePlayAvailabilityCheckerProvider;
    public final Provider appUpdateManagerProvider;
    public final Provider appUpdateAnalyticsProvider;
    /**
     * Three app update repository bindings with ids 53, 56 and 50; the view models read
     * appUpdateRepositoryProvider (50).
     */
    public final Provider appUpdateRepositoryImplProvider;
    public final Provider noOpAppUpdateRepositoryProvider;
    public final Provider appUpdateRepositoryProvider;
    public final Provider appUpdateSchedulerProvider;
    public final Provider alertsRuntimeDataStoreProvider;
    public final Provider alertsStateStoreProvider;
    public final Provider appendTemperatureHistoryProvider;
    public final Provider alertsPreferencesDataStoreProvider;
    public final Provider alertsPreferencesProvider;
    public final Provider alertSoundPlayerProvider;
    public final Provider alertSoundControllerProvider;
    public final Provider evaluateWeatherAlertsUseCaseProvider;
    public final Provider getEffectiveCoordinatesUseCaseProvider;
    public final Provider forecastChipUseCaseProvider;
    public final Provider geocodingApiProvider;
    public final Provider geocodingSourceProvider;
    public final Provider wallpaperRepositoryProvider;
    /**
     * MainViewModel receives this instance twice, once directly and once inside
     * ComputeMoonPhaseUseCase.
     */
    public final Provider moonPositionCalculatorProvider;
    public final Provider moonTimesCalculatorProvider;
    public final Provider lightSensorMonitorProvider;
    public final Provider openSystemAlarmProvider;
    public final Provider tapActionAnalyticsProvider;
    public final Provider sunPositionCalculatorProvider;
    public final Provider screenCareAnalyticsProvider;

    /**
     * Only stores references and wraps providers: DoubleCheck.provider does not call get() on the
     * provider it wraps, so no binding is requested while the component is being constructed; the
     * first get() on a field does that.
     */
    public AppSingletonComponent(
        ApplicationContextModule appContextModule) {
        this.selfComponent = this;

        this.appContextModule = appContextModule;

        // DoubleCheck.get() builds the value once under a lock and returns the cached value
        // afterwards, so two threads making the first call together still end up with one
        // instance.
        this.diagnosticsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
        // Fields are not assigned in id order (id 2 above, id 1 here). Each id from 0 through 77
        // appears exactly once, so a new binding needs id 78; what counts is the pairing of field
        // and id, not the line's position.
        this.diagnosticsPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.diagnosticsScopeProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
        this.diagnosticsEnabledStateProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.diagnosticsIoDispatcherProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
        this.networkLogStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
        this.firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 7));
        this.mainScreenAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.appDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 10));
        this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 9));
        this.widgetDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 12));
        this.widgetPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 11));
        this.settingsSessionTrackerProvider = DoubleCheck.provider(new SwitchingProvider(this, 8));
        this.appUpdateDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 14));
        this.analyticsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 15));
        this.prefsSplitMigrationProvider = DoubleCheck.provider(new SwitchingProvider(this, 13));
        this.appUpdatePreferencesImplProvider = DoubleCheck.provider(new SwitchingProvider(this, 18));
        this.appUpdatePreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 17));
        this.analyticsUserPropertiesProvider = DoubleCheck.provider(new SwitchingProvider(this, 19));
        this.userPropertiesSyncProvider = DoubleCheck.provider(new SwitchingProvider(this, 16));
        this.wallpaperHousekeeperProvider = DoubleCheck.provider(new SwitchingProvider(this, 20));
        this.settingsAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 21));
        this.powerConnectionUtilProvider = DoubleCheck.provider(new SwitchingProvider(this, 22));
        this.fusedLocationProviderClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 24));
        this.diagnosticsEnabledFlowProvider = DoubleCheck.provider(new SwitchingProvider(this, 29));
        this.networkLogInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 28));
        this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 27));
        this.ipGeolocationApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 26));
        this.locationPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 30));
        this.ipGeolocationDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 25));
        this.networkMonitorProvider = DoubleCheck.provider(new SwitchingProvider(this, 31));
        // The three dispatcher providers (ids 32, 33, 34) are read together by
        // dispatcherProvider(), in the order io, main, default.
        this.ioDispatcherProvider = DoubleCheck.provider(new SwitchingProvider(this, 32));
        this.mainDispatcherProvider = DoubleCheck.provider(new SwitchingProvider(this, 33));
        this.defaultDispatcherProvider = DoubleCheck.provider(new SwitchingProvider(this, 34));
        this.locationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 23));
        this.openMeteoApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 37));
        this.sunriseSunsetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 38));
        this.weatherDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 36));
        this.gsonProvider = DoubleCheck.provider(new SwitchingProvider(this, 40));
        this.weatherPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 39));
        this.applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider(this, 41));
        this.weatherRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 35));
        this.airQualityApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 44));
        this.airQualityDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 43));
        this.airQualityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 42));
        this.widgetsSnapshotAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 46));
        this.screenCareSnapshotAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 47));
        this.wallpapersSnapshotAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 48));
        this.timeProviderProvider = DoubleCheck.provider(new SwitchingProvider(this, 49));
        this.dailySnapshotSchedulerProvider = DoubleCheck.provider(new SwitchingProvider(this, 45));
        this.googleApiAvailabilityProvider = DoubleCheck.provider(new SwitchingProvider(this, 52));
        this.googlePlayAvailabilityCheckerProvider = DoubleCheck.provider(new SwitchingProvider(this, 51));
        this.appUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 54));
        this.appUpdateAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 55));
        this.appUpdateRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider(this, 53));
        this.noOpAppUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 56));
        this.appUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 50));
        this.appUpdateSchedulerProvider = DoubleCheck.provider(new SwitchingProvider(this, 57));
        this.alertsRuntimeDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 60));
        this.alertsStateStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 59));
        this.appendTemperatureHistoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 58));
        this.alertsPreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 62));
        this.alertsPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 61));
        this.alertSoundPlayerProvider = DoubleCheck.provider(new SwitchingProvider(this, 65));
        this.alertSoundControllerProvider = DoubleCheck.provider(new SwitchingProvider(this, 64));
        this.evaluateWeatherAlertsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 63));
        this.getEffectiveCoordinatesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 67));
        this.forecastChipUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 66));
        this.geocodingApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 69));
        this.geocodingSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 68));
        this.wallpaperRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 70));
        this.moonPositionCalculatorProvider = DoubleCheck.provider(new SwitchingProvider(this, 71));
        this.moonTimesCalculatorProvider = DoubleCheck.provider(new SwitchingProvider(this, 72));
        this.lightSensorMonitorProvider = DoubleCheck.provider(new SwitchingProvider(this, 73));
        this.openSystemAlarmProvider = DoubleCheck.provider(new SwitchingProvider(this, 74));
        this.tapActionAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 75));
        this.sunPositionCalculatorProvider = DoubleCheck.provider(new SwitchingProvider(this, 76));
        this.screenCareAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 77));
    }

    /**
     * An empty set means no value is bound for the FragmentGetContextFix flag, so Hilt falls back
     * to its default behaviour for fragment getContext().
     */
    @Override
    public final Set getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public final AppPreferences appPreferences() {
        return (AppPreferences) this.appPreferencesProvider.get();
    }

    @Override
    public final WallpaperHousekeeper wallpaperHousekeeper() {
        return (WallpaperHousekeeper) this.wallpaperHousekeeperProvider.get();
    }

    @Override
    public final DiagnosticsEnabledState networkLoggingEnabledState() {
        return (DiagnosticsEnabledState) this.diagnosticsEnabledStateProvider.get();
    }

    @Override
    public final MainScreenAnalytics mainScreenAnalytics() {
        return (MainScreenAnalytics) this.mainScreenAnalyticsProvider.get();
    }

    @Override
    public final UserPropertiesSync userPropertiesSync() {
        return (UserPropertiesSync) this.userPropertiesSyncProvider.get();
    }

    @Override
    public final NetworkLogStore networkLogStore() {
        return (NetworkLogStore) this.networkLogStoreProvider.get();
    }

    @Override
    public final PrefsSplitMigration prefsSplitMigration() {
        return (PrefsSplitMigration) this.prefsSplitMigrationProvider.get();
    }

    @Override
    public final SettingsAnalytics settingsAnalytics() {
        return (SettingsAnalytics) this.settingsAnalyticsProvider.get();
    }

    @Override
    public final SettingsSessionTracker settingsSessionTracker() {
        return (SettingsSessionTracker) this.settingsSessionTrackerProvider.get();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
                // Returns the same builder so calls can be chained before build().
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // selfComponent is needed here because inside the anonymous class a bare this
                // would refer to the builder, not the component.
                return new ActivityRetainedComponentImpl(selfComponent);
            }
        };
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // A new builder object is returned on every call.
        return new CompositeComponentBuilder();
    }

    /**
     * Not memoized: each call returns a new DispatcherProvider, but two results hold the same
     * three dispatcher instances because each dispatcher provider is memoized.
     */
    public final DispatcherProvider dispatcherProvider() {
        // All three arguments are CoroutineDispatcher, so swapping io, main or default still
        // compiles. Keep this order in step with the DispatcherProvider constructor.
        return new DispatcherProvider((CoroutineDispatcher) this.ioDispatcherProvider.get(), (CoroutineDispatcher) this.mainDispatcherProvider.get(), (CoroutineDispatcher) this.defaultDispatcherProvider.get());
    }
}
