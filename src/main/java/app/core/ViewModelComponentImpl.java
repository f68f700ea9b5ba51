/*
 * Registers the app's nine view models with Hilt's view-model factory. The constructor creates one
 * ViewModelFactoryProvider per view model, each bound to the singleton component and an id from 0
 * to 8, and getHiltViewModelMap exposes them keyed by each view model's fully qualified class
 * name. The factory looks up the requested class and calls get() on the matching entry, which
 * builds a fresh view model from shared singletons. The providers hold no instances, so building a
 * new component costs only these nine small objects.
 */
package app.core;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final AppSingletonComponent singletonImpl;
    public final ViewModelFactoryProvider aboutViewModelProvider;
    public final ViewModelFactoryProvider alertsSettingsViewModelProvider;
    public final ViewModelFactoryProvider alertsViewModelProvider;
    public final ViewModelFactoryProvider diagnosticsViewModelProvider;
    public final ViewModelFactoryProvider forecastChipViewModelProvider;
    public final ViewModelFactoryProvider locationSearchViewModelProvider;
    public final ViewModelFactoryProvider mainViewModelProvider;
    public final ViewModelFactoryProvider settingsViewModelProvider;
    public final ViewModelFactoryProvider widgetsViewModelProvider;

    public ViewModelComponentImpl(
            AppSingletonComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        // The id must select the case in ViewModelFactoryProvider.get that builds the class named
        // by this field's map key; id 0 here matches case 0 there, which constructs
        // AboutViewModel.
        this.aboutViewModelProvider = new ViewModelFactoryProvider(singletonImpl, this, 0);
        this.alertsSettingsViewModelProvider =
                new ViewModelFactoryProvider(singletonImpl, this, 1);
        this.alertsViewModelProvider = new ViewModelFactoryProvider(singletonImpl, this, 2);
        this.diagnosticsViewModelProvider = new ViewModelFactoryProvider(singletonImpl, this, 3);
        this.forecastChipViewModelProvider = new ViewModelFactoryProvider(singletonImpl, this, 4);
        this.locationSearchViewModelProvider =
                new ViewModelFactoryProvider(singletonImpl, this, 5);
        this.mainViewModelProvider = new ViewModelFactoryProvider(singletonImpl, this, 6);
        this.settingsViewModelProvider = new ViewModelFactoryProvider(singletonImpl, this, 7);
        this.widgetsViewModelProvider = new ViewModelFactoryProvider(singletonImpl, this, 8);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // Presizes a map for the nine entries below; a new map is built on every call.
        MapBuilder builder = MapBuilder.newMapBuilder(9);
        // Each key must equal the class's getName(). A request for AboutViewModel.class resolves
        // through this string to aboutViewModelProvider, whose get() runs case 0; a mistyped key
        // leaves that class with no entry.
        builder.put("com.alvenix.helio.ui.settings.about.AboutViewModel", aboutViewModelProvider);
        builder.put(
                "com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel",
                alertsSettingsViewModelProvider);
        builder.put("com.alvenix.helio.ui.main.alerts.AlertsViewModel", alertsViewModelProvider);
        builder.put("com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel", diagnosticsViewModelProvider);
        builder.put(
                "com.alvenix.helio.ui.main.forecast.ForecastChipViewModel",
                forecastChipViewModelProvider);
        builder.put(
                "com.alvenix.helio.ui.settings.location.LocationSearchViewModel",
                locationSearchViewModelProvider);
        builder.put("com.alvenix.helio.ui.main.MainViewModel", mainViewModelProvider);
        builder.put("com.alvenix.helio.ui.settings.SettingsViewModel", settingsViewModelProvider);
        builder.put("com.alvenix.helio.ui.settings.appearance.WidgetsViewModel", widgetsViewModelProvider);
        // LazyClassKeyMap.of keeps the string keys but lets the factory look entries up by Class
        // object, so the view-model classes need not be loaded just to build the map.
        return LazyClassKeyMap.of(builder.build());
    }
}
