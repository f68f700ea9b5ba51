package com.alvenix.helio.di

import app.analytics.AppUpdateAnalytics
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.update.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl
import com.alvenix.helio.data.appupdate.GooglePlayAvailabilityChecker
import com.alvenix.helio.data.appupdate.NoOpAppUpdateRepository
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import update.AppUpdatePreferences
import update.AppUpdateRepository

@Module
@InstallIn(SingletonComponent::class)
object AppUpdateModule {

    @Provides
    @Singleton
    fun provideGoogleApiAvailability(): GoogleApiAvailability =
        GoogleApiAvailability.getInstance()

    /**
     * Uses the application context so the manager holds no reference to an activity.
     */
    @Provides
    @Singleton
    fun provideAppUpdateManager(@ApplicationContext context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)

    @Provides
    @Singleton
    fun provideAppUpdatePreferences(impl: AppUpdatePreferencesImpl): AppUpdatePreferences =
        impl

    /**
     * Forwards each event name and its params unchanged to FirebaseAnalytics.logEvent.
     */
    @Provides
    @Singleton
    fun provideAppUpdateAnalytics(firebaseAnalytics: FirebaseAnalytics): AppUpdateAnalytics =
        AppUpdateAnalytics { name, params -> firebaseAnalytics.logEvent(name, params) }

    /**
     * Picks the [AppUpdateRepository] based on Play Services availability:
     * the Play implementation when available, otherwise the no-op one.
     */
    @Provides
    @Singleton
    fun provideAppUpdateRepository(
        checker: GooglePlayAvailabilityChecker,
        impl: Lazy<AppUpdateRepositoryImpl>,
        noOp: Lazy<NoOpAppUpdateRepository>
    ): AppUpdateRepository =
        if (checker.googleApiAvailability.isGooglePlayServicesAvailable(checker.context) == ConnectionResult.SUCCESS) {
            // Lazy means only the chosen implementation is ever constructed. Because the result is
            // a singleton, availability is checked once per process, and later changes to Play
            // Services are not picked up.
            impl.get()
        } else {
            noOp.get()
        }
}
