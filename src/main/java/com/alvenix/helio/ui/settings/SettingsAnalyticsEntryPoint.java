package com.alvenix.helio.ui.settings;

import com.alvenix.helio.util.analytics.SettingsAnalytics;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Exposes [SettingsAnalytics] to callers outside the Hilt graph.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SettingsAnalyticsEntryPoint {

    /**
     * Returns the application-component binding; reach it through EntryPointAccessors from code
     * that cannot be injected.
     */
    SettingsAnalytics settingsAnalytics();

}
