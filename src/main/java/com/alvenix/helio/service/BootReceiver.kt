/*
 * Handles two broadcasts: boot completion and its own cancel action. On boot it reads the
 * launch-on-boot preference on an IO coroutine, holding the broadcast open with goAsync until the
 * read ends, and calls open only when the flag is true. AppPreferences comes from a Hilt entry
 * point because the receiver has no injected members. The notification's Cancel button sends
 * ACTION_CANCEL back to this same receiver, which removes the notification by NOTIFICATION_ID.
 */
package com.alvenix.helio.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alvenix.helio.MainActivity
import com.alvenix.helio.R
import com.alvenix.helio.data.preferences.AppPreferences
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Opens Helio Frame after the device boots when "launch on boot" is on: directly before Android
 * 10, which still lets a receiver start an activity; from Android 10 on through a notification
 * whose Open action starts it.
 */
class BootReceiver : BroadcastReceiver() {

    /**
     * Entry point into the singleton component; it is the receiver's only route to AppPreferences.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BootReceiverEntryPoint {
        fun appPreferences(): AppPreferences
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // Only the notification is removed; the launch-on-boot setting stays as it was, and
            // any other action falls through and is ignored.
            ACTION_CANCEL -> NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
            Intent.ACTION_BOOT_COMPLETED -> {
                // The stored flag is read off the main thread; the broadcast stays alive until then.
                val pending = goAsync()
                // A new scope tied to no lifecycle; the finally block releases the broadcast even
                // when the entry point lookup, the preference read or open throws.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val preferences = EntryPointAccessors.fromApplication(context, BootReceiverEntryPoint::class.java).appPreferences()
                        // first() takes the currently stored value and stops collecting; when it
                        // is false nothing starts and no notification is posted.
                        if (preferences.launchOnBoot.first()) open(context)
                    } finally {
                        pending.finish()
                    }
                }
            }
        }
    }

    private fun open(context: Context) {
        // NEW_TASK is needed because the start comes from a receiver context, not an activity.
        val launch = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Below API 29 the activity starts at once and no channel or notification is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            context.startActivity(launch)
            return
        }
        val manager = NotificationManagerCompat.from(context)
        // Runs on every boot; creating a channel whose id already exists does not add a second
        // one.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.boot_notification_channel_name))
                .build(),
        )
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on; UPDATE_CURRENT
        // refreshes a matching existing PendingIntent rather than keeping its old extras.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // Both PendingIntents use request code 0, but an activity one and a broadcast one are kept
        // apart, so neither replaces the other.
        val openIntent = PendingIntent.getActivity(context, 0, launch, flags)
        val cancelIntent = PendingIntent.getBroadcast(context, 0, Intent(context, BootReceiver::class.java).setAction(ACTION_CANCEL), flags)
        // The body tap and the Launch button share openIntent; auto-cancel removes the
        // notification when its body is tapped.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.boot_notification_text))
            .setContentIntent(openIntent)
            .setAutoCancel(true)
            .addAction(0, context.getString(R.string.boot_notification_action_launch), openIntent)
            .addAction(0, context.getString(R.string.boot_notification_action_cancel), cancelIntent)
            .build()
        // Without the notification permission (Android 13+) the system drops it.
        manager.notify(NOTIFICATION_ID, notification)
    }

    private companion object {
        const val CHANNEL_ID = "launch_on_boot"
        const val NOTIFICATION_ID = 1
        const val ACTION_CANCEL = "com.alvenix.helio.action.BOOT_NOTIFICATION_CANCEL"
    }
}
