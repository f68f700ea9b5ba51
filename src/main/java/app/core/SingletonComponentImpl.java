/*
 * Per-activity component below ActivityRetainedComponentImpl that passes the app-level and
 * activity-retained components down to fragment and view-model builders. getViewModelKeys lists
 * the view model names this activity may create. getHiltInternalFactoryFactory pairs those keys
 * with a fresh ViewModelComponentBuilderImpl so the Hilt view model factory can resolve them. View
 * builders come from CompositeComponentBuilder.
 */
package app.core;

import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel_HiltModules$KeyModule;
import com.alvenix.helio.ui.main.MainViewModel_HiltModules$KeyModule;
import com.alvenix.helio.ui.main.alerts.AlertsViewModel_HiltModules$KeyModule;
import com.alvenix.helio.ui.main.forecast.ForecastChipViewModel_HiltModules$KeyModule;
import com.alvenix.helio.ui.settings.SettingsViewModel_HiltModules$KeyModule;
import com.alvenix.helio.ui.settings.about.AboutViewModel_HiltModules$KeyModule;
import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel_HiltModules$KeyModule;
import com.alvenix.helio.ui.settings.appearance.WidgetsViewModel_HiltModules$KeyModule;
import com.alvenix.helio.ui.settings.location.LocationSearchViewModel_HiltModules$KeyModule;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * Built by ActivityRetainedComponentImpl's activity builder, one instance per build() call.
 */
public final class SingletonComponentImpl extends ActivityComponentBase {

    /**
     * Handed to fragment builders as their parent activity component.
     */
    public final SingletonComponentImpl self = this;

    public final AppSingletonComponent singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public SingletonComponentImpl(AppSingletonComponent singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The builder's parent fields are assigned one by one rather than through a constructor, so
      // all three references come from this component.
      FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl();
      builder.singletonImpl = singletonImpl;
      builder.activityRetainedImpl = activityRetainedImpl;
      builder.activityImpl = self;
      return builder;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Both the key map and the view model builder are rebuilt on every call; nothing is cached
      // here.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call gives a new builder tied to the same app-level and activity-retained components.
      return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    // Names of the view models that can be created for this activity.
    @Override
    public Map getViewModelKeys() {
      // 9 is the number of entries put below; change it whenever a view model is added or
      // removed.
      MapBuilder builder = MapBuilder.newMapBuilder(9);
      // Keys are fully qualified class names held as strings, so a view model that is renamed or
      // moved must be renamed here too. Each value comes from that view model's
      // KeyModule.provide().
      builder.put("com.alvenix.helio.ui.settings.about.AboutViewModel", AboutViewModel_HiltModules$KeyModule.provide());
      builder.put("com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel",
          AlertsSettingsViewModel_HiltModules$KeyModule.provide());
      builder.put("com.alvenix.helio.ui.main.alerts.AlertsViewModel", AlertsViewModel_HiltModules$KeyModule.provide());
      builder.put("com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel",
          DiagnosticsViewModel_HiltModules$KeyModule.provide());
      builder.put("com.alvenix.helio.ui.main.forecast.ForecastChipViewModel",
          ForecastChipViewModel_HiltModules$KeyModule.provide());
      builder.put("com.alvenix.helio.ui.settings.location.LocationSearchViewModel",
          LocationSearchViewModel_HiltModules$KeyModule.provide());
      builder.put("com.alvenix.helio.ui.main.MainViewModel", MainViewModel_HiltModules$KeyModule.provide());
      builder.put("com.alvenix.helio.ui.settings.SettingsViewModel", SettingsViewModel_HiltModules$KeyModule.provide());
      builder.put("com.alvenix.helio.ui.settings.appearance.WidgetsViewModel",
          WidgetsViewModel_HiltModules$KeyModule.provide());
      // The built map is wrapped in LazyClassKeyMap, and callers receive that wrapper as the Map.
      return LazyClassKeyMap.of(builder.build());
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new CompositeComponentBuilder per call; CompositeComponent also implements
      // ViewComponent.
      return new CompositeComponentBuilder();
    }
}
