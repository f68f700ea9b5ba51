/*
 * Holds the Settings screen's state and sends its edits to storage. Each preference from
 * AppPreferences and LocationPreferences is exposed as a StateFlow that starts collecting as soon
 * as the ViewModel is built and shows a fixed initial value until the store emits. Change handlers
 * return at once and do their write in a viewModelScope coroutine. Wallpaper selections are
 * gathered per slot into maps by collectors started in init, and one-off wallpaper events go out
 * through a buffered channel. Several handlers pass the ViewModel itself to helpers, which is why
 * some fields are internal rather than private.
 */
package com.alvenix.helio.ui.settings

import app.update.ui.ListMode
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.AppUpdateRepository
import app.update.ui.modeForState
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.ScreenCarePrefs
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.util.screen.LightSensorMonitor
import com.alvenix.helio.util.screen.ScreenCareAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import com.alvenix.helio.domain.models.IconStyle
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.ScreenOrientation
import com.alvenix.helio.data.preferences.AppPreferences
import com.alvenix.helio.data.preferences.LocationPreferences
import app.screens.setAutoDimEnabled
import app.settings.compose.AnalyticsCollectionToggle
import app.settings.compose.AutoDimStrengthUpdater
import app.settings.compose.CustomWallpaperApplier
import app.settings.compose.ErrorStringRes
import app.settings.compose.PreferenceStringSaver
import app.settings.compose.WallpaperEvent
import app.settings.compose.customWallpaperImport
import app.ui.effects.EffectCollector
import com.alvenix.helio.domain.models.TemperatureUnit
import app.wallpaper.WallpaperRepository
import com.alvenix.helio.domain.models.WeatherUpdateInterval

/**
 * ViewModel for the Settings screen.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val appPreferences: AppPreferences,
    private val locationPreferences: LocationPreferences,
    private val lightSensorMonitor: LightSensorMonitor,
    internal val screenCareAnalytics: ScreenCareAnalytics,
    internal val wallpaperRepository: WallpaperRepository,
    private val appUpdateRepository: AppUpdateRepository,
) : ViewModel() {

    /**
     * Option lists and limits shared by every instance, so the screen can build its pickers
     * without reading preferences.
     */
    companion object {
        // Free bytes required before an import is allowed.
        const val MIN_FREE_BYTES = 300L * 1024

        @JvmField
        val SUPPORTED_LANGUAGES: List<Pair<String, String>> = listOf(
            "de" to "Deutsch",
            "en-GB" to "English (UK)",
            "en-US" to "English (US)",
            "es" to "Espa\u00f1ol",
            "fr" to "Fran\u00e7ais",
            "it" to "Italiano",
            "ja" to "\u65e5\u672c\u8a9e",
            "ko" to "\ud55c\uad6d\uc5b4",
            "pl" to "Polski",
            "pt" to "Portugu\u00eas",
            "ru" to "\u0420\u0443\u0441\u0441\u043a\u0438\u0439",
            "zh" to "\u4e2d\u6587",
        )

        /**
         * The first entry matches the "system" value that timeFormat shows before the store emits.
         */
        @JvmField
        val TIME_FORMAT_OPTIONS: List<String> = listOf("system", "12h", "24h")

        /**
         * Offers the two units, and CELSIUS is also temperatureUnit's initial value.
         */
        @JvmField
        val TEMPERATURE_UNIT_OPTIONS: List<TemperatureUnit> =
            listOf(TemperatureUnit.CELSIUS, TemperatureUnit.FAHRENHEIT)

        /**
         * Offers the two systems, and METRIC is also measurementSystem's initial value.
         */
        @JvmField
        val MEASUREMENT_SYSTEM_OPTIONS: List<MeasurementSystem> =
            listOf(MeasurementSystem.METRIC, MeasurementSystem.IMPERIAL)

        /**
         * Offers the two location types, and AUTO is also locationType's initial value.
         */
        @JvmField
        val LOCATION_TYPE_OPTIONS: List<LocationType> = listOf(LocationType.AUTO, LocationType.MANUAL)

        /**
         * Listed from the shortest interval to the longest.
         */
        @JvmField
        val WEATHER_UPDATE_INTERVAL_OPTIONS: List<WeatherUpdateInterval> = listOf(
            WeatherUpdateInterval.MINUTES_30,
            WeatherUpdateInterval.HOUR_1,
            WeatherUpdateInterval.HOURS_2,
            WeatherUpdateInterval.HOURS_4,
            WeatherUpdateInterval.HOURS_24,
        )

        /**
         * FILL comes first and is also iconStyle's initial value.
         */
        @JvmField
        val ICON_STYLE_OPTIONS: List<IconStyle> = listOf(IconStyle.FILL, IconStyle.LINE, IconStyle.MONO)
    }

    /**
     * BUFFERED capacity lets events wait while no one collects. Sends go through emitError with
     * trySend, so they never suspend.
     */
    internal val _wallpaperEvents = Channel<WallpaperEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, and an event taken by one collector is
     * not replayed to a later one.
     */
    val wallpaperEvents: Flow<WallpaperEvent> = _wallpaperEvents.receiveAsFlow()

    /**
     * Eagerly starts collecting when the ViewModel is created and keeps the value current even
     * with no subscribers. DEFAULT is shown until the store's first emission.
     */
    val screenCarePrefs: StateFlow<ScreenCarePrefs> = appPreferences.screenCarePrefs
        .stateIn(viewModelScope, SharingStarted.Eagerly, ScreenCarePrefs.DEFAULT)

    /**
     * Read once at construction, so it does not change for the life of this ViewModel.
     */
    val isLightSensorAvailable: Boolean = lightSensorMonitor.sensor != null

    /**
     * An empty string is shown until the stored code arrives.
     */
    val languageCode: StateFlow<String> = appPreferences.languageCode
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val timeFormat: StateFlow<String> = appPreferences.timeFormat
        .stateIn(viewModelScope, SharingStarted.Eagerly, "system")

    val temperatureUnit: StateFlow<TemperatureUnit> = appPreferences.temperatureUnit
        .stateIn(viewModelScope, SharingStarted.Eagerly, TemperatureUnit.CELSIUS)

    val measurementSystem: StateFlow<MeasurementSystem> = appPreferences.measurementSystem
        .stateIn(viewModelScope, SharingStarted.Eagerly, MeasurementSystem.METRIC)

    val locationType: StateFlow<LocationType> = appPreferences.locationType
        .stateIn(viewModelScope, SharingStarted.Eagerly, LocationType.AUTO)

    /**
     * The type is inferred as nullable from the null initial value, and it stays null until the
     * store emits.
     */
    val manualLocation = appPreferences.manualLocation
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Like manualLocation, this is null until LocationPreferences emits a city name.
     */
    val autoLocationName = locationPreferences.cityNameFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val autoLocationCoordinates = locationPreferences.coordinatesFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val weatherUpdateInterval: StateFlow<WeatherUpdateInterval> = appPreferences.weatherUpdateInterval
        .stateIn(viewModelScope, SharingStarted.Eagerly, WeatherUpdateInterval.DEFAULT)

    /**
     * The map is keyed by slot. A slot has no entry until its repository flow first emits, so
     * readers must handle a missing key.
     */
    private val _selectedWallpapers = MutableStateFlow<Map<WallpaperSlot, List<WallpaperImage>>>(emptyMap())
    val selectedWallpapers = _selectedWallpapers.asStateFlow()
    /**
     * Filled the same way as _selectedWallpapers, but from observeCustomWallpapers and holding
     * only custom images.
     */
    private val _customWallpapers = MutableStateFlow<Map<WallpaperSlot, List<WallpaperImage.Custom>>>(emptyMap())
    val customWallpapers = _customWallpapers.asStateFlow()

    val screenOrientation: StateFlow<ScreenOrientation> = appPreferences.screenOrientation
        .stateIn(viewModelScope, SharingStarted.Eagerly, ScreenOrientation.DEFAULT)

    val launchOnBoot: StateFlow<Boolean> = appPreferences.launchOnBoot
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val iconStyle: StateFlow<IconStyle> = appPreferences.iconStyle
        .stateIn(viewModelScope, SharingStarted.Eagerly, IconStyle.FILL)

    val firebaseCollectionEnabled: StateFlow<Boolean> = appPreferences.firebaseCollectionEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val tapActionsEnabled: StateFlow<Boolean> = appPreferences.tapActionsEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val cardTransparencyPct: StateFlow<Int> = appPreferences.cardTransparencyPct
        .stateIn(viewModelScope, SharingStarted.Eagerly, 60)

    val animationsEnabled: StateFlow<Boolean> = appPreferences.animationsEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val eastOnRight: StateFlow<Boolean> = appPreferences.eastOnRight
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * combine emits only after both repository flows have produced a value, and then again
     * whenever either changes. ListMode.None is shown until that first pair arrives.
     */
    val aboutBadgeMode: StateFlow<ListMode> = combine(
        appUpdateRepository.state,
        appUpdateRepository.observeAvailableUpdates(),
    ) { state, hardCapReached -> modeForState(state, hardCapReached) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ListMode.None)

    /**
     * This block sits after all property initializers because Kotlin runs them in declaration
     * order. The collectors write to _selectedWallpapers and _customWallpapers, so those must
     * already exist.
     */
    init {
        setupWallpapers()
    }

    // Tracks the selected wallpapers of every slot.
    private fun setupWallpapers() {
        // Two long-lived coroutines are started for each slot, and they stop only when
        // viewModelScope is cancelled. update is atomic, so emissions from different slots do not
        // overwrite each other. For example, {A=[x]} plus slot B emitting [y] gives {A=[x],
        // B=[y]}, and a later A emission replaces only A's entry.
        for (slot in WallpaperSlot.all) {
            viewModelScope.launch {
                wallpaperRepository.observeSelectedWallpapers(slot).collect { images ->
                    _selectedWallpapers.update { it + (slot to images) }
                }
            }
            viewModelScope.launch {
                wallpaperRepository.observeCustomWallpapers(slot).collect { customs -> _customWallpapers.update { it + (slot to customs) } }
            }
        }
    }

    /**
     * trySend does not suspend, so this can be called outside a coroutine. Its result is not
     * checked, so if the buffer is full the event is not queued.
     */
    internal fun emitError(stringRes: Int) {
        _wallpaperEvents.trySend(ErrorStringRes(stringRes))
    }

    /**
     * True if there is enough free internal storage to start an import.
     * Emits the error event when space is low.
     */
    fun canImportCustomWallpaper(): Boolean {
        // usableSpace is the byte count this app can use on the volume that holds filesDir. The
        // limit is 300 × 1024 = 307200 bytes, so 200000 free fails and exactly 307200 passes.
        if (context.filesDir.usableSpace < MIN_FREE_BYTES) {
            emitError(R.string.wallpaper_import_error_no_space)
            return false
        }
        return true
    }

    /** File handle for a custom wallpaper. */
    fun customWallpaperFile(uuid: String): File = wallpaperRepository.getCustomWallpaperFile(uuid)

    /**
     * The import runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun importCustomWallpaper(slot: WallpaperSlot, uri: Uri) {
        viewModelScope.launch {
            customWallpaperImport(slot, uri)
        }
    }

    /**
     * Like the other handlers below, this returns immediately. The matching StateFlow shows the
     * new value only after the store emits it.
     */
    fun onAnimationsEnabledChanged(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setAnimationsEnabled(enabled)
        }
    }

    /**
     * The ViewModel itself is passed in, so the helper can reach its internal fields.
     */
    fun onAutoDimEnabledChanged(enabled: Boolean) {
        viewModelScope.launch {
            setAutoDimEnabled(this@SettingsViewModel, enabled)
        }
    }

    fun onAutoDimEndTimeChanged(hour: Int, minute: Int) {
        viewModelScope.launch {
            appPreferences.setAutoDimEndTime(hour, minute)
        }
    }

    fun onAutoDimModeChanged(mode: AutoDimMode) {
        viewModelScope.launch {
            appPreferences.setAutoDimMode(mode)
        }
    }

    fun onAutoDimStartTimeChanged(hour: Int, minute: Int) {
        viewModelScope.launch {
            appPreferences.setAutoDimStartTime(hour, minute)
        }
    }

    /**
     * The updater is built with this ViewModel and the new strength, then invoked at once with ().
     */
    fun onAutoDimStrengthChanged(strength: Float) {
        viewModelScope.launch {
            AutoDimStrengthUpdater(this@SettingsViewModel, strength)()
        }
    }

    /**
     * The analytics log runs only after the write returns in the same coroutine, so an exception
     * from the write skips the log.
     */
    fun onBlackNightBackgroundChanged(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setBlackNightBackgroundEnabled(enabled)
            screenCareAnalytics.logToggleChanged(ScreenCareAnalytics.PREF_BLACK_NIGHT_BG, enabled)
        }
    }

    fun onCardTransparencyChanged(percent: Int) {
        viewModelScope.launch {
            appPreferences.setCardTransparencyPct(percent)
        }
    }

    /**
     * Shares PreferenceStringSaver with onLanguageChanged and onTimeFormatChanged, and only the
     * last argument differs between the three calls.
     */
    fun onCustomDeleteConfirmed(uuid: String) {
        viewModelScope.launch {
            PreferenceStringSaver(this@SettingsViewModel, uuid, 0)()
        }
    }

    /**
     * Only removes the image from the slot's selection, so the change can still be undone, and
     * tells the screen (PendingDelete). The file stays until onCustomDeleteConfirmed runs.
     */
    fun onCustomDeleteRequested(slot: WallpaperSlot, image: WallpaperImage.Custom) {
        viewModelScope.launch {
            CustomWallpaperApplier(this@SettingsViewModel, slot, image)()
        }
    }

    /**
     * Adds the uuid back to the slot through the repository. The observeCustomWallpapers collector
     * started in setupWallpapers then updates customWallpapers.
     */
    fun onCustomDeleteUndo(slot: WallpaperSlot, uuid: String) {
        viewModelScope.launch {
            wallpaperRepository.addCustomWallpaper(slot, uuid)
        }
    }

    fun onEastOnRightChanged(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setEastOnRight(enabled)
        }
    }

    /**
     * Collection is changed through a helper that receives this ViewModel, and
     * firebaseCollectionEnabled follows once the store emits.
     */
    fun onFirebaseCollectionChanged(enabled: Boolean) {
        viewModelScope.launch {
            AnalyticsCollectionToggle(this@SettingsViewModel, enabled)()
        }
    }

    fun onIconStyleChanged(style: IconStyle) {
        viewModelScope.launch {
            appPreferences.setIconStyle(style)
        }
    }

    fun onLanguageChanged(code: String) {
        viewModelScope.launch {
            PreferenceStringSaver(this@SettingsViewModel, code, 1)()
        }
    }

    fun onLaunchOnBootChanged(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setLaunchOnBoot(enabled)
        }
    }

    fun onLocationTypeChanged(type: LocationType) {
        viewModelScope.launch {
            appPreferences.setLocationType(type)
        }
    }

    fun onMeasurementSystemChanged(system: MeasurementSystem) {
        viewModelScope.launch {
            appPreferences.setMeasurementSystem(system)
        }
    }

    /**
     * Follows the same pattern as onBlackNightBackgroundChanged: it writes first, then logs the
     * toggle under its own preference key.
     */
    fun onPixelShiftEnabledChanged(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setPixelShiftEnabled(enabled)
            screenCareAnalytics.logToggleChanged(ScreenCareAnalytics.PREF_PIXEL_SHIFT, enabled)
        }
    }

    fun onScreenOrientationChanged(orientation: ScreenOrientation) {
        viewModelScope.launch {
            appPreferences.setScreenOrientation(orientation)
        }
    }

    fun onTapActionsEnabledChanged(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setTapActionsEnabled(enabled)
        }
    }

    fun onTemperatureUnitChanged(unit: TemperatureUnit) {
        viewModelScope.launch {
            appPreferences.setTemperatureUnit(unit)
        }
    }

    fun onTimeFormatChanged(format: String) {
        viewModelScope.launch {
            PreferenceStringSaver(this@SettingsViewModel, format, 2)()
        }
    }

    /**
     * Here this is the launched coroutine's CoroutineScope, not the ViewModel, which is passed
     * separately as the second argument.
     */
    fun onWallpapersChanged(slot: WallpaperSlot, ids: Set<String>) {
        viewModelScope.launch {
            EffectCollector(7, this@SettingsViewModel, slot, ids).run(this)
        }
    }

    fun onWeatherUpdateIntervalChanged(interval: WeatherUpdateInterval) {
        viewModelScope.launch {
            appPreferences.setWeatherUpdateInterval(interval)
        }
    }
}
