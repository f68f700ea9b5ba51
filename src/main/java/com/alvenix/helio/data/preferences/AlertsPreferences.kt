/*
 * Exposes each alert setting as a flow with a matching suspend setter, and keys the per-category
 * switches by AlertCategory.
 */
package com.alvenix.helio.data.preferences

import app.weather.event.AlertCategory
import com.alvenix.helio.domain.models.AlertSettings
import java.time.LocalTime
import kotlinx.coroutines.flow.Flow

/** Weather-alert and forecast-chip settings, kept in the "alerts_preferences" store. */
interface AlertsPreferences {
    val masterEnabled: Flow<Boolean>
    val soundEnabled: Flow<Boolean>
    val quietHoursEnabled: Flow<Boolean>
    val quietHoursFrom: Flow<LocalTime>
    val quietHoursTo: Flow<LocalTime>
    val alertSettings: Flow<AlertSettings>

    /**
     * Gives one flow per category, paired with setCategoryEnabled.
     */
    fun isCategoryEnabledFlow(category: AlertCategory): Flow<Boolean>

    suspend fun setMasterEnabled(enabled: Boolean)
    suspend fun setSoundEnabled(enabled: Boolean)
    suspend fun setQuietHoursEnabled(enabled: Boolean)
    suspend fun setQuietHoursFrom(time: LocalTime)
    suspend fun setQuietHoursTo(time: LocalTime)
    suspend fun setCategoryEnabled(category: AlertCategory, enabled: Boolean)
    /**
     * The forecast-chip settings have setters but no flows of their own in this interface.
     */
    suspend fun setForecastChipEnabled(enabled: Boolean)
    suspend fun setForecastChipAppearTime(time: LocalTime)
    suspend fun setForecastChipHideTime(time: LocalTime)
}
