/*
 * Plays the default notification sound for an alert, but only after passing a chain of gates: the
 * sound preference, a user quiet-hours window, the system Do Not Disturb filter and the ringer
 * mode. Preferences are read once per call with first(), so each call sees the values current at
 * that moment. The ringtone is loaded with the context held by AlertSoundPlayer. Any failure while
 * loading or playing it is logged and swallowed.
 */
package com.alvenix.helio.data.alerts

import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import com.alvenix.helio.util.time.TimeProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import com.alvenix.helio.data.preferences.AlertsPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class AlertSoundController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val player: AlertSoundPlayer,
    private val preferences: AlertsPreferences,
    private val timeProvider: TimeProvider
) {
    /**
     * Returns true when quiet hours are on and the current local time falls in the from–to window.
     * A window whose start is after its end wraps past midnight.
     */
    private suspend fun isInsideWindow(): Boolean {
        // If advanced time restriction is off, behave as if we are NOT inside the window.
        if (!preferences.quietHoursEnabled.first()) return false

        val start = preferences.quietHoursFrom.first()
        val end = preferences.quietHoursTo.first()
        val now = timeProvider.localTime()

        // Example: with 08:00 to 17:00, both ends count as inside. With 22:00 to 07:00, 23:00 and
        // 03:00 are inside, while 07:00 and 12:00 are outside, because the wrapped branch treats
        // the end as exclusive.
        val insideWindow = if (start <= end) {
            !(now < start || now > end)
        } else {
            !(now < start && now >= end)
        }

        return insideWindow
    }

    suspend fun playAlertSound() {

        if (!preferences.soundEnabled.first()) return

        // Stay silent inside the advanced time window
        if (isInsideWindow()) return

        // Sound plays only when the interruption filter is ALL or UNKNOWN, or when this service
        // cannot be obtained; any stricter Do Not Disturb filter suppresses it.
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        // Respect DND
        if (nm == null ||
            nm.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL ||
            nm.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_UNKNOWN
        ) {

            // Only RINGER_MODE_SILENT blocks the sound. Vibrate mode still plays, and a missing
            // AudioManager compares as null, so it also plays.
            val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

            // Respect Silent mode
            if (am?.ringerMode != AudioManager.RINGER_MODE_SILENT) {

                // Play real notification ringtone
                try {
                    // getDefaultUri can return null when no default notification sound is set, and
                    // in that case nothing plays.
                    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    if (uri != null) {
                        val ringtone = RingtoneManager.getRingtone(player.context, uri)
                        if (ringtone != null) {
                            // Usage and content type are set only on API 28 and above; below that,
                            // the ringtone plays with whatever attributes it already carries.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ringtone.audioAttributes = AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                            }
                            ringtone.play()
                        }
                    }
                } catch (e: Exception) {
                    // No crash if something fails
                    Timber.w(e, "Failed to play alert notification sound")
                }
            }
        }
    }
}
