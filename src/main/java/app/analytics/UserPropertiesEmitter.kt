/*
 * Writes every value the collected flow emits to one analytics user property, picked once by the
 * constructor's selector. Each value is cast to the type that selector expects, so attaching the
 * collector to a flow of another type makes emit throw on the first value.
 */
package app.analytics

import com.alvenix.helio.util.analytics.UserPropertiesSync
import kotlinx.coroutines.flow.FlowCollector
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.ScreenOrientation
import com.alvenix.helio.domain.models.TemperatureUnit

/**
 * Pushes a single setting value to the analytics user properties under a stable key.
 * [selector] identifies which setting, and so which type, is emitted.
 */
class UserPropertiesEmitter(
    private val sync: UserPropertiesSync,
    private val selector: Int,
) : FlowCollector<Any?> {
    /**
     * No null check is made: every branch casts to a non-null type, so a null value throws.
     */
    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> sync.userProperties.setProperty("icon_style", (value as IconStyle).value)
            // Boolean settings go out as the strings "true" or "false"; for example, selector 1
            // emitting false sets pixel_shift to "false".
            1 -> sync.userProperties.setProperty("pixel_shift", if (value as Boolean) "true" else "false")
            2 -> sync.userProperties.setProperty("black_night_bg", if (value as Boolean) "true" else "false")
            3 -> sync.userProperties.setProperty("update_check_enabled", if (value as Boolean) "true" else "false")
            4 -> sync.userProperties.setProperty("time_format", value as String)
            5 -> sync.userProperties.setProperty("temp_unit", (value as TemperatureUnit).value)
            6 -> sync.userProperties.setProperty("measurement_system", (value as MeasurementSystem).value)
            7 -> sync.userProperties.setProperty("screen_orientation", (value as ScreenOrientation).value)
            8 -> sync.userProperties.setProperty("location_type", (value as LocationType).value)
            9 -> sync.userProperties.setProperty("launch_on_boot", if (value as Boolean) "true" else "false")
            // Any selector outside 0 to 10, negatives included, reaches the auto_dim_mode branch
            // below.
            10 -> sync.userProperties.setProperty("tap_actions", if (value as Boolean) "true" else "false")
            else -> sync.userProperties.setProperty("auto_dim_mode", (value as AutoDimState).label)
        }
    }
}
