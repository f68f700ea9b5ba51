/*
 * Reads every general app setting as a flow and writes each one with a suspend setter. Wallpaper
 * choices are kept per slot as two sets of id strings: the selection and the slot's custom
 * pictures.
 */
package com.alvenix.helio.data.preferences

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
import kotlinx.coroutines.flow.Flow

/** The app settings kept in the "app_preferences" store (keys in PreferenceKeys). */
interface AppPreferences {
    /**
     * Read as one combined value, but this interface has no setter for it as a whole, only
     * separate pixel-shift, auto-dim and black-background setters.
     */
    val screenCarePrefs: Flow<ScreenCarePrefs>
    val languageCode: Flow<String>
    val timeFormat: Flow<String>
    val temperatureUnit: Flow<TemperatureUnit>
    val measurementSystem: Flow<MeasurementSystem>
    val locationType: Flow<LocationType>
    /**
     * Null when no manual location is saved.
     */
    val manualLocation: Flow<ManualLocation?>
    val weatherUpdateInterval: Flow<WeatherUpdateInterval>
    val screenOrientation: Flow<ScreenOrientation>
    val launchOnBoot: Flow<Boolean>
    /**
     * Paired with markBootPromptShown, which takes no argument, so nothing here can clear the
     * flag.
     */
    val bootPromptShown: Flow<Boolean>
    val iconStyle: Flow<IconStyle>
    val firebaseCollectionEnabled: Flow<Boolean>
    val animationsEnabled: Flow<Boolean>
    val tapActionsEnabled: Flow<Boolean>
    /**
     * A percentage held as an Int; setCardTransparencyPct takes the same unit.
     */
    val cardTransparencyPct: Flow<Int>
    val eastOnRight: Flow<Boolean>

    /**
     * The slot's selected ids, as a Set with no declared order.
     */
    fun observeWallpaperSlot(slot: WallpaperSlot): Flow<Set<String>>
    /** The slot's custom pictures ("custom:<uuid>" ids), selected or not. */
    fun observeCustomWallpapers(slot: WallpaperSlot): Flow<Set<String>>

    suspend fun setLanguageCode(code: String)
    suspend fun setTimeFormat(format: String)
    suspend fun setTemperatureUnit(unit: TemperatureUnit)
    suspend fun setMeasurementSystem(system: MeasurementSystem)
    suspend fun setLocationType(type: LocationType)
    suspend fun saveManualLocation(location: ManualLocation)
    suspend fun setWeatherUpdateInterval(interval: WeatherUpdateInterval)
    suspend fun setScreenOrientation(orientation: ScreenOrientation)
    suspend fun setLaunchOnBoot(enabled: Boolean)
    suspend fun markBootPromptShown()
    suspend fun setIconStyle(style: IconStyle)
    suspend fun setFirebaseCollectionEnabled(enabled: Boolean)
    suspend fun setAnimationsEnabled(enabled: Boolean)
    suspend fun setTapActionsEnabled(enabled: Boolean)
    suspend fun setCardTransparencyPct(percent: Int)
    suspend fun setEastOnRight(enabled: Boolean)
    suspend fun setPixelShiftEnabled(enabled: Boolean)
    suspend fun setAutoDimEnabled(enabled: Boolean)
    suspend fun setAutoDimMode(mode: AutoDimMode)
    /**
     * Hour and minute are passed as two separate Ints; the same holds for the end time.
     */
    suspend fun setAutoDimStartTime(hour: Int, minute: Int)
    suspend fun setAutoDimEndTime(hour: Int, minute: Int)
    suspend fun setAutoDimStrength(strength: Float)
    suspend fun setBlackNightBackgroundEnabled(enabled: Boolean)
    suspend fun setWallpaperSlot(slot: WallpaperSlot, keys: Set<String>)
    /**
     * Custom pictures are kept apart from the selection, so a slot can hold a picture that is not
     * selected.
     */
    suspend fun setCustomWallpapers(slot: WallpaperSlot, keys: Set<String>)
}
