/*
 * Provides FirebaseAnalytics, first creating a default FirebaseApp from inline options when the
 * context has no FirebaseApp yet.
 */
package com.alvenix.helio.di

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        // Ensure FirebaseApp is initialized early for flavors without google-services.json.
        // Values are mock placeholders.
        if (FirebaseApp.getApps(context).isEmpty()) {
            // Runs only when FirebaseApp.getApps finds no app, so an app that already exists is
            // left unchanged and getInstance below always has an app to attach to.
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("AIzaSyA-stub-key-for-flavors-without-google-services")
                    .setProjectId("helio-mock")
                    .build()
            )
        }
        // Both the check above and the creation of the instance run once, because the provider is
        // scoped as a singleton.
        return FirebaseAnalytics.getInstance(context)
    }
}
