package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context

/**
 * [mode] 1 obtains the [MeasurementManager] through `getSystemService`, any other value
 * through [MeasurementManager.get].
 */
internal class MeasurementManagerCompat(context: Context, mode: Int) : MeasurementManagerBase(
    mManager = when (mode) {
        /**
         * Context.getSystemService can return null when the service is unavailable.
         */
        1 -> context.getSystemService(MeasurementManager::class.java)
        else -> MeasurementManager.get(context)
    }
)
