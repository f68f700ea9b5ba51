/*
 * Opens the device's alarm list from the application context and reports whether an activity could
 * be started.
 */
package com.alvenix.helio.domain.usecases

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class OpenSystemAlarmUseCase @Inject constructor(
    @ApplicationContext val context: Context,
) {
    /** Opens the system alarm list; false when nothing could open it. */
    operator fun invoke(): Boolean {
        val intent = Intent("android.intent.action.SHOW_ALARMS")
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Timber.w("No activity handles AlarmClock.ACTION_SHOW_ALARMS: ${e.message}")
            false
        } catch (e: SecurityException) {
            Timber.w(e, "SecurityException opening system alarm")
            false
        } catch (e: Exception) {
            Timber.w(e, "Unexpected error opening system alarm")
            false
        }
    }
}
