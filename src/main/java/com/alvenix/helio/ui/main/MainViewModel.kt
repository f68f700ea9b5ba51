/*
 * Keeps the main clock screen's whole state in one MutableStateFlow of MainUiState. Each observer
 * started from init changes only its own fields through update and copy, so observers never
 * overwrite each other's fields. Coordinates drive the sun times and the weather and air-quality
 * fetches. Weather, season and day or night choose a random wallpaper, and its measured brightness
 * sets darkBackground. A per-second ticker refreshes the clock, day or night and the sun and moon
 * overlays, an hourly loop refreshes weather, and app-update flows feed a badge, a snackbar flag
 * and escalation analytics.
 */
package com.alvenix.helio.ui.main

import airquality.AirQualityRepository
import app.analytics.AppUpdateAnalytics
import app.datastore.FlagMigration
import app.datastore.LineMigration
import app.datastore.WallpaperIdMigration
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvenix.helio.data.airquality.AirQualityRepositoryImpl
import com.alvenix.helio.data.appupdate.AppUpdatePreferences
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.weather.WeatherRepositoryImpl
import app.update.AppUpdateRepository
import app.update.NavigationRoute
import backdrop.BackgroundCatalog
import backdrop.BitmapBrightness
import background.BuiltinWallpapers
import app.update.ui.ListMode
import app.update.BannerState
import app.update.ChipState
import app.update.ScreenInsetsDefaults
import app.update.AvailableState
import app.update.DownloadedState
import app.update.ui.modeForState
import app.ui.main.AmPmState
import app.ui.main.BackgroundSelection
import app.ui.main.DateUiState
import app.ui.main.ExtraWidgetsState
import app.ui.main.MainUiEvent
import app.ui.main.MainUiState
import app.ui.main.MoonOverlayState
import app.ui.main.SunOverlayState
import app.ui.main.SunState
import app.ui.main.TimeUiState
import app.ui.main.TrajectoryCacheKey
import app.ui.main.WeatherState
import app.ui.main.WidgetVisibilityPrefs
import com.alvenix.helio.util.time.TimeProvider
import com.alvenix.helio.R
import com.alvenix.helio.di.DispatcherProvider
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.HourlyForecastItem
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.PhotoCredit
import com.alvenix.helio.domain.models.Season
import com.alvenix.helio.domain.models.SunTimes
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.domain.models.WeatherCondition
import com.alvenix.helio.domain.models.WeatherForecast
import com.alvenix.helio.domain.usecases.ComputeAutoDimUseCase
import com.alvenix.helio.domain.usecases.ComputeMoonPhaseUseCase
import com.alvenix.helio.domain.usecases.GetEffectiveCoordinatesUseCase
import com.alvenix.helio.domain.usecases.OpenSystemAlarmUseCase
import com.alvenix.helio.util.analytics.TapActionAnalytics
import com.alvenix.helio.util.moon.MoonPositionCalculator
import com.alvenix.helio.util.screen.LightSensorMonitor
import com.alvenix.helio.util.sun.SunPositionCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import java.time.LocalDateTime
import java.time.Month
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.location.LocationProvider
import com.alvenix.helio.data.preferences.AppPreferences
import com.alvenix.helio.data.preferences.WidgetPreferences
import com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepository
import timber.log.Timber
import trajectory.TrajectoryPoint
import trajectory.TrajectorySample
import app.wallpaper.WallpaperRepository
import app.data.weather.WeatherRepository

/**
 * Every coroutine here runs in viewModelScope and ends when the ViewModel is cleared. The plain
 * var fields below are written from coroutines on the default dispatcher and read by the
 * per-second ticker and by pickBackground.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    val locationRepository: LocationProvider,
    private val sunriseSunsetRepository: SunriseSunsetRepository,
    private val weatherRepository: WeatherRepository,
    private val airQualityRepository: AirQualityRepository,
    val appPreferences: AppPreferences,
    private val widgetPreferences: WidgetPreferences,
    private val wallpaperRepository: WallpaperRepository,
    private val getEffectiveCoordinates: GetEffectiveCoordinatesUseCase,
    private val computeMoonPhase: ComputeMoonPhaseUseCase,
    private val dispatchers: DispatcherProvider,
    val timeProvider: TimeProvider,
    private val lightSensorMonitor: LightSensorMonitor,
    private val computeAutoDim: ComputeAutoDimUseCase,
    private val openSystemAlarm: OpenSystemAlarmUseCase,
    private val tapActionAnalytics: TapActionAnalytics,
    private val sunPositionCalculator: SunPositionCalculator,
    private val moonPositionCalculator: MoonPositionCalculator,
    val appUpdateRepository: AppUpdateRepository,
    private val appUpdatePreferences: AppUpdatePreferences,
    private val appUpdateAnalytics: AppUpdateAnalytics,
) : ViewModel() {
    /**
     * Coordinates and local date for which the moon path in moonOverlay was last computed. While
     * the key matches and a path exists, refreshMoonOverlay reuses the stored path, so it is
     * normally recomputed at most once per place and day.
     */
    private var cachedMoonTrajectoryKey: TrajectoryCacheKey? = null
    /**
     * Sun counterpart of cachedMoonTrajectoryKey, kept by refreshSunOverlay under the same rules:
     * it is cleared below the horizon and set just before a path is computed.
     */
    private var cachedSunTrajectoryKey: TrajectoryCacheKey? = null
    /**
     * Last value of the effective-coordinates flow, which can also be null. While it is null,
     * pickBackground uses latitude 0.0, both overlays hide themselves and the hourly weather loop
     * skips its refresh call.
     */
    private var currentCoordinates: Coordinates? = null
    /**
     * Result of the last updateSunTimes call. While it is null, isDayTime falls back to the fixed
     * hour rule in heuristicIsDayTime.
     */
    private var currentSunTimes: SunTimes? = null

    // User-selected wallpapers, keyed by slot prefs key
    @Volatile
    private var selectedImagesBySlot: Map<String, List<WallpaperImage>> = emptyMap()

    // Epoch millis until which auto-dim stays suspended after a screen tap
    private val dismissUntilFlow = MutableStateFlow<Long?>(null)

    /**
     * Buffered channel for one-shot events such as snackbars. receiveAsFlow delivers each event to
     * only one collector. Events sent while nobody collects wait in the buffer, and send suspends
     * only once the buffer is full.
     */
    private val _uiEvents = Channel<MainUiEvent>(Channel.BUFFERED)
    val uiEvents = _uiEvents.receiveAsFlow()

    /**
     * Time and date are read once here. Every weather number holds a -1 sentinel, and the night
     * placeholder wallpaper stays until updateDayNight or a weather update re-picks. The first
     * real weather update re-picks the background only if WeatherCondition.fromCode maps -1 to a
     * different condition than the real code.
     */
    private val _uiState = MutableStateFlow(
        MainUiState(
            time = TimeUiState(timeProvider.localTime()),
            date = DateUiState(timeProvider.localDate()),
            sun = SunState.EMPTY,
            // Placeholder until the first weather update arrives
            weather = WeatherState(
                temperature = -1f,
                apparentTemperature = null,
                weatherCode = -1,
                pressure = -1f,
                humidity = -1,
                wind = -1f,
                windGusts = null,
                windDirection = -1,
                updatedAt = null,
            ),
            isDayTime = false,
            backgroundImage = WallpaperImage.Builtin(
                R.drawable.bg_clear_summer_night_1,
                "bg_clear_summer_night_1"
            ),
        )
    )
    /**
     * Read-only view for the UI; only this class writes the state.
     */
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block therefore
     * runs before showBootPrompt, settingsBadgeMode, showUpdateSnackbar and availableEscalation
     * are set, and nothing started here may read them. The two synchronous calls give the first
     * frame the current time and a day or night guess before any coroutine runs.
     */
    init {
        // Initialize with current time
        updateDateTime()
        // currentSunTimes is still null here, so the hour rule decides. The initial isDayTime is
        // false, so a launch at 10:00 switches to a day background now, while a launch at 23:00
        // keeps the placeholder.
        updateDayNight()

        // The migrations run on io without blocking the observers below. Those observers may first
        // see unmigrated values and get the migrated ones when the DataStore flows emit again.
        migratePreferences()
        startTimeUpdates()
        // The first pass of the hourly loop usually finds currentCoordinates still null, so at
        // first it only re-renders whatever weather is already cached.
        startWeatherUpdate()
        observeCoordinates()
        // Current weather is combined with the forecast, so a stale reading can be replaced by an
        // hourly entry; the forecast list itself is handled separately in observeForecast.
        observeWeather()
        observeForecast()
        observeTimeFormat()
        observeTemperatureUnit()
        observeMeasurementSystem()
        observeSelectedWallpapers()
        observeIconStyle()
        observeWeatherError()
        // Must run before the first background pick that depends on the black-night setting; until
        // it emits, blackNightBackground keeps its MainUiState default.
        observeScreenCarePrefs()
        // Auto-dim reads dismissUntilFlow, which onScreenTapped writes, so taps have an effect
        // only once this combine is running.
        observeAutoDim()
        observeTapActionsEnabled()
        observeCardTransparency()
        observeEastOnRight()
        observeWidgetPrefs()
        observeAirQuality()
    }

    /**
     * Starts as false and stays false until bootPromptShown emits, so the prompt is never shown on
     * a guessed value. Eagerly keeps it collected for the ViewModel's whole life.
     */
    val showBootPrompt: StateFlow<Boolean> =
        appPreferences.bootPromptShown
            .map { shown -> !shown }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The badge for the update state, or the urgent one once the hard cap is reached. The
     * result stays None until both flows have emitted.
     */
    val settingsBadgeMode: StateFlow<ListMode> = combine(
        appUpdateRepository.state,
        appUpdateRepository.observeAvailableUpdates(),
    ) { state, hardCapReached -> modeForState(state, hardCapReached) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ListMode.None)

    /**
     * A downloaded update is offered in the snackbar while auto-dim is off; with auto-dim on, the
     * foreground scheduler installs it in the dim period (AutoDimScheduleLambda).
     */
    val showUpdateSnackbar: StateFlow<Boolean> = combine(
        appUpdateRepository.state,
        appPreferences.screenCarePrefs,
    ) { state, settings -> state is DownloadedState && !settings.autoDimEnabled }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Every escalation emitted is reported to analytics
    val availableEscalation: StateFlow<NavigationRoute> = appUpdateRepository
        .observeDownloadState()
        .stateIn(viewModelScope, SharingStarted.Eagerly, ScreenInsetsDefaults)
        .also { escalation ->
            viewModelScope.launch {
                // Each new value is passed to onEscalationEmitted. StateFlow skips values equal to
                // the current one, so the same chip state is reported only once. The initial
                // ScreenInsetsDefaults is passed too, and it is ignored unless it is a ChipState
                // or BannerState.
                escalation.collect { onEscalationEmitted(it) }
            }
        }

    /**
     * Sends one analytics event per chip or banner escalation, with its level, the version it
     * offers and the whole hours since the update was first detected. Any other route returns
     * before DataStore is read.
     */
    suspend fun onEscalationEmitted(escalation: NavigationRoute) {
        // Picks the level label and version code from the two escalation kinds; the else branch
        // leaves the whole method.
        val (level, versionCode) = when (escalation) {
            is ChipState -> "chip" to escalation.availableVersionCode
            is BannerState -> "banner" to escalation.availableVersionCode
            else -> return
        }
        // Reads the first stored detection time. Cancellation is rethrown so the collecting
        // coroutine still stops, while any other failure is logged and treated as unknown.
        val availableSinceMs: Long? = try {
            appUpdatePreferences.availableSinceEpochMs.first()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "availableSinceEpochMs read failed")
            null
        }
        // Integer division truncates. For example, 7,200,000 ms since detection gives 2 hours,
        // 5,400,000 ms gives 1, and anything under an hour gives 0. A missing timestamp also
        // reports 0.
        val hoursSinceDetection = if (availableSinceMs != null) {
            ((timeProvider.currentTimeMillis() - availableSinceMs) / 3_600_000L).toInt()
        } else {
            0
        }
        // The event name and the three keys are the analytics contract, so renaming any of them
        // splits reports.
        appUpdateAnalytics.track(
            "app_update_escalation_shown",
            mapOf(
                "level" to level,
                "hours_since_detection" to hoursSinceDetection,
                "available_version_code" to versionCode,
            ),
        )
    }

    fun onClockTapped() {
        // Taps are ignored while tap actions are off. The tap is logged only when the alarm screen
        // opened; otherwise a snackbar says no alarm app was found.
        if (!_uiState.value.tapActionsEnabled) return
        // This runs in a coroutine because sending on the buffered _uiEvents channel can suspend.
        viewModelScope.launch {
            if (openSystemAlarm()) tapActionAnalytics.logClockTap()
            else _uiEvents.send(MainUiEvent.ShowSnackbar(R.string.tap_action_alarm_unavailable))
        }
    }

    /**
     * Extends the auto-dim dismiss window. While dim is active, a tap moves the window's end 30
     * seconds ahead, and observeAutoDim's one-second ticker re-evaluates until that time passes. A
     * tap while the screen is not dimmed changes nothing.
     */
    fun onScreenTapped() {
        if (_uiState.value.autoDimState.isActive) {
            // The end is taken from System.currentTimeMillis, while computeAutoDim compares it
            // with timeProvider.currentTimeMillis. Both clocks must share the epoch for the 30,000
            // ms window to mean 30 seconds.
            val until = System.currentTimeMillis() + 30_000L
            dismissUntilFlow.value = until
        }
    }

    fun onLocationPermissionGranted() {
        Timber.d("Location permission granted, refreshing location...")
        // Starts the refresh on io without waiting for it; this method reads no result from it.
        viewModelScope.launch(dispatchers.io) {
            locationRepository.refresh()
        }
    }

    /**
     * User tapped the retry action on the weather error banner.
     */
    fun onRetryWeather() {
        viewModelScope.launch(dispatchers.io) {
            // The repository retries for its last coordinates, else the stored ones.
            weatherRepository.retryWeather()
        }
    }

    /**
     * Update the system-bars visibility flag.
     */
    fun onSystemBarsVisibilityChanged(visible: Boolean) {
        // Only stored in the state; nothing else here reads systemBarsVisible.
        _uiState.update { it.copy(systemBarsVisible = visible) }
    }

    fun onBootPromptResult(granted: Boolean) {
        // The writes suspend, so they run in a coroutine. Launch-on-boot is written first, and the
        // prompt is marked last, which is what turns showBootPrompt false.
        viewModelScope.launch {
            // Allowing turns launch-on-boot on; either answer marks the prompt as shown.
            if (granted) appPreferences.setLaunchOnBoot(true)
            appPreferences.markBootPromptShown()
        }
    }

    fun onBannerInstall(activity: Activity) {
        viewModelScope.launch {
            // The start is logged before the flexible update flow begins. availableVersionCode
            // reports 0 when the update state is not an AvailableState.
            appUpdateAnalytics.trackStarted(availableVersionCode(), "available_banner_install")
            appUpdateRepository.startFlexibleUpdate(activity)
        }
    }

    fun onBannerLater() {
        // Snoozes the banner for SNOOZE_MS, which is 86,400,000 ms. onBannerDismissForever calls
        // dismissBanner instead, which takes no duration.
        viewModelScope.launch { appUpdateRepository.swipeBanner(SNOOZE_MS) }
    }

    fun onBannerDismissForever() {
        viewModelScope.launch { appUpdateRepository.dismissBanner() }
    }

    fun onUpdateChipTap(activity: Activity) {
        viewModelScope.launch {
            // Same steps as onBannerInstall, tagged with the chip as the source.
            appUpdateAnalytics.trackStarted(availableVersionCode(), "available_chip_tap")
            appUpdateRepository.startFlexibleUpdate(activity)
        }
    }

    fun onUpdateSnackbarSwipeDismiss() {
        viewModelScope.launch {
            // A failed read of the downloaded version is logged as a warning and sent as version 0.
            val versionCode = try {
                appUpdatePreferences.targetVersionCode.first()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "Failed to read downloadedVersionCode from DataStore")
                null
            } ?: 0
            // The dismissal is logged before the update is snoozed for SNOOZE_MS, so the event is
            // sent even if snoozing then fails.
            appUpdateAnalytics.trackDismissed(versionCode, "snackbar_swipe")
            appUpdateRepository.snoozeUpdate(SNOOZE_MS)
        }
    }

    fun onUpdateSnackbarInstall() {
        viewModelScope.launch {
            // Completes the downloaded update. showUpdateSnackbar offers this only while auto-dim
            // is off.
            appUpdateRepository.completeUpdate()
        }
    }

    // The available update's version code, 0 when the state holds none.
    private fun availableVersionCode(): Int =
        (appUpdateRepository.state.value as? AvailableState)?.availableVersionCode ?: 0

    /**
     * currentCoordinates is stored for every emission, null included. Only a non-null value
     * recomputes the sun times and starts the fetches. collect handles one emission at a time, so
     * a new location waits until both fetches for the previous one return.
     */
    private fun observeCoordinates() {
        viewModelScope.launch(dispatchers.default) {
            getEffectiveCoordinates.coordinates
                .collect { coordinates ->
                    currentCoordinates = coordinates
                    coordinates?.let {
                        // Sun times are updated before the fetches. The next tick's isDayTime then
                        // already uses the new place, even while the network calls are still
                        // running.
                        updateSunTimes(it)
                        // Both come from their caches when fresh and near, else are fetched.
                        (weatherRepository as WeatherRepositoryImpl).fetchWeather(it)
                        (airQualityRepository as AirQualityRepositoryImpl).fetchAirQuality(it)
                    }
                }
        }
    }

    // The pending preference migrations, in order; a failing one skips those after it.
    private fun migratePreferences() {
        // The three edits run one after another in a single io coroutine, each as its own
        // DataStore transaction, so each migration sees what the earlier ones wrote.
        viewModelScope.launch(dispatchers.io) {
            val store = (appPreferences as AppPreferencesImpl).dataStore
            store.edit(FlagMigration())
            store.edit(WallpaperIdMigration(appPreferences))
            store.edit(LineMigration())
        }
    }

    private fun observeForecast() {
        viewModelScope.launch(dispatchers.default) {
            // Null forecasts are ignored, so the last hourly list stays on screen until a non-null
            // forecast arrives.
            weatherRepository.forecast
                .collect { forecast ->
                    forecast?.let { updateForecastUiState(it) }
                }
        }
    }

    private fun observeWeather() {
        viewModelScope.launch(dispatchers.default) {
            // combine emits only after both flows have produced a value and then on every change
            // of either. A new forecast alone therefore re-renders current weather with the
            // staleness rule. A null current weather leaves the previous WeatherState as it is.
            combine(
                weatherRepository.currentWeather,
                weatherRepository.forecast,
            ) { weather, forecast -> weather to forecast }
                .collect { (weather, forecast) ->
                    weather?.let { updateWeatherUiState(it, forecast) }
                }
        }
    }

    private fun observeWeatherError() {
        // The error is copied as it is, null included, so a null from the repository clears an
        // earlier error in the state.
        weatherRepository.weatherError
            .onEach { fetchError ->
                _uiState.update { it.copy(weatherError = fetchError) }
            }
            .launchIn(viewModelScope)
    }

    private fun observeAirQuality() {
        // The nested copy keeps the moon and uvIndex values that updateWeatherUiState writes into
        // the same extraWidgets object.
        airQualityRepository.airQuality
            .onEach { airQuality ->
                _uiState.update { it.copy(extraWidgets = it.extraWidgets.copy(airQuality = airQuality)) }
            }
            .launchIn(viewModelScope)
    }

    private fun observeTimeFormat() {
        viewModelScope.launch(dispatchers.default) {
            appPreferences.timeFormat
                .collect { format ->
                    // Anything but "12h" or "24h" follows the system setting.
                    val amPm = when (format) {
                        "12h" -> AmPmState.H12
                        "24h" -> AmPmState.H24
                        else -> AmPmState.SYSTEM
                    }
                    // Only amPmState changes; the formatting itself is done where the state is
                    // rendered.
                    _uiState.update { it.copy(amPmState = amPm) }
                }
        }
    }

    private fun observeWidgetPrefs() {
        // The typed combine overloads stop at five flows, so the list form is used. The flags
        // are read by position in WidgetVisibilityPrefs' constructor order.
        combine(
            listOf(
                widgetPreferences.isWeatherIconEnabled,
                widgetPreferences.isFeelsLikeEnabled,
                widgetPreferences.isPressureEnabled,
                widgetPreferences.isPrecipitationEnabled,
                widgetPreferences.isHumidityEnabled,
                widgetPreferences.isWindSpeedEnabled,
                widgetPreferences.isWindGustsEnabled,
                widgetPreferences.isWindArrowEnabled,
                widgetPreferences.isWindDirectionLabelEnabled,
                widgetPreferences.isWindSpeedUnitEnabled,
                widgetPreferences.isMoonEnabled,
                widgetPreferences.isUvEnabled,
                widgetPreferences.isAqiEnabled,
                widgetPreferences.isDayLengthEnabled,
                widgetPreferences.isForecastEnabled,
                widgetPreferences.isSunOnClockCardEnabled,
                widgetPreferences.isMoonOnClockCardEnabled,
            )
        ) { arr ->
            WidgetVisibilityPrefs(
                arr[0], arr[1], arr[2], arr[3], arr[4], arr[5], arr[6], arr[7], arr[8],
                arr[9], arr[10], arr[11], arr[12], arr[13], arr[14], arr[15], arr[16],
            )
        }
            .distinctUntilChanged()
            .onEach { b ->
                _uiState.update { it.copy(widgets = b) }
                // A switched-off overlay is cleared (only if shown); a switched-on one is
                // recomputed.
                if (!b.sunOnClockCard && _uiState.value.sunOverlay.visible) {
                    // DEFAULT is written only if the overlay is visible, so an already hidden
                    // overlay causes no state update.
                    _uiState.update { it.copy(sunOverlay = SunOverlayState.DEFAULT) }
                } else if (b.sunOnClockCard) {
                    // Computes the overlay at once when the flag turns on, without waiting for the
                    // next tick; startTimeUpdates then keeps refreshing it every second.
                    refreshSunOverlay()
                }
                if (!b.moonOnClockCard && _uiState.value.moonOverlay.visible) {
                    _uiState.update { it.copy(moonOverlay = MoonOverlayState.DEFAULT) }
                } else if (b.moonOnClockCard) {
                    // Same as the sun branch; an overlay that stays on gets one extra refresh each
                    // time any other widget flag changes.
                    refreshMoonOverlay()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeMeasurementSystem() {
        viewModelScope.launch(dispatchers.default) {
            // The value is stored as delivered; conversions happen where the state is read.
            appPreferences.measurementSystem
                .collect { system ->
                    _uiState.update { it.copy(measurementSystem = system) }
                }
        }
    }

    private fun observeTemperatureUnit() {
        viewModelScope.launch(dispatchers.default) {
            appPreferences.temperatureUnit
                .collect { unit ->
                    _uiState.update { it.copy(temperatureUnit = unit) }
                }
        }
    }

    private fun observeSelectedWallpapers() {
        for (slot in WallpaperSlot.all) {
            // One collector per WallpaperSlot.all entry, each in its own coroutine, so a slow slot
            // never delays the others.
            viewModelScope.launch(dispatchers.default) {
                wallpaperRepository.observeSelectedWallpapers(slot)
                    .collect { images ->
                        synchronized(this@MainViewModel) {
                            // The read-modify-write runs under the ViewModel's monitor, so two
                            // slots emitting at once cannot drop each other's entry. @Volatile
                            // lets pickBackground read the newest map without taking the lock.
                            selectedImagesBySlot = selectedImagesBySlot + (slot.prefsKey to images)
                        }
                        // A change to a slot of the current day or night re-picks what is shown now.
                        if (_uiState.value.isDayTime == slot.isDay) {
                            // Only isDay is compared, not condition or season. A change to any
                            // slot of the current half of the day re-picks, and the random pick
                            // can change the shown image even when a different slot changed.
                            val s2 = pickBackground(slot.isDay)
                            _uiState.update {
                                it.copy(backgroundImage = s2.image, darkBackground = s2.darkBackground, photoCredit = s2.credit)
                            }
                        }
                    }
            }
        }
    }

    private fun observeScreenCarePrefs() {
        appPreferences.screenCarePrefs
            .distinctUntilChanged()
            .onEach { settings ->
                val wasBlackNight = _uiState.value.blackNightBackground
                // The old flag was read first, so only a real change of blackNightBackground
                // re-picks; a change to pixel shift alone leaves the background untouched.
                _uiState.update {
                    it.copy(
                        pixelShiftEnabled = settings.pixelShiftEnabled,
                        blackNightBackground = settings.blackNightBackground,
                    )
                }
                // A changed black-night setting re-picks the background.
                if (wasBlackNight != settings.blackNightBackground) {
                    // The current isDayTime is passed, so switching black night on at 23:00
                    // returns the imageless dark selection at once, and switching it off draws a
                    // night wallpaper.
                    val s2 = pickBackground(_uiState.value.isDayTime)
                    _uiState.update {
                        it.copy(backgroundImage = s2.image, darkBackground = s2.darkBackground, photoCredit = s2.credit)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Auto-dim wiring: combines the screen-care settings, the light sensor, the
     * dismiss window set by [onScreenTapped] and a one-second ticker.
     */
    private fun observeAutoDim() {
        // combine emits nothing until every source has emitted, so the leading null lets auto-dim
        // work before the first lux reading arrives. conflate keeps only the newest reading when
        // processing falls behind. Devices without a sensor get one null that never changes.
        val sensorFlow: Flow<Float?> = if (lightSensorMonitor.hasLightSensor) {
            flow {
                lightSensorMonitor.lux.conflate().collect { emit(it) }
            }
                .map<Float?, Float?> { it }
                .onStart { emit(null) }
        } else {
            flowOf(null)
        }
        // Re-tick every second so the end of the dismiss window triggers an emit
        // even when nothing else changes.
        val dismissTickFlow = flow {
            while (true) {
                emit(Unit)
                delay(1_000L)
            }
        }
        // Each input change and each tick recomputes with the current clock. For example, after a
        // tap at t, the first tick past t + 30,000 ms lets computeAutoDim see that the window has
        // ended. distinctUntilChanged keeps the ticks from writing the state when the result is
        // the same.
        combine(
            appPreferences.screenCarePrefs,
            sensorFlow,
            dismissUntilFlow,
            dismissTickFlow,
        ) { settings, lux, dismissUntil, _ ->
            computeAutoDim(settings, lux, dismissUntil, timeProvider.currentTimeMillis())
        }
            .distinctUntilChanged()
            .onEach { dim ->
                _uiState.update { it.copy(autoDimState = dim) }
            }
            .launchIn(viewModelScope)
    }

    private fun observeTapActionsEnabled() {
        // Read by onClockTapped, which ignores taps while this is false.
        appPreferences.tapActionsEnabled
            .onEach { enabled ->
                _uiState.update { it.copy(tapActionsEnabled = enabled) }
            }
            .launchIn(viewModelScope)
    }

    private fun observeCardTransparency() {
        appPreferences.cardTransparencyPct
            .onEach { pct ->
                _uiState.update { it.copy(cardTransparencyPct = pct) }
            }
            .launchIn(viewModelScope)
    }

    private fun observeEastOnRight() {
        appPreferences.eastOnRight
            .onEach { east ->
                _uiState.update { it.copy(eastOnRight = east) }
            }
            .launchIn(viewModelScope)
    }

    // ── Icon style ───────────────────────────────────────────────────────────

    private fun observeIconStyle() {
        // Stores the style, then switches between two launcher activity aliases: the alias for the
        // chosen style is enabled and the other is reset to its manifest default state.
        appPreferences.iconStyle
            .onEach { style ->
                _uiState.update { it.copy(iconStyle = style) }
                val pm = context.packageManager
                val pkg = context.packageName
                val defaultAlias = "$pkg.app.HelioAlias"
                val transparentAlias = "$pkg.app.HelioAliasTransparent"
                // For TRANSPARENT, HelioAliasTransparent is enabled and HelioAlias is reset; any
                // other style does the reverse.
                val targetEnabled =
                    if (style == IconStyle.TRANSPARENT) transparentAlias else defaultAlias
                val targetDisabled =
                    if (style == IconStyle.TRANSPARENT) defaultAlias else transparentAlias
                // A read that throws counts as not applied, so the writes are still tried.
                val alreadyApplied = runCatching {
                    pm.getComponentEnabledSetting(ComponentName(pkg, targetEnabled)) ==
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED &&
                        pm.getComponentEnabledSetting(ComponentName(pkg, targetDisabled)) ==
                        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                }.getOrDefault(false)
                // Every emission, including the first one after each launch, would otherwise
                // rewrite both component states even when nothing changed.
                if (alreadyApplied) return@onEach
                // A failing write is swallowed here, while iconStyle in the state still shows the
                // new choice.
                runCatching {
                    // DONT_KILL_APP keeps the running process alive while the component state
                    // changes.
                    pm.setComponentEnabledSetting(
                        ComponentName(pkg, targetEnabled),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP,
                    )
                    pm.setComponentEnabledSetting(
                        ComponentName(pkg, targetDisabled),
                        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                        PackageManager.DONT_KILL_APP,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    // ── Background / clock state ─────────────────────────────────────────────

    private fun startTimeUpdates() {
        viewModelScope.launch(dispatchers.default) {
            // Ticks once per second, aligned to the wall clock
            while (isActive) {
                // Sleeps to the next whole second. For example, at 250 ms past the second it waits
                // 750 ms, and exactly on a boundary it waits 1,000 ms, so the clock text changes
                // close to the real second.
                val delayMs = (1000 - (System.currentTimeMillis() % 1000)).coerceAtLeast(0L)
                delay(delayMs)
                updateDateTime()
                updateDayNight()
                // The flags are read from the state each tick, so turning an overlay off stops its
                // refreshes from the next second on.
                if (_uiState.value.widgets.sunOnClockCard) refreshSunOverlay()
                if (_uiState.value.widgets.moonOnClockCard) refreshMoonOverlay()
            }
        }
    }

    private fun startWeatherUpdate() {
        viewModelScope.launch(dispatchers.default) {
            while (isActive) {
                // Asks the repository to refresh only when a location is known; the display
                // refresh below runs either way.
                currentCoordinates?.let { coords ->
                    weatherRepository.refresh(coords)
                }
                // Re-applies the one-hour staleness rule even without new data, so a reading that
                // has aged past an hour gets replaced by a forecast entry.
                refreshWeatherDisplay()
                // Wait until the start of the next hour
                val now = timeProvider.now()
                // Sleeps until the next full hour. For example, at 14:37:20 the target is 15:00,
                // so the delay is 1,360,000 ms.
                delay(Duration.between(now, now.truncatedTo(ChronoUnit.HOURS).plusHours(1)).toMillis())
            }
        }
    }

    /**
     * Called from init and on every tick; both values come from timeProvider, so tests can drive
     * them.
     */
    fun updateDateTime() {
        _uiState.update {
            it.copy(
                time = TimeUiState(timeProvider.localTime()),
                date = DateUiState(timeProvider.localDate()),
            )
        }
    }

    /**
     * A new background is picked only when day or night flips; otherwise only the unchanged flag
     * is written back. update may run its lambda again when another writer changes the state
     * meanwhile, so pickBackground, with its bitmap decoding, can run more than once for one flip.
     */
    fun updateDayNight() {
        val newIsDay = isDayTime()
        _uiState.update { s ->
            if (s.isDayTime != newIsDay) {
                val s2 = pickBackground(newIsDay)
                s.copy(
                    isDayTime = newIsDay,
                    backgroundImage = s2.image,
                    darkBackground = s2.darkBackground,
                    photoCredit = s2.credit,
                )
            } else {
                s.copy(isDayTime = newIsDay)
            }
        }
    }

    fun updateSunTimes(coordinates: Coordinates) {
        Timber.d("Calculating sun times for coordinates: lat=${coordinates.latitude}, lon=${coordinates.longitude}")
        // Computed for the local date at the moment of the call; only a new coordinates emission
        // calls this again.
        currentSunTimes = sunriseSunsetRepository.calculateSunTimes(
            timeProvider.localDate(),
            coordinates,
            timeProvider.zoneId(),
        )
        _uiState.update {
            it.copy(
                sun = SunState(currentSunTimes?.sunrise, currentSunTimes?.sunset, currentSunTimes?.dayLength),
            )
        }
    }

    fun updateWeatherUiState(weather: CurrentWeather, forecast: WeatherForecast?) {
        // now is local date-time from timeProvider, compared with updatedAt, so both are read as
        // local wall-clock times.
        val now = timeProvider.now()
        // Treat weather older than 1h as stale and prefer an hourly entry
        val effectiveWeather =
            if (
                Duration.between(weather.updatedAt, now).toMillis() > 3_600_000L &&
                forecast != null
            ) {
                // With no forecast hour at or before now, the stale reading is kept rather than
                // showing nothing.
                findClosestForecastAsCurrent(forecast, now) ?: weather
            } else {
                weather
            }

        // Background choice follows the weather condition, not the raw code. Two codes that
        // fromCode maps to the same condition keep the current image.
        val effectiveCode = effectiveWeather.weatherCode
        _uiState.update { s ->
            val s2 = if (WeatherCondition.fromCode(effectiveCode) !=
                WeatherCondition.fromCode(s.weather.weatherCode)
            ) {
                // The new code is passed explicitly, since the state still holds the old one and
                // pickBackground would otherwise default to it.
                pickBackground(s.isDayTime, effectiveCode)
            } else {
                null
            }
            // The moon phase is recomputed on every weather update using currentCoordinates as it
            // is at that moment, null included.
            s.copy(
                weather = WeatherState(
                    temperature = effectiveWeather.temperature,
                    apparentTemperature = effectiveWeather.apparentTemperature,
                    weatherCode = effectiveCode,
                    pressure = effectiveWeather.pressure,
                    pressureMsl = effectiveWeather.pressureMsl,
                    humidity = effectiveWeather.humidity,
                    wind = effectiveWeather.windSpeed,
                    windGusts = effectiveWeather.windGusts,
                    windDirection = effectiveWeather.windDirection,
                    precipitation = effectiveWeather.precipitation,
                    updatedAt = effectiveWeather.updatedAt,
                ),
                extraWidgets = s.extraWidgets.copy(
                    moon = computeMoonPhase(currentCoordinates),
                    uvIndex = effectiveWeather.uvIndex,
                ),
                backgroundImage = s2?.image ?: s.backgroundImage,
                darkBackground = s2?.darkBackground ?: s.darkBackground,
                photoCredit = s2?.credit ?: s.photoCredit,
            )
        }
    }

    fun updateForecastUiState(forecast: WeatherForecast) {
        // Replaces the hourly list each time and keeps nothing from an earlier forecast.
        val next24 = selectNext24Hours(forecast.items)
        _uiState.update {
            it.copy(forecastHourly = next24)
        }
    }

    private fun selectNext24Hours(items: List<HourlyForecastItem>): List<HourlyForecastItem> {
        if (items.isEmpty()) return emptyList()
        val now = timeProvider.now()
        val end = now.plusHours(24)
        // Keeps items from one hour before now up to, but not including, 24 hours ahead, sorted by
        // time. For example, at 14:20 this keeps 13:20 onward, so the 14:00 hour stays and 13:00
        // is dropped.
        return items
            .filter { !it.time.isBefore(now.minusHours(1)) && it.time.isBefore(end) }
            .sortedBy { it.time }
    }

    // Helper to find the closest (previous) forecast entry relative to now
    private fun findClosestForecastAsCurrent(forecast: WeatherForecast, now: LocalDateTime): CurrentWeather? {
        // Choose the latest forecast hour that is not after `now` (i.e. previous or equal).
        val candidate = forecast.items
            .filter { !it.time.isAfter(now) }
            .maxByOrNull { it.time } ?: return null

        // Map the candidate hourly item to a minimal CurrentWeather for the UI.
        return CurrentWeather(
            temperature = candidate.temperature,
            apparentTemperature = candidate.apparentTemperature,
            humidity = candidate.humidity,
            pressure = candidate.pressure,
            weatherCode = candidate.weatherCode,
            windSpeed = candidate.windSpeed,
            windGusts = candidate.windGusts,
            windDirection = candidate.windDirection,
            precipitation = candidate.precipitation,
            uvIndex = candidate.uvIndex,
            isDay = candidate.isDay,
            updatedAt = candidate.time,
        )
    }

    // ── Wallpaper selection state ────────────────────────────────────────────

    private fun fallbackBuiltin(isDay: Boolean): WallpaperImage.Builtin = if (isDay) {
        // Used only when a slot has neither user-selected nor built-in images.
        WallpaperImage.Builtin(
            R.drawable.bg_clear_summer_day_1,
            "bg_clear_summer_day_1"
        )
    } else {
        WallpaperImage.Builtin(R.drawable.bg_clear_summer_night_1, "bg_clear_summer_night_1")
    }

    private fun heuristicIsDayTime(): Boolean {
        val hour = timeProvider.localTime().hour
        // Hours 6 to 19 count as day: 19:59 is day and 20:00 is night.
        return hour in 6 until 20
    }

    /**
     * Picks a random background for the slot matching the weather, season and
     * day/night mode, and estimates whether it is dark.
     */
    private fun pickBackground(
        isDay: Boolean,
        weatherCode: Int = _uiState.value.weather.weatherCode,
    ): BackgroundSelection {
        // At night with the black background enabled no wallpaper is shown.
        if (!isDay && _uiState.value.blackNightBackground) {
            // No image and no credit, and darkBackground is true so the UI treats the black screen
            // as dark.
            return BackgroundSelection(
                image = null,
                credit = null,
                darkBackground = true,
            )
        }
        // Latitude falls back to 0.0 while no location is known, so the season then comes from the
        // month alone at that latitude.
        val latitude = currentCoordinates?.latitude ?: 0.0
        val month = timeProvider.localDate().monthValue
        val condition = WeatherCondition.fromCode(weatherCode)
        val season = Season.fromMonth(month, latitude)
        val slot = WallpaperSlot(condition, season, isDay).resolveCompatible()

        // User selection for the slot, else the built-in images of the slot
        var candidates: List<WallpaperImage> = selectedImagesBySlot[slot.prefsKey].orEmpty()
        if (candidates.isEmpty()) {
            candidates = BuiltinWallpapers.forSlot(context, slot).map { (name, resId) ->
                WallpaperImage.Builtin(resId, name)
            }
        }
        // randomOrNull returns null only for an empty list, which is when fallbackBuiltin is used.
        val picked = candidates.randomOrNull() ?: fallbackBuiltin(isDay)

        val builtin = picked as? WallpaperImage.Builtin
        // Only built-in images get a credit, looked up by resource name; custom images always get
        // null.
        val credit = builtin?.resourceName?.let { (BackgroundCatalog.backgroundsByKey as Map<*, *>)[it] as PhotoCredit? }

        // Average luminance of a downscaled copy decides the scrim contrast
        var luminance: Float? = null
        when (picked) {
            is WallpaperImage.Builtin -> {
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, the first decode reads only the size and allocates
                // no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeResource(context.resources, picked.resId, options)
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // Shrinks the long side toward 64 px. For example, for 4000×3000 the scale is
                    // 62.5, so inSampleSize is 62. An image smaller than 64 px gives a scale below
                    // 1, clamped to 1 for full size.
                    val scale = maxOf(options.outWidth, options.outHeight).toFloat() / LUMINANCE_SAMPLE_PX
                    options.inJustDecodeBounds = false
                    options.inSampleSize = maxOf(1, scale.toInt())
                    val bitmap = BitmapFactory.decodeResource(context.resources, picked.resId, options)
                    if (bitmap != null) {
                        try {
                            // recycle in finally frees the sampled pixels even when measuring
                            // throws.
                            luminance = BitmapBrightness.averageLuminance(bitmap)
                        } finally {
                            bitmap.recycle()
                        }
                    }
                }
            }

            is WallpaperImage.Custom -> {
                // Same two-pass decode as for built-ins, but read from the file path.
                val path = picked.file.absolutePath
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                if (options.outWidth > 0 && options.outHeight > 0) {
                    val scale = maxOf(options.outWidth, options.outHeight).toFloat() / LUMINANCE_SAMPLE_PX
                    options.inJustDecodeBounds = false
                    options.inSampleSize = maxOf(1, scale.toInt())
                    val bitmap = BitmapFactory.decodeFile(path, options)
                    if (bitmap != null) {
                        try {
                            luminance = BitmapBrightness.averageLuminance(bitmap)
                        } finally {
                            bitmap.recycle()
                        }
                    }
                }
            }
        }
        // A failed decode or zero size leaves luminance null, which counts as dark. With the
        // threshold at 130, a value of 129.9 is dark and 130 is not.
        val darkBackground = luminance == null || luminance < DARK_BACKGROUND_LUMINANCE

        return BackgroundSelection(image = picked, credit = credit, darkBackground = darkBackground)
    }

    private fun isDayTime(): Boolean {
        val sunTimes = currentSunTimes ?: return heuristicIsDayTime()
        val now = timeProvider.localTime()
        val sunrise = sunTimes.sunrise
        val sunset = sunTimes.sunset
        // The comparisons are strict, so the exact sunrise and sunset minutes count as night. When
        // sunset is not after sunrise, the day wraps past midnight. For example, with sunrise at
        // 23:30 and sunset at 00:40, 23:45 is day.
        return if (sunset.isAfter(sunrise)) {
            now.isAfter(sunrise) && now.isBefore(sunset)
        } else {
            now.isAfter(sunrise) || now.isBefore(sunset)
        }
    }

    fun refreshWeatherDisplay() {
        // Does nothing until some current weather exists; the forecast list is refreshed only when
        // a forecast is present.
        val raw = weatherRepository.currentWeather.value ?: return
        val forecast = weatherRepository.forecast.value
        updateWeatherUiState(raw, forecast)
        if (forecast != null) updateForecastUiState(forecast)
    }

    // ── Sun / moon overlays ──────────────────────────────────────────────────

    fun refreshSunOverlay() {
        // Without a location, a visible overlay is reset to DEFAULT and nothing else is computed.
        val coordinates = currentCoordinates ?: run {
            if (_uiState.value.sunOverlay.visible) {
                _uiState.update { it.copy(sunOverlay = SunOverlayState.DEFAULT) }
            }
            return
        }
        // The position calculator gets a zoned time, built from timeProvider's local now and zone.
        val localTime = timeProvider.now().atZone(timeProvider.zoneId())
        val pos = sunPositionCalculator.calculate(localTime, coordinates)
        val existing = _uiState.value.sunOverlay
        val today = localTime.toLocalDate()
        val trajectory = when {
            // Below the horizon there is no path and the cache key is cleared, so the next rise
            // computes a new path.
            !pos.isAboveHorizon -> {
                cachedSunTrajectoryKey = null
                emptyList()
            }
            // The stored path is reused only for the same coordinates and date and only if it is
            // not empty, so an empty result is retried every tick.
            TrajectoryCacheKey(coordinates, today) == cachedSunTrajectoryKey &&
                existing.trajectory.isNotEmpty() -> existing.trajectory
            else -> {
                // The key is set before computing, so a path computed now is reused for the rest
                // of the day at this place.
                cachedSunTrajectoryKey = TrajectoryCacheKey(coordinates, today)
                computeSunTrajectory(localTime, coordinates)
            }
        }
        _uiState.update {
            it.copy(
                sunOverlay = SunOverlayState(
                    visible = pos.isAboveHorizon,
                    xFraction = pos.xFraction,
                    yFraction = pos.yFraction,
                    altitudeDeg = pos.altitudeDeg,
                    trajectory = trajectory,
                ),
            )
        }
    }

    /**
     * Builds the sun's visible arc for the overlay. It walks back and forward from now in
     * 15-minute steps to find where the sun crosses the horizon, samples the arc between those
     * points, and adds the first below-horizon samples as end anchors.
     */
    private fun computeSunTrajectory(
        now: ZonedDateTime,
        coordinates: Coordinates,
    ): List<TrajectoryPoint> {
        if (!sunPositionCalculator.calculate(now, coordinates).isAboveHorizon) return emptyList()
        // 1440 / 96 gives 15 minutes; coerceAtLeast keeps the step positive if the constants
        // change.
        val sampleStepMin = (TRAJECTORY_WINDOW_MIN / TRAJECTORY_SAMPLES).coerceAtLeast(1L)
        // Walk back in time until the sun is below the horizon
        var leftSample: TrajectorySample? = null
        var leftStepMin = 0L
        var backsteps = sampleStepMin
        // For example, if the sun rose 50 minutes ago, offsets 15, 30 and 45 are above and 60 is
        // below. leftSample is then taken at minus 60, and leftStepMin stays 45.
        while (backsteps <= TRAJECTORY_WINDOW_MIN && leftSample == null) {
            val candidate = now.minusMinutes(backsteps)
            val pos = sunPositionCalculator.calculate(candidate, coordinates)
            val sample = TrajectorySample(pos.xFraction, pos.yFraction, pos.isAboveHorizon)
            if (!pos.isAboveHorizon) {
                leftSample = sample
                // continue goes back to the loop check, which ends the loop now that leftSample is
                // set.
                continue
            }
            leftStepMin = backsteps
            backsteps += sampleStepMin
        }
        // Walk forward in time until the sun is below the horizon
        var rightSample: TrajectorySample? = null
        var rightStepMin = 0L
        var forwardsteps = sampleStepMin
        // Mirror of the backward walk. If the sun never sets within 1440 minutes, rightStepMin
        // ends at the last above-horizon offset, at most 1440.
        while (forwardsteps <= TRAJECTORY_WINDOW_MIN && rightSample == null) {
            val candidate = now.plusMinutes(forwardsteps)
            val pos = sunPositionCalculator.calculate(candidate, coordinates)
            val sample = TrajectorySample(pos.xFraction, pos.yFraction, pos.isAboveHorizon)
            if (!pos.isAboveHorizon) {
                rightSample = sample
                continue
            }
            rightStepMin = forwardsteps
            forwardsteps += sampleStepMin
        }
        // No horizon crossing in either direction: center a half window on each side
        if (leftSample == null && rightSample == null) {
            // With the sun up all day, the arc covers 720 minutes on each side of now, so 97
            // samples are taken.
            leftStepMin = TRAJECTORY_WINDOW_MIN / 2
            rightStepMin = TRAJECTORY_WINDOW_MIN / 2
        }
        val out = mutableListOf<TrajectoryPoint>()
        // The below-horizon anchor comes first so the drawn path starts at the horizon crossing.
        if (leftSample != null) out += TrajectoryPoint(leftSample.xFraction, leftSample.yFraction)
        val arcSpanMin = leftStepMin + rightStepMin
        // For example, with leftStepMin 45 and rightStepMin 240 the span is 285 minutes, giving
        // 285 / 15 + 1 = 20 samples from now − 45 to now + 240.
        val samples = (arcSpanMin / sampleStepMin).toInt() + 1
        val startTime = now.minusMinutes(leftStepMin)
        for (i in 0 until samples) {
            val sampleTime = startTime.plusMinutes(i * sampleStepMin)
            val pos = sunPositionCalculator.calculate(sampleTime, coordinates)
            // Samples below the horizon are skipped, so only visible points lie between the two
            // anchors.
            if (pos.isAboveHorizon) out += TrajectoryPoint(pos.xFraction, pos.yFraction)
        }
        if (rightSample != null) out += TrajectoryPoint(rightSample.xFraction, rightSample.yFraction)
        // Fewer than two points cannot form a line, so an empty list is returned and the next tick
        // tries again.
        return if (out.size >= 2) out.toList() else emptyList()
    }

    fun refreshMoonOverlay() {
        // Without a location, a visible moon overlay is reset to DEFAULT and nothing else is
        // computed.
        val coordinates = currentCoordinates ?: run {
            if (_uiState.value.moonOverlay.visible) {
                _uiState.update { it.copy(moonOverlay = MoonOverlayState.DEFAULT) }
            }
            return
        }
        val localTime = timeProvider.now().atZone(timeProvider.zoneId())
        val pos = moonPositionCalculator.calculate(localTime, coordinates)
        val existing = _uiState.value.moonOverlay
        val today = localTime.toLocalDate()
        // Same cache rules as for the sun, kept in cachedMoonTrajectoryKey.
        val trajectory = when {
            !pos.isAboveHorizon -> {
                // Drop the trajectory cache below the horizon so the next rise recomputes it
                cachedMoonTrajectoryKey = null
                emptyList()
            }
            TrajectoryCacheKey(coordinates, today) == cachedMoonTrajectoryKey &&
                existing.trajectory.isNotEmpty() -> existing.trajectory
            else -> {
                cachedMoonTrajectoryKey = TrajectoryCacheKey(coordinates, today)
                computeMoonTrajectory(localTime, coordinates)
            }
        }
        // rotationDeg is the illumination angle minus the parallactic angle. For example, 70 and
        // 20 give 50 degrees.
        _uiState.update {
            it.copy(
                moonOverlay = MoonOverlayState(
                    visible = pos.isAboveHorizon,
                    xFraction = pos.xFraction,
                    yFraction = pos.yFraction,
                    illumination = pos.illumination,
                    phaseDeg = pos.phaseDeg,
                    rotationDeg = pos.illuminationAngleDeg - pos.parallacticAngleDeg,
                    trajectory = trajectory,
                ),
            )
        }
    }

    /**
     * Builds the moon's visible arc with the same walk and sampling as computeSunTrajectory, but
     * uses moonPositionCalculator and the visible flag of each TrajectorySample.
     */
    private fun computeMoonTrajectory(
        now: ZonedDateTime,
        coordinates: Coordinates,
    ): List<TrajectoryPoint> {
        if (!moonPositionCalculator.calculate(now, coordinates).isAboveHorizon) return emptyList()
        val sampleStepMin = (TRAJECTORY_WINDOW_MIN / TRAJECTORY_SAMPLES).coerceAtLeast(1L)
        // Walk back in time until the moon is below the horizon
        var leftSample: TrajectorySample? = null
        var leftStepMin = 0L
        var leftOffsetMin = sampleStepMin
        // Stops at the first offset where the moon is below the horizon, or after 1440 minutes.
        // leftStepMin keeps the last offset that was above.
        while (leftOffsetMin <= TRAJECTORY_WINDOW_MIN && leftSample == null) {
            val candidate = now.minusMinutes(leftOffsetMin)
            val sample = moonPositionCalculator.calculate(candidate, coordinates)
                .let { TrajectorySample(it.xFraction, it.yFraction, it.isAboveHorizon) }
            if (!sample.visible) {
                leftSample = sample
                continue
            }
            leftStepMin = leftOffsetMin
            leftOffsetMin += sampleStepMin
        }
        // Walk forward in time until the moon is below the horizon
        var rightSample: TrajectorySample? = null
        var rightStepMin = 0L
        var rightOffsetMin = sampleStepMin
        // Forward mirror of the walk above; rightOffsetMin grows in 15-minute steps.
        while (rightOffsetMin <= TRAJECTORY_WINDOW_MIN && rightSample == null) {
            val candidate = now.plusMinutes(rightOffsetMin)
            val sample = moonPositionCalculator.calculate(candidate, coordinates)
                .let { TrajectorySample(it.xFraction, it.yFraction, it.isAboveHorizon) }
            if (!sample.visible) {
                rightSample = sample
                continue
            }
            rightStepMin = rightOffsetMin
            rightOffsetMin += sampleStepMin
        }
        // No horizon crossing in either direction: center a half window on each side
        if (leftSample == null && rightSample == null) {
            // A moon that stays up all day gets the same centered 1440-minute window as the sun.
            leftStepMin = TRAJECTORY_WINDOW_MIN / 2
            rightStepMin = TRAJECTORY_WINDOW_MIN / 2
        }
        val out = mutableListOf<TrajectoryPoint>()
        if (leftSample != null) out += TrajectoryPoint(leftSample.xFraction, leftSample.yFraction)
        val spanMin = leftStepMin + rightStepMin
        // The sample count follows the span in whole 15-minute steps plus one; for a 720-minute
        // span this gives 49 samples.
        val sampleCount = (spanMin / sampleStepMin).toInt() + 1
        val startTime = now.minusMinutes(leftStepMin)
        for (k in 0 until sampleCount) {
            val sampleTime = startTime.plusMinutes(k * sampleStepMin)
            val sample = moonPositionCalculator.calculate(sampleTime, coordinates)
            if (sample.isAboveHorizon) out += TrajectoryPoint(sample.xFraction, sample.yFraction)
        }
        if (rightSample != null) out += TrajectoryPoint(rightSample.xFraction, rightSample.yFraction)
        // A path with fewer than two points is dropped, so refreshMoonOverlay retries on the next
        // tick.
        return if (out.size >= 2) out.toList() else emptyList()
    }

    companion object {
        const val DEFAULT_CARD_TRANSPARENCY_PCT = 60

        // Length of the sampled sun/moon path window and the number of steps in it
        private const val TRAJECTORY_WINDOW_MIN = 1440L
        /**
         * With a window of 1440 minutes this gives one sample every 15 minutes, which both
         * trajectory walks use.
         */
        private const val TRAJECTORY_SAMPLES = 96L

        // How long a banner's "later" or a snackbar swipe snoozes the update: 24 hours
        private const val SNOOZE_MS = 24 * 3_600_000L

        // Long side in pixels of the copy used for luminance sampling
        private const val LUMINANCE_SAMPLE_PX = 64

        // Backgrounds below this average luminance count as dark
        private const val DARK_BACKGROUND_LUMINANCE = 130f

        // Sample weather for Compose previews
        val PREVIEW_WEATHER = WeatherState(
            temperature = -5.0f,
            apparentTemperature = -9.0f,
            weatherCode = 3,
            pressure = 745f,
            humidity = 78,
            wind = 3.2f,
            windGusts = 5.8f,
            windDirection = 128,
            updatedAt = LocalDateTime.of(2026, Month.JANUARY, 1, 10, 42),
        )
    }
}
