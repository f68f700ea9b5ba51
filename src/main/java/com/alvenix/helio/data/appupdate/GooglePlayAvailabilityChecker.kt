/*
 * Bundles the application Context and a GoogleApiAvailability instance as one injected singleton
 * with no behaviour of its own.
 */
package com.alvenix.helio.data.appupdate

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GooglePlayAvailabilityChecker @Inject constructor(
    @ApplicationContext val context: Context,
    val googleApiAvailability: GoogleApiAvailability,
)
