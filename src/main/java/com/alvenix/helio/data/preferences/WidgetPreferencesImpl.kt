/*
 * Stores the widget's on/off display toggles in one injected Preferences DataStore and exposes
 * each as a Flow<Boolean>. Every getter is built once, at construction, by createSettingFlow from
 * a key and a default, and emits that default until the key has been written. Every setter funnels
 * into setSetting. A getter and its setter share a stored value only through the same
 * WidgetPreferenceKeys constant, so a new toggle needs that key on both sides.
 */
package com.alvenix.helio.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.WidgetPreferenceKeys
import app.datastore.BooleanKeyEdit
import app.datastore.BooleanKeyFlow
import app.datastore.edit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * As a singleton, the flow properties below are created once and shared by every consumer instead
 * of being rebuilt per injection.
 */
@Singleton
class WidgetPreferencesImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>
) : WidgetPreferences {

    // ── Weather cell toggles ─────────────────────────────────────────────────
    override val isWeatherIconEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWeatherIcon, defaultValue = true)

    /**
     * Initializers run in declaration order, but each reads only dataStore, which the constructor
     * has already assigned, so these properties can be reordered freely.
     */
    override val isFeelsLikeEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetFeelsLike, defaultValue = true)

    override val isPressureEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetPressure, defaultValue = true)

    override val isPrecipitationEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetPrecipitation, defaultValue = true)

    override val isHumidityEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetHumidity, defaultValue = true)

    /**
     * Backed by widgetWind; setWindSpeedEnabled writes the same key, so the pair stays matched.
     */
    override val isWindSpeedEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWind, defaultValue = true)

    override val isWindGustsEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWindGusts, defaultValue = true)

    override val isWindArrowEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWindArrow, defaultValue = true)

    /**
     * One of only two toggles defaulting to false, with the wind speed unit below, so on a fresh
     * install this label stays hidden until set to true.
     */
    override val isWindDirectionLabelEnabled: Flow<Boolean> =
        createSettingFlow(
            WidgetPreferenceKeys.widgetWindDirectionLabel,
            defaultValue = false
        )

    override val isWindSpeedUnitEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetWindSpeedUnit, defaultValue = false)

    // ── Detail cell toggles ──────────────────────────────────────────────────
    override val isMoonEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetMoon, defaultValue = true)

    override val isUvEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetUv, defaultValue = true)

    override val isAqiEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetAqi, defaultValue = true)

    override val isDayLengthEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetDayLength, defaultValue = true)

    override val isForecastEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetForecast, defaultValue = true)

    // ── Clock card timeline toggles ──────────────────────────────────────────
    override val isSunOnClockCardEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetSunOnClockCard, defaultValue = true)

    /**
     * Has its own key, separate from isMoonEnabled, so the moon can show on the clock card while
     * hidden from the detail cells, or the reverse.
     */
    override val isMoonOnClockCardEnabled: Flow<Boolean> =
        createSettingFlow(WidgetPreferenceKeys.widgetMoonOnClockCard, defaultValue = true)

    // Emits the stored flag, or [defaultValue] while the key is unset.
    @Suppress("UNCHECKED_CAST")
    fun createSettingFlow(key: Preferences.Key<Boolean>, defaultValue: Boolean): Flow<Boolean> =
        BooleanKeyFlow(dataStore.data, key, defaultValue) as Flow<Boolean>

    /**
     * Each setter writes exactly the key its matching flow reads; setWindSpeedEnabled(false), for
     * example, makes isWindSpeedEnabled emit false from then on.
     */
    override suspend fun setWeatherIconEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetWeatherIcon, enabled)
    override suspend fun setFeelsLikeEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetFeelsLike, enabled)
    override suspend fun setPressureEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetPressure, enabled)
    override suspend fun setPrecipitationEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetPrecipitation, enabled)
    override suspend fun setHumidityEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetHumidity, enabled)
    override suspend fun setWindSpeedEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetWind, enabled)
    override suspend fun setWindGustsEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetWindGusts, enabled)
    override suspend fun setWindArrowEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetWindArrow, enabled)
    /**
     * Since this toggle defaults to false, writing false reads back the same as never writing; for
     * default-true toggles only a stored false hides the cell.
     */
    override suspend fun setWindDirectionLabelEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetWindDirectionLabel, enabled)
    override suspend fun setWindSpeedUnitEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetWindSpeedUnit, enabled)
    override suspend fun setMoonEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetMoon, enabled)
    override suspend fun setUvEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetUv, enabled)
    override suspend fun setAqiEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetAqi, enabled)
    override suspend fun setDayLengthEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetDayLength, enabled)
    override suspend fun setForecastEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetForecast, enabled)
    override suspend fun setSunOnClockCardEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetSunOnClockCard, enabled)
    override suspend fun setMoonOnClockCardEnabled(enabled: Boolean) = setSetting(WidgetPreferenceKeys.widgetMoonOnClockCard, enabled)

    // ── Setter (single point of write) ───────────────────────────────────────
    suspend fun setSetting(key: Preferences.Key<Boolean>, value: Boolean) {
        // One edit call per toggle, so changing several toggles performs several separate writes,
        // and collectors may observe the states between them.
        dataStore.edit(BooleanKeyEdit(key, value, null))
    }
}
