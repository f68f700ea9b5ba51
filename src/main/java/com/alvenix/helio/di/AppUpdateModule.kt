/*
 * Provides the singletons behind in-app updates: the Play Services availability object, an
 * AppUpdateManager, the preferences binding, an analytics adapter that sends events to
 * FirebaseAnalytics, and the update repository. The repository is chosen once, when it is first
 * requested, by checking whether Play Services is available on the device.
 */
package com.alvenix.helio.di

import app.analytics.AppUpdateAnalytics
import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManager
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
import com.alvenix.helio.data.appupdate.AppUpdatePreferences
import app.update.AppUpdateRepository
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object AppUpdateModule {

    @Provides
    @Singleton
    fun provideGoogleApiAvailability(): GoogleApiAvailability =
        GoogleApiAvailability.getInstance()

    @Provides
    @Singleton
    fun provideAppUpdateManager(@ApplicationContext context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)

    @Provides
    @Singleton
    fun provideAppUpdatePreferences(impl: AppUpdatePreferencesImpl): AppUpdatePreferences =
        impl

    /**
     * Forwards each event name and its params to FirebaseAnalytics.logEvent, the params as a Bundle.
     */
    @Provides
    @Singleton
    fun provideAppUpdateAnalytics(firebaseAnalytics: FirebaseAnalytics): AppUpdateAnalytics =
        AppUpdateAnalytics { name, params ->
            Timber.tag("Analytics").d("event %s%s", name, params.entries.takeIf(Collection<*>::isNotEmpty)?.joinToString(", ", " {", "}") { (key, value) -> "$key=$value" }.orEmpty())
            // Each non-null value goes into the Bundle under its own key using the put method that
            // matches its runtime type.
            val bundle = Bundle()
            params.forEach { (key, value) ->
                when (value) {
                    // Null values are dropped, so that key is simply absent from the logged event.
                    null -> {}
                    is Boolean -> bundle.putBoolean(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Double -> bundle.putDouble(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
            firebaseAnalytics.logEvent(name, bundle)
        }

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
            // Because both implementations are wrapped in Lazy, only the one that is chosen is
            // ever constructed.
            impl.get()
        } else {
            noOp.get()
        }
}
