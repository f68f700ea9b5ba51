package app.core;

import androidx.appcompat.app.a1_2;

import collections.FrozenSet;
import collections.FrozenSetBase;

import com.alvenix.helio.data.preferences.PrefsSplitMigration;
import com.alvenix.helio.data.wallpaper.WallpaperHousekeeper;
import com.alvenix.helio.di.DispatcherProvider;
import com.alvenix.helio.util.analytics.MainScreenAnalytics;
import com.alvenix.helio.util.analytics.SettingsAnalytics;
import com.alvenix.helio.util.analytics.SettingsSessionTracker;
import com.alvenix.helio.util.analytics.UserPropertiesSync;

import concurrency.TaskDispatcher;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import datastore.AppPreferences;

import app.diagnostics.NetworkLogStore;
import diagnostics.NetworkLoggingState;

import java.util.Set;

import providers.InstanceProvider;

/**
 * Root component for the process. Each binding is an InstanceProvider field.
 * ViewModelFactoryProvider and the builders read these fields directly, so renaming or removing
 * one breaks them at compile time.
 */
public final class AppSingletonComponent extends SingletonComponentBase {
    /**
     * Always this. retainedComponentBuilder passes it to each new retained-component builder so
     * child components can reach the root.
     */
    public final AppSingletonComponent selfComponent;
    public final ApplicationContextModule appContextModule;
    public final InstanceProvider alertsFeatureProvider;
    public final InstanceProvider diagnosticsRepoProvider;
    public final InstanceProvider settingsRepoProvider;
    public final InstanceProvider networkLoggingEnabledState;
    public final InstanceProvider appUpdateCheckerProvider;
    public final InstanceProvider networkLogStoreProvider;
    public final InstanceProvider widgetRepoProvider;
    public final InstanceProvider mainScreenAnalyticsProvider;
    public final InstanceProvider geocodingProvider;
    public final InstanceProvider appPreferencesProvider;
    public final InstanceProvider moonPhaseProvider;
    public final InstanceProvider widgetPreferencesProvider;
    public final InstanceProvider settingsSessionTrackerProvider;
    public final InstanceProvider alertEvaluatorProvider;
    public final InstanceProvider forecastSourceProvider;
    public final InstanceProvider prefsSplitMigrationProvider;
    public final InstanceProvider geoCoordinatesProvider;
    public final InstanceProvider aboutAnalyticsProvider;
    public final InstanceProvider userPrefsProvider;
    public final InstanceProvider userPropertiesSyncProvider;
    public final InstanceProvider wallpaperHousekeeperProvider;
    public final InstanceProvider settingsAnalyticsProvider;
    public final InstanceProvider openAlarmUseCaseProvider;
    public final InstanceProvider tapHandlerProvider;
    public final InstanceProvider enabledFlowProvider;
    public final InstanceProvider lorlaRioSettingsProvider;
    public final InstanceProvider locationProvider;
    public final InstanceProvider sessionProvider;
    public final InstanceProvider widgetsSettingsProvider;
    public final InstanceProvider sunCalcProvider;
    public final InstanceProvider lightSensorProvider;
    public final InstanceProvider ioDispatcherProvider;
    public final InstanceProvider defaultDispatcherProvider;
    public final InstanceProvider mainDispatcherProvider;
    public final InstanceProvider mainViewModelFlowProvider;
    public final InstanceProvider locationSearchRepoProvider;
    public final InstanceProvider sunriseSunsetRepoProvider;
    public final InstanceProvider timeZoneProvider;
    public final InstanceProvider alertNotifierProvider;
    public final InstanceProvider alertSoundProvider;
    public final InstanceProvider lorlaRioPrefsProvider;
    public final InstanceProvider weatherRepositoryProvider;
    public final InstanceProvider moonDataProvider;
    public final InstanceProvider sessionStoreProvider;
    public final InstanceProvider airQualityRepoProvider;
    public final InstanceProvider preferencesMapperProvider;
    public final InstanceProvider tapActionRepoProvider;
    public final InstanceProvider clockCardUpdateProvider;
    public final InstanceProvider timeProviderProvider;
    public final InstanceProvider alertsStateProvider;
    public final InstanceProvider notificationProvider;
    public final InstanceProvider googlePlayAvailabilityProvider;
    public final InstanceProvider widgetUpdaterProvider;
    public final InstanceProvider appUpdateAnalyticsProvider;
    public final InstanceProvider alarmProvider;
    public final InstanceProvider logStoreProvider;
    public final InstanceProvider appUpdateManagerProvider;
    public final InstanceProvider weatherAlertsProvider;
    public final InstanceProvider settingsDataProvider;
    public final InstanceProvider clockProvider;
    public final InstanceProvider preferenceStoreProvider;
    public final InstanceProvider aboutViewProvider;
    public final InstanceProvider alertsPreferencesProvider;
    public final InstanceProvider forecastRepoProvider;
    public final InstanceProvider systemClockProvider;
    public final InstanceProvider evaluateWeatherAlertsUseCaseProvider;
    public final InstanceProvider getEffectiveCoordinatesProvider;
    public final InstanceProvider forecastChipUseCaseProvider;
    public final InstanceProvider dispatcherHolderProvider;
    public final InstanceProvider geocodingSourceProvider;
    public final InstanceProvider wallpaperRepositoryProvider;
    public final InstanceProvider moonPositionCalculatorProvider;
    public final InstanceProvider moonTimesCalculatorProvider;
    public final InstanceProvider lightSensorMonitorProvider;
    public final InstanceProvider openSystemAlarmProvider;
    public final InstanceProvider tapActionAnalyticsProvider;
    public final InstanceProvider sunPositionCalculatorProvider;
    public final InstanceProvider lorlaRioAnalyticsProvider;

    public AppSingletonComponent(
        ApplicationContextModule appContextModule) {
        // The providers below receive this before the constructor returns. This constructor never
        // calls get(), and that must hold: a get() here could see fields assigned further down
        // still null.
        this.selfComponent = this;

        // Kept for view models that need the application Context. ViewModelFactoryProvider passes
        // it to provideContext when building MainViewModel and SettingsViewModel.
        this.appContextModule = appContextModule;

        // The 78 fields use ids 0 to 77, each exactly once, and the ids do not follow field order.
        // A line can move freely, but each id must stay unique and keep its pairing with its
        // field.
        this.alertsFeatureProvider = androidx.compose.ui.focus.a_2.A(this, 2);
        this.diagnosticsRepoProvider = androidx.compose.ui.focus.a_2.A(this, 1);
        this.settingsRepoProvider = androidx.compose.ui.focus.a_2.A(this, 3);
        this.networkLoggingEnabledState = androidx.compose.ui.focus.a_2.A(this, 0);
        this.appUpdateCheckerProvider = androidx.compose.ui.focus.a_2.A(this, 5);
        this.networkLogStoreProvider = androidx.compose.ui.focus.a_2.A(this, 4);
        this.widgetRepoProvider = androidx.compose.ui.focus.a_2.A(this, 7);
        this.mainScreenAnalyticsProvider = androidx.compose.ui.focus.a_2.A(this, 6);
        this.geocodingProvider = androidx.compose.ui.focus.a_2.A(this, 10);
        this.appPreferencesProvider = androidx.compose.ui.focus.a_2.A(this, 9);
        this.moonPhaseProvider = androidx.compose.ui.focus.a_2.A(this, 12);
        this.widgetPreferencesProvider = androidx.compose.ui.focus.a_2.A(this, 11);
        this.settingsSessionTrackerProvider = androidx.compose.ui.focus.a_2.A(this, 8);
        this.alertEvaluatorProvider = androidx.compose.ui.focus.a_2.A(this, 14);
        this.forecastSourceProvider = androidx.compose.ui.focus.a_2.A(this, 15);
        this.prefsSplitMigrationProvider = androidx.compose.ui.focus.a_2.A(this, 13);
        this.geoCoordinatesProvider = androidx.compose.ui.focus.a_2.A(this, 18);
        this.aboutAnalyticsProvider = androidx.compose.ui.focus.a_2.A(this, 17);
        this.userPrefsProvider = androidx.compose.ui.focus.a_2.A(this, 19);
        this.userPropertiesSyncProvider = androidx.compose.ui.focus.a_2.A(this, 16);
        this.wallpaperHousekeeperProvider = androidx.compose.ui.focus.a_2.A(this, 20);
        this.settingsAnalyticsProvider = androidx.compose.ui.focus.a_2.A(this, 21);
        this.openAlarmUseCaseProvider = androidx.compose.ui.focus.a_2.A(this, 22);
        this.tapHandlerProvider = androidx.compose.ui.focus.a_2.A(this, 24);
        this.enabledFlowProvider = androidx.compose.ui.focus.a_2.A(this, 29);
        this.lorlaRioSettingsProvider = androidx.compose.ui.focus.a_2.A(this, 28);
        this.locationProvider = androidx.compose.ui.focus.a_2.A(this, 27);
        this.sessionProvider = androidx.compose.ui.focus.a_2.A(this, 26);
        this.widgetsSettingsProvider = androidx.compose.ui.focus.a_2.A(this, 30);
        this.sunCalcProvider = androidx.compose.ui.focus.a_2.A(this, 25);
        this.lightSensorProvider = androidx.compose.ui.focus.a_2.A(this, 31);
        // The three dispatcher providers (ids 32, 33, 34) are read together by
        // dispatcherProvider(), in the order io, default, main.
        this.ioDispatcherProvider = androidx.compose.ui.focus.a_2.A(this, 32);
        this.defaultDispatcherProvider = androidx.compose.ui.focus.a_2.A(this, 33);
        this.mainDispatcherProvider = androidx.compose.ui.focus.a_2.A(this, 34);
        this.mainViewModelFlowProvider = androidx.compose.ui.focus.a_2.A(this, 23);
        this.locationSearchRepoProvider = androidx.compose.ui.focus.a_2.A(this, 37);
        this.sunriseSunsetRepoProvider = androidx.compose.ui.focus.a_2.A(this, 38);
        this.timeZoneProvider = androidx.compose.ui.focus.a_2.A(this, 36);
        this.alertNotifierProvider = androidx.compose.ui.focus.a_2.A(this, 40);
        this.alertSoundProvider = androidx.compose.ui.focus.a_2.A(this, 39);
        this.lorlaRioPrefsProvider = androidx.compose.ui.focus.a_2.A(this, 41);
        this.weatherRepositoryProvider = androidx.compose.ui.focus.a_2.A(this, 35);
        this.moonDataProvider = androidx.compose.ui.focus.a_2.A(this, 44);
        this.sessionStoreProvider = androidx.compose.ui.focus.a_2.A(this, 43);
        this.airQualityRepoProvider = androidx.compose.ui.focus.a_2.A(this, 42);
        this.preferencesMapperProvider = androidx.compose.ui.focus.a_2.A(this, 46);
        this.tapActionRepoProvider = androidx.compose.ui.focus.a_2.A(this, 47);
        this.clockCardUpdateProvider = androidx.compose.ui.focus.a_2.A(this, 48);
        this.timeProviderProvider = androidx.compose.ui.focus.a_2.A(this, 49);
        this.alertsStateProvider = androidx.compose.ui.focus.a_2.A(this, 45);
        this.notificationProvider = androidx.compose.ui.focus.a_2.A(this, 52);
        this.googlePlayAvailabilityProvider = androidx.compose.ui.focus.a_2.A(this, 51);
        this.widgetUpdaterProvider = androidx.compose.ui.focus.a_2.A(this, 54);
        this.appUpdateAnalyticsProvider = androidx.compose.ui.focus.a_2.A(this, 55);
        this.alarmProvider = androidx.compose.ui.focus.a_2.A(this, 53);
        this.logStoreProvider = androidx.compose.ui.focus.a_2.A(this, 56);
        this.appUpdateManagerProvider = androidx.compose.ui.focus.a_2.A(this, 50);
        this.weatherAlertsProvider = androidx.compose.ui.focus.a_2.A(this, 57);
        this.settingsDataProvider = androidx.compose.ui.focus.a_2.A(this, 60);
        this.clockProvider = androidx.compose.ui.focus.a_2.A(this, 59);
        this.preferenceStoreProvider = androidx.compose.ui.focus.a_2.A(this, 58);
        this.aboutViewProvider = androidx.compose.ui.focus.a_2.A(this, 62);
        this.alertsPreferencesProvider = androidx.compose.ui.focus.a_2.A(this, 61);
        this.forecastRepoProvider = androidx.compose.ui.focus.a_2.A(this, 65);
        this.systemClockProvider = androidx.compose.ui.focus.a_2.A(this, 64);
        this.evaluateWeatherAlertsUseCaseProvider = androidx.compose.ui.focus.a_2.A(this, 63);
        this.getEffectiveCoordinatesProvider = androidx.compose.ui.focus.a_2.A(this, 67);
        this.forecastChipUseCaseProvider = androidx.compose.ui.focus.a_2.A(this, 66);
        this.dispatcherHolderProvider = androidx.compose.ui.focus.a_2.A(this, 69);
        this.geocodingSourceProvider = androidx.compose.ui.focus.a_2.A(this, 68);
        this.wallpaperRepositoryProvider = androidx.compose.ui.focus.a_2.A(this, 70);
        this.moonPositionCalculatorProvider = androidx.compose.ui.focus.a_2.A(this, 71);
        this.moonTimesCalculatorProvider = androidx.compose.ui.focus.a_2.A(this, 72);
        this.lightSensorMonitorProvider = androidx.compose.ui.focus.a_2.A(this, 73);
        this.openSystemAlarmProvider = androidx.compose.ui.focus.a_2.A(this, 74);
        this.tapActionAnalyticsProvider = androidx.compose.ui.focus.a_2.A(this, 75);
        this.sunPositionCalculatorProvider = androidx.compose.ui.focus.a_2.A(this, 76);
        this.lorlaRioAnalyticsProvider = androidx.compose.ui.focus.a_2.A(this, 77);
    }

    /**
     * Hilt reads this set to decide whether its fragment getContext() fix is switched off.
     * Returning the empty set leaves that fix at its default.
     */
    @Override
    public final Set getDisableFragmentGetContextFix() {
        // The value is unused; the read initialises the set classes.
        int sizeHint = FrozenSetBase.sizeHint;
        return FrozenSet.EMPTY;
    }

    /**
     * These accessors cast the provider's Object result. If a provider's id yields another type,
     * the ClassCastException is thrown here on first call, not when the component is constructed.
     */
    @Override
    public final AppPreferences appPreferences() {
        return (AppPreferences) this.appPreferencesProvider.get();
    }

    @Override
    public final WallpaperHousekeeper wallpaperHousekeeper() {
        return (WallpaperHousekeeper) this.wallpaperHousekeeperProvider.get();
    }

    /**
     * The field and this accessor share a name. The field is the provider, and the method returns
     * the value that provider yields.
     */
    @Override
    public final NetworkLoggingState networkLoggingEnabledState() {
        return (NetworkLoggingState) this.networkLoggingEnabledState.get();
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

    /**
     * Each call returns a new builder bound to this root, so every retained component reads the
     * same singleton provider fields.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new androidx.appcompat.app.a0_2(this.selfComponent);
    }

    /**
     * Unlike retainedComponentBuilder, this builder is not given the root component. Each call
     * returns a new instance.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new a1_2((byte) 0, 18);
    }

    /**
     * Builds a new holder on every call. Each view model created through ViewModelFactoryProvider
     * gets its own holder wrapping what the three providers return.
     */
    public final DispatcherProvider dispatcherProvider() {
        // All three arguments are TaskDispatcher, so swapping io, default or main still compiles.
        // Keep this order in step with the DispatcherProvider constructor.
        return new DispatcherProvider((TaskDispatcher) this.ioDispatcherProvider.get(), (TaskDispatcher) this.defaultDispatcherProvider.get(), (TaskDispatcher) this.mainDispatcherProvider.get());
    }
}
