/*
 * Checks that the charging flow takes its first value from the sticky battery broadcast and then
 * follows power connect and disconnect broadcasts. An AC-plugged sticky intent makes the first
 * value true. Each broadcast is delivered by idling the main looper, and cancelling the collector
 * must leave no PowerConnectionReceiver registered.
 */
package com.alvenix.helio.util

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import power.PowerConnectionReceiver

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PowerConnectionUtilTest {

    @Test
    fun chargingStartsFromTheStickyBatteryStateAndFollowsThePowerBroadcasts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        val values = mutableListOf<Boolean>()
        // Collection on the unconfined dispatcher starts at once, so the sticky value is read
        // before the first broadcast is sent.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { PowerConnectionUtil(app).isCharging.collect { values += it } }

        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        job.cancel()

        assertEquals(listOf(true, false, true), values)
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is PowerConnectionReceiver })
    }
}
