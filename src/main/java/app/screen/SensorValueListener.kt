/*
 * Forwards the first value of each sensor event to the delegate and ignores accuracy changes.
 */
package app.screen

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import t6.r_2
import t6.s_2

class SensorValueListener(val delegate: s_2) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Events with an empty values array are skipped, and a delegate that isn't r_2 makes the
        // cast throw.
        event.values.getOrNull(0)?.let { (delegate as r_2).m(it) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
