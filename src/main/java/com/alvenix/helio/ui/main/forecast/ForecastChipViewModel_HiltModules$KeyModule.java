/*
 * Adds one KeySet binding, always returning true, to Hilt's ViewModel key map within the
 * activity-retained component.
 */
package com.alvenix.helio.ui.main.forecast;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@Module
@InstallIn(ActivityRetainedComponent.class)
public abstract class ForecastChipViewModel_HiltModules$KeyModule {

    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }

}
