/*
 * Reads and writes the app's general settings in one Preferences DataStore: language, units,
 * location source, weather refresh interval, orientation, icon style, screen-care options, card
 * transparency and wallpaper selections. Each setting is a Flow derived from dataStore.data, so it
 * emits again on every store change, with defaults filling in absent keys. Several flows are built
 * by shared mapper classes chosen by an integer kind and then cast to their type. Each setter is
 * one suspend DataStore edit, mostly through a dedicated writer object. Each wallpaper slot uses
 * two string-set keys: the slot's prefsKey, and that key with "_custom" appended.
 */
package com.alvenix.helio.data.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.datastore.BooleanFlagWriter
import app.datastore.BooleanPreferenceWriter
import app.datastore.FlagPreferenceWriter
import app.datastore.FlowMapper
import app.datastore.ManualLocationPreferenceWriter
import app.datastore.MeasurementSystemEdit
import app.datastore.NamePreferenceWriter
import app.datastore.PixelShiftEdit
import app.datastore.PreferenceKeyFlow
import app.datastore.PreferenceKeys
import app.datastore.ScreenOrientationEdit
import app.datastore.SetAlertTimePref
import app.datastore.SetAppTimePref
import app.datastore.SetAutoDimModePref
import app.datastore.SetAutoDimEnabledPref
import app.datastore.SetBlackNightBackgroundPref
import app.datastore.SetClampedPercentPref
import app.datastore.SetFloatPref
import app.datastore.SetTrueFlagUpdate
import app.datastore.SettingsFlowMapper
import app.datastore.SettingsPreferenceWriter
import app.datastore.SettingsValuePreferenceWriter
import app.datastore.StringSetEdit
import app.datastore.TapActionsEdit
import app.datastore.TemperatureUnitEdit
import app.datastore.TimeFormatEdit
import app.datastore.WeatherIntervalEdit
import app.datastore.edit
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.ScreenCarePrefs
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.ScreenOrientation
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.domain.models.WeatherUpdateInterval
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class AppPreferencesImpl @Inject constructor(
    @ApplicationContext val context: Context,
    val dataStore: DataStore<Preferences>
) : AppPreferences {

    /**
     * Screen-care settings in one value. Start and end minutes are clamped to 0..1439 and the
     * strength to 0.3..0.9 on read; an absent key gives the ScreenCarePrefs.DEFAULT field.
     */
    override val screenCarePrefs: Flow<ScreenCarePrefs> = dataStore.data.map { preferences ->
        val defaults = ScreenCarePrefs.DEFAULT
        // Each field falls back on its own, so a store holding only autoDimEnabled still yields
        // defaults for the other six; a stored mode for which AutoDimMode.fromValue returns null
        // also falls back.
        ScreenCarePrefs(
            pixelShiftEnabled = preferences[PreferenceKeys.pixelShiftEnabled] ?: defaults.pixelShiftEnabled,
            autoDimEnabled = preferences[PreferenceKeys.autoDimEnabled] ?: defaults.autoDimEnabled,
            autoDimMode = preferences[PreferenceKeys.autoDimMode]?.let { AutoDimMode.fromValue(it) }
                ?: defaults.autoDimMode,
            autoDimStartTime = preferences[PreferenceKeys.autoDimStartMinute]?.let { minutesToTime(it) }
                ?: defaults.autoDimStartTime,
            autoDimEndTime = preferences[PreferenceKeys.autoDimEndMinute]?.let { minutesToTime(it) }
                ?: defaults.autoDimEndTime,
            autoDimStrength = preferences[PreferenceKeys.autoDimStrength]
                ?.coerceIn(ScreenCarePrefs.MIN_STRENGTH, ScreenCarePrefs.MAX_STRENGTH) ?: defaults.autoDimStrength,
            blackNightBackground = preferences[PreferenceKeys.blackNightBackground] ?: defaults.blackNightBackground,
        )
    }

    /**
     * The five flows share settingsFlow with kinds 0 to 4. The element type comes only from the
     * declared property type, so each kind must stay paired with its matching type, or collectors
     * fail when they use a value.
     */
    override val languageCode: Flow<String> = settingsFlow(0)
    override val temperatureUnit: Flow<TemperatureUnit> = settingsFlow(1)
    override val eastOnRight: Flow<Boolean> = settingsFlow(2)
    override val timeFormat: Flow<String> = settingsFlow(3)
    override val measurementSystem: Flow<MeasurementSystem> = settingsFlow(4)

    /**
     * The cast is unchecked, so kind 1 must yield LocationType values.
     */
    @Suppress("UNCHECKED_CAST")
    override val locationType: Flow<LocationType> = FlowMapper(dataStore.data, 1) as Flow<LocationType>

    /** Null unless city, latitude and longitude are all stored. */
    @Suppress("UNCHECKED_CAST")
    override val manualLocation: Flow<ManualLocation?> = FlowMapper(dataStore.data, 2) as Flow<ManualLocation?>

    /**
     * Kind 3 must yield WeatherUpdateInterval values, and the cast cannot check this.
     */
    @Suppress("UNCHECKED_CAST")
    override val weatherUpdateInterval: Flow<WeatherUpdateInterval> =
        FlowMapper(dataStore.data, 3) as Flow<WeatherUpdateInterval>

    /** An unknown stored value reads as ScreenOrientation.DEFAULT. */
    override val screenOrientation: Flow<ScreenOrientation> = dataStore.data.map { preferences ->
        val stored = preferences[PreferenceKeys.screenOrientation] ?: ScreenOrientation.DEFAULT.value
        // The stored string is matched against ScreenOrientation.ALL, so a value not in ALL reads
        // as DEFAULT instead of failing.
        ScreenOrientation.ALL.firstOrNull { it.value == stored } ?: ScreenOrientation.DEFAULT
    }

    /**
     * Off until it is set.
     */
    override val launchOnBoot: Flow<Boolean> =
        dataStore.data.map { it[PreferenceKeys.launchOnBoot] ?: false }

    /**
     * An absent key reads as false, so the boot prompt counts as not yet shown.
     */
    override val bootPromptShown: Flow<Boolean> =
        dataStore.data.map { it[PreferenceKeys.bootPromptShown] ?: false }

    /** An unknown or missing style reads as FILL. */
    override val iconStyle: Flow<IconStyle> = dataStore.data.map { preferences ->
        val stored = preferences[PreferenceKeys.iconStyle] ?: IconStyle.FILL.value
        IconStyle.ALL.firstOrNull { it.value == stored } ?: IconStyle.FILL
    }

    /**
     * An absent key reads as true, so collection counts as on until it is turned off.
     */
    override val firebaseCollectionEnabled: Flow<Boolean> =
        dataStore.data.map { it[PreferenceKeys.firebaseCollectionEnabled] ?: true }

    override val animationsEnabled: Flow<Boolean> =
        dataStore.data.map { it[PreferenceKeys.uiAnimationsEnabled] ?: DEFAULT_UI_ANIMATIONS_ENABLED }

    /**
     * An absent key reads as true.
     */
    override val tapActionsEnabled: Flow<Boolean> =
        dataStore.data.map { it[PreferenceKeys.tapActionsEnabled] ?: true }

    /** An absent value reads as 60; the result is clamped to 0..100. */
    override val cardTransparencyPct: Flow<Int> =
        dataStore.data.map { (it[PreferenceKeys.cardTransparencyPct] ?: 60).coerceIn(0, 100) }

    override suspend fun setLanguageCode(code: String) {
        dataStore.edit(NamePreferenceWriter(code, null))
    }

    override suspend fun setTimeFormat(format: String) {
        dataStore.edit(TimeFormatEdit(format, null))
    }

    override suspend fun setTemperatureUnit(unit: TemperatureUnit) {
        dataStore.edit(TemperatureUnitEdit(unit, null))
    }

    override suspend fun setMeasurementSystem(system: MeasurementSystem) {
        dataStore.edit(MeasurementSystemEdit(system, null))
    }

    override suspend fun setLocationType(type: LocationType) {
        dataStore.edit(SettingsPreferenceWriter(type, null))
    }

    override suspend fun saveManualLocation(location: ManualLocation) {
        dataStore.edit(ManualLocationPreferenceWriter(location, null))
    }

    override suspend fun setWeatherUpdateInterval(interval: WeatherUpdateInterval) {
        dataStore.edit(WeatherIntervalEdit(interval, null))
    }

    override suspend fun setScreenOrientation(orientation: ScreenOrientation) {
        dataStore.edit(ScreenOrientationEdit(orientation, null))
    }

    override suspend fun setLaunchOnBoot(enabled: Boolean) {
        dataStore.edit(FlagPreferenceWriter(enabled, null))
    }

    override suspend fun markBootPromptShown() {
        dataStore.edit(SetTrueFlagUpdate(2, null))
    }

    override suspend fun setIconStyle(style: IconStyle) {
        dataStore.edit(SettingsValuePreferenceWriter(style, null))
    }

    override suspend fun setFirebaseCollectionEnabled(enabled: Boolean) {
        dataStore.edit(BooleanFlagWriter(enabled, null))
    }

    /**
     * Unlike the other setters, this writes its key directly in an edit lambda; animationsEnabled
     * reads it back from the same key.
     */
    override suspend fun setAnimationsEnabled(enabled: Boolean) {
        dataStore.edit { it[PreferenceKeys.uiAnimationsEnabled] = enabled }
    }

    override suspend fun setTapActionsEnabled(enabled: Boolean) {
        dataStore.edit(TapActionsEdit(enabled, null))
    }

    /**
     * The percent is stored as given, but cardTransparencyPct clamps on read, so a stored 150
     * reads as 100 and -10 reads as 0.
     */
    override suspend fun setCardTransparencyPct(percent: Int) {
        dataStore.edit(SetClampedPercentPref(percent, null))
    }

    override suspend fun setEastOnRight(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceWriter(enabled, null))
    }

    override suspend fun setPixelShiftEnabled(enabled: Boolean) {
        dataStore.edit(PixelShiftEdit(enabled, null))
    }

    override suspend fun setAutoDimEnabled(enabled: Boolean) {
        dataStore.edit(SetAutoDimEnabledPref(enabled, null))
    }

    override suspend fun setAutoDimMode(mode: AutoDimMode) {
        dataStore.edit(SetAutoDimModePref(mode, null))
    }

    /**
     * LocalTime.of throws DateTimeException for an hour outside 0..23 or a minute outside 0..59,
     * before any edit runs; the writer receives this instance along with the time.
     */
    override suspend fun setAutoDimStartTime(hour: Int, minute: Int) {
        dataStore.edit(SetAlertTimePref(this, LocalTime.of(hour, minute), null))
    }

    /**
     * The same range rule as setAutoDimStartTime applies, and an invalid time leaves the store
     * unchanged.
     */
    override suspend fun setAutoDimEndTime(hour: Int, minute: Int) {
        dataStore.edit(SetAppTimePref(this, LocalTime.of(hour, minute), null))
    }

    /**
     * The strength is stored as given; screenCarePrefs clamps it on read, so 1.5 reads as
     * MAX_STRENGTH.
     */
    override suspend fun setAutoDimStrength(strength: Float) {
        dataStore.edit(SetFloatPref(strength, null))
    }

    override suspend fun setBlackNightBackgroundEnabled(enabled: Boolean) {
        dataStore.edit(SetBlackNightBackgroundPref(enabled, null))
    }

    // Collects the store through a SettingsFlowMapper of the given kind (see SettingsFlowMapper).
    @Suppress("UNCHECKED_CAST")
    private fun <T> settingsFlow(kind: Int): Flow<T> =
        flow<Any?> { dataStore.data.collect(SettingsFlowMapper(this, kind)) } as Flow<T>

    // Minutes since midnight, clamped to 0..1439: 90 is 01:30, 1500 is 23:59.
    private fun minutesToTime(stored: Int): LocalTime {
        // Clamping before the division keeps LocalTime.of from throwing on a negative or oversized
        // value: -30 becomes 0, which is 00:00.
        val minutes = stored.coerceIn(0, 1439)
        return LocalTime.of(minutes / 60, minutes % 60)
    }

    /**
     * dataStore.data emits on a change to any key, and distinctUntilChanged drops repeats of an
     * unchanged set caused by edits elsewhere.
     */
    override fun observeWallpaperSlot(slot: WallpaperSlot): Flow<Set<String>> {
        val key = stringSetPreferencesKey(slot.prefsKey)
        @Suppress("UNCHECKED_CAST")
        return (PreferenceKeyFlow(dataStore.data, key, 1) as Flow<Set<String>>).distinctUntilChanged()
    }

    override suspend fun setWallpaperSlot(slot: WallpaperSlot, keys: Set<String>) {
        val key = stringSetPreferencesKey(slot.prefsKey)
        dataStore.edit(StringSetEdit(key, keys, null))
    }
    /**
     * Custom picks live under prefsKey plus "_custom", so a slot's preset and custom sets are
     * stored and observed separately; an absent key reads as an empty set.
     */
    override fun observeCustomWallpapers(slot: WallpaperSlot): Flow<Set<String>> =
        dataStore.data.map { it[stringSetPreferencesKey(slot.prefsKey + "_custom")] ?: emptySet() }.distinctUntilChanged()

    /**
     * This must use the same suffixed key as observeCustomWallpapers, or the writes are never
     * observed.
     */
    override suspend fun setCustomWallpapers(slot: WallpaperSlot, keys: Set<String>) {
        dataStore.edit(StringSetEdit(stringSetPreferencesKey(slot.prefsKey + "_custom"), keys, null))
    }
    companion object {
        /** Animations are on until the user turns them off. */
        const val DEFAULT_UI_ANIMATIONS_ENABLED = true
    }
}
