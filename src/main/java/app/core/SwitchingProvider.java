/*
 * Builds each object of the app's singleton graph through one get() method, choosing the recipe by
 * the integer index fixed at construction. Each case fetches its dependencies from provider fields
 * on the shared component, casts them to the types it needs, then calls either a module method or
 * a constructor. Module results go through Dagger's null check, while constructor results need
 * none. Because dependencies are read through other providers, one get() can set off a chain of
 * further get() calls across the component. The component must assign every field a case reads
 * before that case runs.
 */
package app.core;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.alvenix.helio.data.alerts.AlertsStateStore;
import app.analytics.AnalyticsEventSink;
import app.analytics.AppUpdateAnalytics;
import app.data.weather.WeatherRepository;
import com.alvenix.helio.data.preferences.AlertsPreferences;
import com.alvenix.helio.data.preferences.AppPreferences;
import com.alvenix.helio.data.preferences.LocationPreferences;
import com.alvenix.helio.data.preferences.WeatherPreferences;
import com.alvenix.helio.data.preferences.WidgetPreferences;
import app.diagnostics.DiagnosticsEnabledState;
import com.alvenix.helio.data.diagnostics.DiagnosticsPreferences;
import app.diagnostics.NetworkLogInterceptor;
import app.diagnostics.NetworkLogStore;
import app.location.IpLocationApi;
import app.location.LocationProvider;
import com.alvenix.helio.data.appupdate.AppUpdatePreferences;
import app.update.AppUpdateRepository;
import com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepository;
import airquality.AirQualityApi;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import com.alvenix.helio.util.time.TimeProvider;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.alvenix.helio.data.airquality.AirQualityDataSource;
import com.alvenix.helio.data.airquality.AirQualityRepositoryImpl;
import com.alvenix.helio.data.alerts.AlertSoundController;
import com.alvenix.helio.data.alerts.AlertSoundPlayer;
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl;
import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl;
import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl;
import com.alvenix.helio.data.appupdate.GooglePlayAvailabilityChecker;
import com.alvenix.helio.data.appupdate.NoOpAppUpdateRepository;
import com.alvenix.helio.data.diagnostics.DiagnosticsPreferencesImpl;
import com.alvenix.helio.data.location.IpGeolocationDataSource;
import com.alvenix.helio.data.location.LocationRepositoryImpl;
import com.alvenix.helio.data.location.geocoding.GeocodingApi;
import com.alvenix.helio.data.location.geocoding.GeocodingDataSource;
import com.alvenix.helio.data.preferences.AlertsPreferencesImpl;
import com.alvenix.helio.data.preferences.AppPreferencesImpl;
import com.alvenix.helio.data.preferences.LocationPreferencesImpl;
import com.alvenix.helio.data.preferences.PrefsSplitMigration;
import com.alvenix.helio.data.preferences.WeatherPreferencesImpl;
import com.alvenix.helio.data.preferences.WidgetPreferencesImpl;
import com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepositoryImpl;
import com.alvenix.helio.data.wallpaper.WallpaperHousekeeper;
import com.alvenix.helio.data.wallpaper.WallpaperRepositoryImpl;
import com.alvenix.helio.data.weather.OpenMeteoApi;
import com.alvenix.helio.data.weather.WeatherDataSource;
import com.alvenix.helio.data.weather.WeatherRepositoryImpl;
import com.alvenix.helio.di.AppModule;
import com.alvenix.helio.di.AppUpdateModule;
import com.alvenix.helio.di.DataModule;
import com.alvenix.helio.di.DiagnosticsModule;
import com.alvenix.helio.di.FirebaseModule;
import com.alvenix.helio.di.NetworkModule;
import com.alvenix.helio.domain.usecases.AppendTemperatureHistoryUseCase;
import com.alvenix.helio.domain.usecases.EvaluateWeatherAlertsUseCase;
import com.alvenix.helio.domain.usecases.ForecastChipUseCase;
import com.alvenix.helio.domain.usecases.GetEffectiveCoordinatesUseCase;
import com.alvenix.helio.domain.usecases.OpenSystemAlarmUseCase;
import com.alvenix.helio.service.appupdate.AppUpdateForegroundScheduler;
import com.alvenix.helio.util.PowerConnectionUtil;
import com.alvenix.helio.util.analytics.AnalyticsUserProperties;
import com.alvenix.helio.util.analytics.DailySnapshotScheduler;
import com.alvenix.helio.util.analytics.MainScreenAnalytics;
import com.alvenix.helio.util.analytics.ScreenCareSnapshotAnalytics;
import com.alvenix.helio.util.analytics.SettingsAnalytics;
import com.alvenix.helio.util.analytics.SettingsSessionTracker;
import com.alvenix.helio.util.analytics.TapActionAnalytics;
import com.alvenix.helio.util.analytics.UserPropertiesSync;
import com.alvenix.helio.util.analytics.WallpapersSnapshotAnalytics;
import com.alvenix.helio.util.analytics.WidgetsSnapshotAnalytics;
import com.alvenix.helio.util.moon.MoonPositionCalculator;
import com.alvenix.helio.util.moon.MoonTimesCalculator;
import com.alvenix.helio.util.network.NetworkMonitor;
import com.alvenix.helio.util.screen.LightSensorMonitor;
import com.alvenix.helio.util.screen.ScreenCareAnalytics;
import com.alvenix.helio.util.sun.SunPositionCalculator;
import com.alvenix.helio.util.time.SystemTimeProvider;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Objects;

import okhttp3.OkHttpClient;

/** SwitchingProvider consolidates the component's providers into one switch on the binding index. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SwitchingProvider implements Provider {
  // Shared by every case: all dependencies and the application context module are read from this
  // component, so a provider field still null when its case runs makes that read throw
  // NullPointerException.
  public final AppSingletonComponent component;

  // Selects the single case get() runs and never changes after construction, so one instance
  // always builds the same binding; the switch handles values 0 to 77.
  public final int index;

  // Stores both arguments without checks; an out-of-range index is only detected when get() runs
  // and reaches the default branch.
  public SwitchingProvider(AppSingletonComponent component, int index) {
    this.component = component;
    this.index = index;
  }

  // Caches nothing itself: each call runs the selected case again, so whether the caller gets a
  // new object depends on the constructor or module method that case calls.
  @Override
  public final Object get() {
    // Case numbers are the only link between this switch and the indexes the component passes in;
    // renumbering a case without matching that index hands out an object of the wrong type, which
    // then fails at the caller's cast.
    switch (index) {
      case 0: { // app.diagnostics.DiagnosticsEnabledState
        // Reads the diagnostics preferences and diagnostics scope first, so building this state
        // can also create the preferences and their DataStore on first use.
        // checkNotNullFromProvides turns a null return from the module into an immediate
        // NullPointerException here instead of a later failure somewhere else.
        DiagnosticsEnabledState enabledState = DiagnosticsModule.INSTANCE.provideEnabledState((DiagnosticsPreferences) component.diagnosticsPreferencesProvider.get(), (CoroutineScope) component.diagnosticsScopeProvider.get());
        Preconditions.checkNotNullFromProvides(enabledState);
        return enabledState;
      }

      case 1: { // com.alvenix.helio.data.diagnostics.DiagnosticsPreferences
        // The implementation is built here and handed to the module, which returns it as the
        // DiagnosticsPreferences interface; the raw DataStore cast relies on
        // diagnosticsDataStoreProvider yielding a Preferences store.
        DiagnosticsPreferences preferences = DiagnosticsModule.INSTANCE.providePreferences(new DiagnosticsPreferencesImpl((DataStore) component.diagnosticsDataStoreProvider.get()));
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
      }

      case 2: { // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        // Several cases produce DataStore<Preferences> and differ only in the module method they
        // call, so each consumer must read the matching component field, as
        // diagnosticsDataStoreProvider is read in case 1, never choose by type.
        DataStore<Preferences> store = DiagnosticsModule.INSTANCE.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(store);
        return store;
      }

      case 3: { // kotlinx.coroutines.CoroutineScope
        // Takes no dependencies and is a separate binding from the application scope built in case
        // 41, though both share the CoroutineScope type.
        CoroutineScope scope = DiagnosticsModule.INSTANCE.provideAppScope();
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
      }

      case 4: { // app.diagnostics.NetworkLogStore
        // The log store takes its dispatcher from diagnosticsIoDispatcherProvider, not from
        // ioDispatcherProvider, which the temperature-history use case reads.
        NetworkLogStore store = DiagnosticsModule.INSTANCE.provideStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), (CoroutineDispatcher) component.diagnosticsIoDispatcherProvider.get());
        Preconditions.checkNotNullFromProvides(store);
        return store;
      }

      case 5: { // kotlinx.coroutines.CoroutineDispatcher
        // Same type as the dispatchers of cases 32 to 34; only the module method tells these
        // bindings apart.
        CoroutineDispatcher dispatcher = DiagnosticsModule.INSTANCE.provideIoDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
      }

      case 6: // com.alvenix.helio.util.analytics.MainScreenAnalytics
        // Constructor-built results like this one skip the null check, since a constructor call
        // cannot return null.
        return new MainScreenAnalytics((FirebaseAnalytics) component.firebaseAnalyticsProvider.get());

      case 7: { // com.google.firebase.analytics.FirebaseAnalytics
        // Takes only the application context; the analytics classes further down all receive it
        // through firebaseAnalyticsProvider.
        FirebaseAnalytics analytics = FirebaseModule.INSTANCE.provideFirebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(analytics);
        return analytics;
      }

      case 8: // com.alvenix.helio.util.analytics.SettingsSessionTracker
        // The casts are to the preference interfaces, so whatever these fields return must
        // implement them or the cast throws ClassCastException on this line.
        return new SettingsSessionTracker((AppPreferences) component.appPreferencesProvider.get(), (WidgetPreferences) component.widgetPreferencesProvider.get(), (FirebaseAnalytics) component.firebaseAnalyticsProvider.get());

      case 9: // com.alvenix.helio.data.preferences.AppPreferencesImpl
        // Gets the application context straight from the context module rather than through a
        // provider field; every case needing a Context repeats this call.
        return new AppPreferencesImpl(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), (DataStore) component.appDataStoreProvider.get());

      case 10: { // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        // The main app store; PrefsSplitMigration in case 13 reads appDataStoreProvider too, so
        // both see whatever store that field yields.
        DataStore<Preferences> store = DataModule.Companion.provideAppDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(store);
        return store;
      }

      case 11: // com.alvenix.helio.data.preferences.WidgetPreferencesImpl
        // Backed by its own widget DataStore, read through widgetDataStoreProvider.
        return new WidgetPreferencesImpl((DataStore) component.widgetDataStoreProvider.get());

      case 12: { // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        DataStore<Preferences> store = DataModule.Companion.provideWidgetDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(store);
        return store;
      }

      case 13: // com.alvenix.helio.data.preferences.PrefsSplitMigration
        // Takes the app store, the app-update store and the analytics store in that order; all
        // three are raw DataStore casts, so swapping them still compiles but hands the migration
        // the wrong store in each slot.
        return new PrefsSplitMigration((DataStore) component.appDataStoreProvider.get(), (DataStore) component.appUpdateDataStoreProvider.get(), (DataStore) component.analyticsDataStoreProvider.get());

      case 14: { // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        // Also read by AppUpdatePreferencesImpl in case 18 through the same
        // appUpdateDataStoreProvider field the migration uses.
        DataStore<Preferences> store = DataModule.Companion.provideAppUpdateDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(store);
        return store;
      }

      case 15: { // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        // Opened from the context alone; within this switch its only readers are the migration in
        // case 13 and the daily snapshot scheduler in case 45.
        DataStore<Preferences> store = DataModule.Companion.provideAnalyticsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(store);
        return store;
      }

      case 16: // com.alvenix.helio.util.analytics.UserPropertiesSync
        // Reads appUpdatePreferencesProvider, the interface field, not
        // appUpdatePreferencesImplProvider, which case 17 unwraps; the context is passed last,
        // straight from the context module.
        return new UserPropertiesSync((AppPreferences) component.appPreferencesProvider.get(), (AppUpdatePreferences) component.appUpdatePreferencesProvider.get(), (AnalyticsUserProperties) component.analyticsUserPropertiesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));

      case 17: { // com.alvenix.helio.data.appupdate.AppUpdatePreferences
        // The Impl comes from another provider field and the module returns it as the interface,
        // so asking for the interface first builds the Impl and its DataStore.
        AppUpdatePreferences preferences = AppUpdateModule.INSTANCE.provideAppUpdatePreferences((AppUpdatePreferencesImpl) component.appUpdatePreferencesImplProvider.get());
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
      }

      case 18: // com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
        // Takes only the app-update store, so it never touches the main app store.
        return new AppUpdatePreferencesImpl((DataStore) component.appUpdateDataStoreProvider.get());

      case 19: // com.alvenix.helio.util.analytics.AnalyticsUserProperties
        return new AnalyticsUserProperties((FirebaseAnalytics) component.firebaseAnalyticsProvider.get());

      case 20: // com.alvenix.helio.data.wallpaper.WallpaperHousekeeper
        // Each get() builds a new housekeeper from the context and the app preferences field.
        return new WallpaperHousekeeper(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), (AppPreferences) component.appPreferencesProvider.get());

      case 21: // com.alvenix.helio.util.analytics.SettingsAnalytics
        return new SettingsAnalytics((FirebaseAnalytics) component.firebaseAnalyticsProvider.get());

      case 22: // com.alvenix.helio.util.PowerConnectionUtil
        // Depends only on the context, so it needs no other binding.
        return new PowerConnectionUtil(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));

      case 23: // com.alvenix.helio.data.location.LocationRepositoryImpl
        // Gathers six dependencies in argument order; component.dispatcherProvider() is a method
        // call on the component rather than a field read, unlike the other arguments, and Java
        // evaluates it in its place between them.
        return new LocationRepositoryImpl((FusedLocationProviderClient) component.fusedLocationProviderClientProvider.get(), (IpGeolocationDataSource) component.ipGeolocationDataSourceProvider.get(), (LocationPreferences) component.locationPreferencesProvider.get(), (NetworkMonitor) component.networkMonitorProvider.get(), component.dispatcherProvider(), (CoroutineScope) component.applicationScopeProvider.get());

      case 24: { // com.google.android.gms.location.FusedLocationProviderClient
        // Built from the context alone by the data module.
        FusedLocationProviderClient client = DataModule.Companion.provideFusedLocationProviderClient(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(client);
        return client;
      }

      case 25: // com.alvenix.helio.data.location.IpGeolocationDataSource
        // Both this data source and the repository in case 23 read locationPreferencesProvider, so
        // they share one preferences object only if that field returns the same instance each
        // time.
        return new IpGeolocationDataSource((IpLocationApi) component.ipGeolocationApiProvider.get(), (LocationPreferences) component.locationPreferencesProvider.get());

      case 26: { // app.location.IpLocationApi
        // Each network API here, in cases 26, 37, 44 and 69, is built from okHttpClientProvider,
        // so any change to the client that field yields affects all four.
        IpLocationApi api = NetworkModule.INSTANCE.provideIpGeolocationApi((OkHttpClient) component.okHttpClientProvider.get());
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 27: { // okhttp3.OkHttpClient
        // The client is built with the network log interceptor, which itself needs the diagnostics
        // flow, log store and scope, so asking for any network API can also set up diagnostics.
        OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), (NetworkLogInterceptor) component.networkLogInterceptorProvider.get());
        Preconditions.checkNotNullFromProvides(client);
        return client;
      }

      case 28: { // app.diagnostics.NetworkLogInterceptor
        // The interceptor receives the enabled flag as a StateFlow rather than the state object;
        // the raw cast assumes diagnosticsEnabledFlowProvider yields StateFlow<Boolean>.
        NetworkLogInterceptor interceptor = DiagnosticsModule.INSTANCE.provideInterceptor((StateFlow) component.diagnosticsEnabledFlowProvider.get(), (NetworkLogStore) component.networkLogStoreProvider.get(), (CoroutineScope) component.diagnosticsScopeProvider.get());
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
      }

      case 29: { // kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>
        // The flow is derived from the object read through diagnosticsEnabledStateProvider, so it
        // depends on the diagnostics preferences and scope used in case 0.
        StateFlow<Boolean> enabledFlow = DiagnosticsModule.INSTANCE.provideEnabledStateFlow((DiagnosticsEnabledState) component.diagnosticsEnabledStateProvider.get());
        Preconditions.checkNotNullFromProvides(enabledFlow);
        return enabledFlow;
      }

      case 30: // com.alvenix.helio.data.preferences.LocationPreferencesImpl
        // Unlike the DataStore-backed preferences above, this one takes only the context.
        return new LocationPreferencesImpl(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));

      case 31: // com.alvenix.helio.util.network.NetworkMonitor
        // Read through networkMonitorProvider by both the location and the weather repositories.
        return new NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));

      case 32: { // kotlinx.coroutines.CoroutineDispatcher
        // Three dispatchers share this type and are told apart only by module method: IO here,
        // main in case 33 and default in case 34.
        CoroutineDispatcher dispatcher = AppModule.INSTANCE.provideIoDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
      }

      case 33: { // kotlinx.coroutines.CoroutineDispatcher
        // Built without inputs, like the other two dispatchers.
        CoroutineDispatcher dispatcher = AppModule.INSTANCE.provideMainDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
      }

      case 34: { // kotlinx.coroutines.CoroutineDispatcher
        // EvaluateWeatherAlertsUseCase reads defaultDispatcherProvider, while
        // AppendTemperatureHistoryUseCase reads ioDispatcherProvider.
        CoroutineDispatcher dispatcher = AppModule.INSTANCE.provideDefaultDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
      }

      case 35: // com.alvenix.helio.data.weather.WeatherRepositoryImpl
        // Reads app preferences as well as weather preferences; like the location repository it
        // gets component.dispatcherProvider() and the application scope.
        return new WeatherRepositoryImpl((WeatherDataSource) component.weatherDataSourceProvider.get(), (WeatherPreferences) component.weatherPreferencesProvider.get(), (AppPreferences) component.appPreferencesProvider.get(), (NetworkMonitor) component.networkMonitorProvider.get(), component.dispatcherProvider(), (CoroutineScope) component.applicationScopeProvider.get());

      case 36: // com.alvenix.helio.data.weather.WeatherDataSource
        // Receives the SunriseSunsetRepository interface; case 38 builds an Impl that takes no
        // arguments.
        return new WeatherDataSource((OpenMeteoApi) component.openMeteoApiProvider.get(), (SunriseSunsetRepository) component.sunriseSunsetRepositoryProvider.get());

      case 37: { // com.alvenix.helio.data.weather.OpenMeteoApi
        // Another API built on the shared okHttpClientProvider client.
        OpenMeteoApi api = NetworkModule.INSTANCE.provideOpenMeteoApi((OkHttpClient) component.okHttpClientProvider.get());
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 38: // com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepositoryImpl
        // No arguments, so it never depends on the network or preferences.
        return new SunriseSunsetRepositoryImpl();

      case 39: // com.alvenix.helio.data.preferences.WeatherPreferencesImpl
        // Takes Gson through gsonProvider, the same field AlertsStateStoreImpl in case 59 reads.
        return new WeatherPreferencesImpl(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), (Gson) component.gsonProvider.get());

      case 40: { // com.google.gson.Gson
        // Built with no arguments, so creating Gson never depends on any other binding.
        Gson gson = DataModule.Companion.provideGson();
        Preconditions.checkNotNullFromProvides(gson);
        return gson;
      }

      case 41: { // kotlinx.coroutines.CoroutineScope
        // Distinct from the diagnostics scope in case 3 even though both are CoroutineScope; the
        // repositories read this one through applicationScopeProvider.
        CoroutineScope scope = AppModule.INSTANCE.provideApplicationScope();
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
      }

      case 42: // com.alvenix.helio.data.airquality.AirQualityRepositoryImpl
        // Unlike the weather and location repositories it receives no application scope, only
        // component.dispatcherProvider().
        return new AirQualityRepositoryImpl((AirQualityDataSource) component.airQualityDataSourceProvider.get(), (WeatherPreferences) component.weatherPreferencesProvider.get(), (AppPreferences) component.appPreferencesProvider.get(), component.dispatcherProvider());

      case 43: // com.alvenix.helio.data.airquality.AirQualityDataSource
        // Wraps only the air-quality API.
        return new AirQualityDataSource((AirQualityApi) component.airQualityApiProvider.get());

      case 44: { // airquality.AirQualityApi
        // Uses the same okHttpClientProvider field as the other APIs.
        AirQualityApi api = NetworkModule.INSTANCE.provideAirQualityApi((OkHttpClient) component.okHttpClientProvider.get());
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      // Each of the three sinks is cast to AnalyticsEventSink, so a snapshot class that stops
      // implementing that interface fails here at runtime with ClassCastException rather than at
      // compile time.
      case 45: // com.alvenix.helio.util.analytics.DailySnapshotScheduler
        // The 3 matches the three sinks that follow: widgets, then screen care, then wallpapers.
        // Adding or removing a sink changes that count. The analytics store passed first is the
        // same field used by the migration, so both see one store.
        return new DailySnapshotScheduler((DataStore) component.analyticsDataStoreProvider.get(), SetBuilder.<AnalyticsEventSink>newSetBuilder(3).add((AnalyticsEventSink) component.widgetsSnapshotAnalyticsProvider.get()).add((AnalyticsEventSink) component.screenCareSnapshotAnalyticsProvider.get()).add((AnalyticsEventSink) component.wallpapersSnapshotAnalyticsProvider.get()).build(), (TimeProvider) component.timeProviderProvider.get());

      case 46: // com.alvenix.helio.util.analytics.WidgetsSnapshotAnalytics
        // The widget snapshot reads widget preferences, while the screen-care and wallpaper
        // snapshots below read app preferences.
        return new WidgetsSnapshotAnalytics((WidgetPreferences) component.widgetPreferencesProvider.get(), (FirebaseAnalytics) component.firebaseAnalyticsProvider.get());

      case 47: // com.alvenix.helio.util.analytics.ScreenCareSnapshotAnalytics
        return new ScreenCareSnapshotAnalytics((AppPreferences) component.appPreferencesProvider.get(), (FirebaseAnalytics) component.firebaseAnalyticsProvider.get());

      case 48: // com.alvenix.helio.util.analytics.WallpapersSnapshotAnalytics
        return new WallpapersSnapshotAnalytics((AppPreferences) component.appPreferencesProvider.get(), (FirebaseAnalytics) component.firebaseAnalyticsProvider.get());

      case 49: // com.alvenix.helio.util.time.SystemTimeProvider
        // Takes no arguments; consumers read it through timeProviderProvider, typed as the
        // TimeProvider interface.
        return new SystemTimeProvider();

      case 50: { // app.update.AppUpdateRepository
        // The availability checker is fetched eagerly, while both repositories are passed as Lazy,
        // so neither repository is built until the module calls get on its Lazy.
        GooglePlayAvailabilityChecker checker = (GooglePlayAvailabilityChecker) component.googlePlayAvailabilityCheckerProvider.get();
        // Providers that are already lazy are passed on as they are, others are wrapped
        Provider implProvider = component.appUpdateRepositoryImplProvider;
        // DoubleCheck.lazy makes the first get compute the value and later gets return that same
        // object; requireNonNull fails fast with NullPointerException if the component has not
        // assigned this field yet.
        Lazy implLazy = implProvider instanceof Lazy ? (Lazy) implProvider : DoubleCheck.lazy(Objects.requireNonNull(implProvider));
        // Read from its own field, so each of the two Lazy arguments keeps its own source.
        Provider noOpProvider = component.noOpAppUpdateRepositoryProvider;
        // The no-op provider is adapted the same way as the impl provider, so the module receives
        // two Lazy arguments in the same order: impl first, then no-op. Both have the same
        // lazy type, so swapping them compiles but reverses which repository is used as the
        // fallback.
        AppUpdateRepository repository = AppUpdateModule.INSTANCE.provideAppUpdateRepository(checker, implLazy, noOpProvider instanceof Lazy ? (Lazy) noOpProvider : DoubleCheck.lazy(Objects.requireNonNull(noOpProvider)));
        // A null from the module would otherwise reach AppUpdateForegroundScheduler through
        // appUpdateRepositoryProvider.
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
      }

      case 51: // com.alvenix.helio.data.appupdate.GooglePlayAvailabilityChecker
        // Needs both the context and GoogleApiAvailability, which the module builds with no inputs
        // in case 52.
        return new GooglePlayAvailabilityChecker(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), (GoogleApiAvailability) component.googleApiAvailabilityProvider.get());

      case 52: { // com.google.android.gms.common.GoogleApiAvailability
        GoogleApiAvailability availability = AppUpdateModule.INSTANCE.provideGoogleApiAvailability();
        Preconditions.checkNotNullFromProvides(availability);
        return availability;
      }

      case 53: // com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl
        // Resolves the Play AppUpdateManager, app-update preferences, time source, analytics and
        // context, so building the real repository pulls in Play services; the no-op repository of
        // case 56 needs none of them.
        return new AppUpdateRepositoryImpl((AppUpdateManager) component.appUpdateManagerProvider.get(), (AppUpdatePreferences) component.appUpdatePreferencesProvider.get(), (TimeProvider) component.timeProviderProvider.get(), (AppUpdateAnalytics) component.appUpdateAnalyticsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));

      case 54: { // com.google.android.play.core.appupdate.AppUpdateManager
        // Built from the context by the app-update module.
        AppUpdateManager manager = AppUpdateModule.INSTANCE.provideAppUpdateManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
      }

      case 55: { // app.analytics.AppUpdateAnalytics
        // Wraps the shared Firebase analytics instance.
        AppUpdateAnalytics analytics = AppUpdateModule.INSTANCE.provideAppUpdateAnalytics((FirebaseAnalytics) component.firebaseAnalyticsProvider.get());
        Preconditions.checkNotNullFromProvides(analytics);
        return analytics;
      }

      case 56: // com.alvenix.helio.data.appupdate.NoOpAppUpdateRepository
        // Takes no dependencies, so it can be built without touching Play services.
        return new NoOpAppUpdateRepository();

      case 57: // com.alvenix.helio.service.appupdate.AppUpdateForegroundScheduler
        // Receives whatever appUpdateRepositoryProvider yields, typed as the interface, so it
        // works with either repository the module returns.
        return new AppUpdateForegroundScheduler((AppUpdateRepository) component.appUpdateRepositoryProvider.get(), (AppPreferences) component.appPreferencesProvider.get(), (TimeProvider) component.timeProviderProvider.get(), (AppUpdateAnalytics) component.appUpdateAnalyticsProvider.get());

      case 58: // com.alvenix.helio.domain.usecases.AppendTemperatureHistoryUseCase
        // Uses ioDispatcherProvider, while EvaluateWeatherAlertsUseCase below takes
        // defaultDispatcherProvider, so the two use cases run on different dispatcher bindings.
        return new AppendTemperatureHistoryUseCase((WeatherRepository) component.weatherRepositoryProvider.get(), (AlertsStateStore) component.alertsStateStoreProvider.get(), (TimeProvider) component.timeProviderProvider.get(), (CoroutineDispatcher) component.ioDispatcherProvider.get());

      case 59: // com.alvenix.helio.data.alerts.AlertsStateStoreImpl
        // Backed by the alerts runtime DataStore, a different store from the alerts preferences
        // store of case 62 that AlertsPreferencesImpl uses.
        return new AlertsStateStoreImpl((DataStore) component.alertsRuntimeDataStoreProvider.get(), (Gson) component.gsonProvider.get());

      case 60: { // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        // Built from the context alone by the data module.
        DataStore<Preferences> store = DataModule.Companion.provideAlertsRuntimeDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(store);
        return store;
      }

      case 61: // com.alvenix.helio.data.preferences.AlertsPreferencesImpl
        // Reads alertsPreferencesDataStoreProvider, not the runtime store used for alert state.
        return new AlertsPreferencesImpl((DataStore) component.alertsPreferencesDataStoreProvider.get());

      case 62: { // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        // Built from the context alone by the data module.
        DataStore<Preferences> store = DataModule.Companion.provideAlertsPreferencesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));
        Preconditions.checkNotNullFromProvides(store);
        return store;
      }

      case 63: // com.alvenix.helio.domain.usecases.EvaluateWeatherAlertsUseCase
        // Reads weather, alert state and alert preferences, the sound controller, time and the
        // default dispatcher; asking for it can also build the sound controller and its
        // AlertSoundPlayer.
        return new EvaluateWeatherAlertsUseCase((WeatherRepository) component.weatherRepositoryProvider.get(), (AlertsStateStore) component.alertsStateStoreProvider.get(), (AlertsPreferences) component.alertsPreferencesProvider.get(), (AlertSoundController) component.alertSoundControllerProvider.get(), (TimeProvider) component.timeProviderProvider.get(), (CoroutineDispatcher) component.defaultDispatcherProvider.get());

      case 64: // com.alvenix.helio.data.alerts.AlertSoundController
        // The controller combines the context, the sound player, alert preferences and time; the
        // player is read through alertSoundPlayerProvider.
        return new AlertSoundController(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), (AlertSoundPlayer) component.alertSoundPlayerProvider.get(), (AlertsPreferences) component.alertsPreferencesProvider.get(), (TimeProvider) component.timeProviderProvider.get());

      case 65: // com.alvenix.helio.data.alerts.AlertSoundPlayer
        // Depends only on the context.
        return new AlertSoundPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));

      case 66: // com.alvenix.helio.domain.usecases.ForecastChipUseCase
        // Combines weather, alert state and preferences, time, sunrise and sunset data and the
        // effective coordinates; the coordinates come through another use case rather than from
        // the location repository directly.
        return new ForecastChipUseCase((WeatherRepository) component.weatherRepositoryProvider.get(), (AlertsStateStore) component.alertsStateStoreProvider.get(), (AlertsPreferences) component.alertsPreferencesProvider.get(), (TimeProvider) component.timeProviderProvider.get(), (SunriseSunsetRepository) component.sunriseSunsetRepositoryProvider.get(), (GetEffectiveCoordinatesUseCase) component.getEffectiveCoordinatesUseCaseProvider.get());

      case 67: // com.alvenix.helio.domain.usecases.GetEffectiveCoordinatesUseCase
        // Casts the locationRepositoryProvider result to the LocationProvider interface, so the
        // repository must implement it or this cast throws ClassCastException.
        return new GetEffectiveCoordinatesUseCase((LocationProvider) component.locationRepositoryProvider.get(), (AppPreferences) component.appPreferencesProvider.get());

      case 68: // com.alvenix.helio.data.location.geocoding.GeocodingDataSource
        // Takes the geocoding API plus component.dispatcherProvider(), the same component method
        // the repositories use.
        return new GeocodingDataSource((GeocodingApi) component.geocodingApiProvider.get(), component.dispatcherProvider());

      case 69: { // com.alvenix.helio.data.location.geocoding.GeocodingApi
        // Built on the shared okHttpClientProvider client like the other APIs.
        GeocodingApi api = NetworkModule.INSTANCE.provideGeocodingApi((OkHttpClient) component.okHttpClientProvider.get());
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 70: // com.alvenix.helio.data.wallpaper.WallpaperRepositoryImpl
        // Same context-plus-app-preferences inputs as WallpaperHousekeeper in case 20, but a
        // separate object.
        return new WallpaperRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule), (AppPreferences) component.appPreferencesProvider.get());

      case 71: // com.alvenix.helio.util.moon.MoonPositionCalculator
        // Takes no arguments, like the moon times and sun position calculators.
        return new MoonPositionCalculator();

      case 72: // com.alvenix.helio.util.moon.MoonTimesCalculator
        return new MoonTimesCalculator();

      case 73: // com.alvenix.helio.util.screen.LightSensorMonitor
        // Depends only on the context.
        return new LightSensorMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));

      case 74: // com.alvenix.helio.domain.usecases.OpenSystemAlarmUseCase
        // Depends only on the context.
        return new OpenSystemAlarmUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextModule));

      case 75: // com.alvenix.helio.util.analytics.TapActionAnalytics
        // Wraps the shared Firebase analytics instance, like the other analytics classes here.
        return new TapActionAnalytics((FirebaseAnalytics) component.firebaseAnalyticsProvider.get());

      case 76: // com.alvenix.helio.util.sun.SunPositionCalculator
        return new SunPositionCalculator();

      case 77: // com.alvenix.helio.util.screen.ScreenCareAnalytics
        // Last valid index; anything higher falls to the default branch.
        return new ScreenCareAnalytics((FirebaseAnalytics) component.firebaseAnalyticsProvider.get());

      // Any index outside 0 to 77 ends here; the AssertionError carries the bad index, and since
      // the constructor does not check it, this is the first place the mistake shows.
      default: throw new AssertionError(index);
    }
  }
}
