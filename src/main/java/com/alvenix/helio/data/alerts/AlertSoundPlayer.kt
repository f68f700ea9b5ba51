package com.alvenix.helio.data.alerts

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the application context used to load the alert ringtone.
 */
@Singleton
class AlertSoundPlayer @Inject constructor(
    @ApplicationContext val context: Context
)
