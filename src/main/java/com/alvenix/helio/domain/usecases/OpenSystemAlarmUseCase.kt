package com.alvenix.helio.domain.usecases

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * It holds the application context, so this singleton never retains an activity.
 */
@Singleton
class OpenSystemAlarmUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
)
