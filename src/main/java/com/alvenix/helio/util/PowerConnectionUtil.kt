package com.alvenix.helio.util

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single instance that holds the application context, so it outlives any activity.
 */
@Singleton
class PowerConnectionUtil @Inject constructor(
    @ApplicationContext private val context: Context,
) {

}
