package com.alvenix.helio.ui.settings.location;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Installed in the activity-retained component, which survives configuration changes, like the
 * view models it keys.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public abstract class LocationSearchViewModel_HiltModules$KeyModule {

  // Marks LocationSearchViewModel as a key in Hilt's view model map.
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
