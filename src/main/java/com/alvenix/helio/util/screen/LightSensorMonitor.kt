/*
 * Wraps the light sensor: sensor and hasLightSensor are fixed at construction, and lux is a cold
 * callbackFlow that registers a fresh listener for each collector and removes it when that
 * collection is cancelled.
 */
package com.alvenix.helio.util.screen

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device's ambient light sensor, which the auto-dim sensor mode reads.
 */
@Singleton
class LightSensorMonitor @Inject constructor(
    @ApplicationContext context: Context,
) {
    /**
     * getSystemService may return null, so every use goes through a safe call.
     */
    private val sensorManager = context.getSystemService(SensorManager::class.java)

    /** Null on devices without a light sensor. */
    val sensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)

    val hasLightSensor: Boolean get() = sensor != null

    /**
     * The ambient light in lux, one value per sensor event, while collected; the listener is
     * unregistered when collection stops. Emits nothing without a sensor.
     */
    val lux: Flow<Float?> = callbackFlow {
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // For TYPE_LIGHT the first value is lux; firstOrNull yields null for an empty
                // array, and trySend drops a reading instead of blocking when the buffer is full.
                trySend(event.values.firstOrNull())
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        // Without a sensor nothing registers, yet awaitClose still keeps the flow open, so
        // collectors wait without values rather than completing.
        if (sensor != null) sensorManager?.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        awaitClose { sensorManager?.unregisterListener(listener) }
    }
}
