package com.alvenix.helio.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import power.PowerConnectionReceiver

/**
 * Single instance that holds the application context, so it outlives any activity.
 */
@Singleton
class PowerConnectionUtil @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * True while a charger is connected. Each collector registers its own receiver for the
     * power-connected broadcasts (manifest receivers no longer get them) and starts from the
     * sticky battery broadcast; the receiver is unregistered when collection stops.
     */
    val isCharging: Flow<Boolean> = flow {
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val state = MutableStateFlow((battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0)
        val receiver = PowerConnectionReceiver(state)
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_POWER_CONNECTED).apply { addAction(Intent.ACTION_POWER_DISCONNECTED) })
        try {
            emitAll(state)
        } finally {
            context.unregisterReceiver(receiver)
        }
    }
}
