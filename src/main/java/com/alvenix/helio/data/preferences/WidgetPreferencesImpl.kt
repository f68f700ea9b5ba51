package com.alvenix.helio.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.datastore.WidgetPreferenceKeys
import app.datastore.WidgetPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Boolean widget toggles backed by the injected DataStore. Each property reads one key and falls
 * back to its default while that key is unset.
 */
@Singleton
class WidgetPreferencesImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>
) : WidgetPreferences {

    // ── Weather cell toggles ─────────────────────────────────────────────────
    override val widgetWeatherIcon: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWeatherIcon, defaultValue = true)

    override val widgetFeelsLike: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetFeelsLike, defaultValue = true)

    override val widgetPressure: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetPressure, defaultValue = true)

    override val widgetPrecipitation: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetPrecipitation, defaultValue = true)

    override val widgetHumidity: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetHumidity, defaultValue = true)

    override val widgetWind: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWind, defaultValue = true)

    override val widgetWindGusts: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWindGusts, defaultValue = true)

    override val widgetWindArrow: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWindArrow, defaultValue = true)

    /**
     * The wind direction label and wind speed unit default to off. Every other toggle defaults to
     * on.
     */
    override val widgetWindDirectionLabel: Flow<Boolean> =
        createSettingFlow(
            WidgetPreferenceKeys.widgetWindDirectionLabel,
            defaultValue = false
        )

    override val widgetWindSpeedUnit: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWindSpeedUnit, defaultValue = false)

    // ── Detail cell toggles ──────────────────────────────────────────────────
    override val widgetMoon: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetMoon, defaultValue = true)

    override val widgetUv: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetUv, defaultValue = true)

    override val widgetAqi: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetAqi, defaultValue = true)

    override val widgetDaylength: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetDayLength, defaultValue = true)

    override val widgetForecast: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetForecast, defaultValue = true)

    // ── Clock card timeline toggles ──────────────────────────────────────────
    override val widgetSunOnClockCard: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetSunOnClockCard, defaultValue = true)

    override val widgetMoonOnClockCard: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetMoonOnClockCard, defaultValue = true)

    // Emits the stored flag, or [defaultValue] while the key is unset.
    fun createSettingFlow(key: Preferences.Key<Boolean>, defaultValue: Boolean): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[key] ?: defaultValue }

    // ── Setter (single point of write) ───────────────────────────────────────
    override suspend fun setSetting(key: Preferences.Key<Boolean>, value: Boolean) {
        // This accepts any Boolean key, including keys no flow above reads. Collectors see the new
        // value once the edit completes.
        dataStore.edit { prefs -> prefs[key] = value }
    }
}
