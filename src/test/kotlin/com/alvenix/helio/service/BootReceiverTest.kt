/*
 * Checks that a boot broadcast with launch-on-boot turned on makes the app post one notification
 * with the expected text and two actions. The setting is written through the receiver's own Hilt
 * entry point. The broadcast is then sent, and the main looper is idled in a polling loop because
 * the receiver does its work off the main thread.
 */
package com.alvenix.helio.service

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alvenix.helio.HelioFrameApplication
import com.alvenix.helio.R
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {

    @Test
    fun bootWithLaunchOnBootPostsANotificationThatOpensTheApp() {
        val app = ApplicationProvider.getApplicationContext<HelioFrameApplication>()
        runBlocking { EntryPointAccessors.fromApplication(app, BootReceiver.BootReceiverEntryPoint::class.java).appPreferences().setLaunchOnBoot(true) }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The receiver reads the setting off the main thread.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (notifications.allNotifications.isEmpty()) Thread.sleep(20)
        }

        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.boot_notification_text), shadowOf(notification).contentText)
        assertEquals(listOf(app.getString(R.string.boot_notification_action_launch), app.getString(R.string.boot_notification_action_cancel)), notification.actions.map { it.title.toString() })
    }
}
