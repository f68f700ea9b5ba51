/*
 * Both accessors are resolved against the singleton component, so a caller needs the
 * application-level Hilt component to reach the main-screen analytics and the settings session
 * tracker.
 */
package com.alvenix.helio.di;

import com.alvenix.helio.util.analytics.MainScreenAnalytics;
import com.alvenix.helio.util.analytics.SettingsSessionTracker;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Exposes analytics helpers to callers outside the Hilt graph.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface MainAnalyticsEntryPoint {

    MainScreenAnalytics mainScreenAnalytics();

    SettingsSessionTracker settingsSessionTracker();

}
