/*
 * Exposes the app's Preferences DataStore instances, each read from a Context extension property,
 * as application-wide singletons, together with a FusedLocationProviderClient and a shared Gson
 * instance.
 */
package com.alvenix.helio.di

import android.content.Context
import app.alerts.state.alertsRuntimeDataStore
import app.datastore.alertsPreferencesDataStore
import app.datastore.analyticsDataStore
import app.datastore.appDataStore
import app.datastore.appUpdateDataStore
import app.datastore.widgetDataStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule {

    /**
     * The providers sit in a companion object because the module itself is declared as an abstract
     * class.
     */
    companion object {

        @Provides
        @Singleton
        fun provideAnalyticsDataStore(
            @ApplicationContext context: Context
        ): DataStore<Preferences> = context.analyticsDataStore

        @Provides
        @Singleton
        fun provideAlertsPreferencesDataStore(
            @ApplicationContext context: Context
        ): DataStore<Preferences> = context.alertsPreferencesDataStore

        @Provides
        @Singleton
        fun provideAlertsRuntimeDataStore(
            @ApplicationContext context: Context
        ): DataStore<Preferences> = context.alertsRuntimeDataStore

        @Provides
        @Singleton
        fun provideAppUpdateDataStore(
            @ApplicationContext context: Context
        ): DataStore<Preferences> = context.appUpdateDataStore

        @Provides
        @Singleton
        fun provideWidgetDataStore(
            @ApplicationContext context: Context
        ): DataStore<Preferences> = context.widgetDataStore

        @Provides
        @Singleton
        fun provideAppDataStore(
            @ApplicationContext context: Context
        ): DataStore<Preferences> = context.appDataStore

        @Provides
        @Singleton
        fun provideFusedLocationProviderClient(
            @ApplicationContext context: Context
        ): FusedLocationProviderClient {
            // The client is built from the application context, so it is not tied to any one
            // Activity.
            return LocationServices.getFusedLocationProviderClient(context)
        }

        @Provides
        @Singleton
        fun provideGson(): Gson = Gson()
    }
}
