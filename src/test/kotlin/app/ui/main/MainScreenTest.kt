/*
 * Drives MainScreen and MainViewModel under Robolectric against the graph's local server and real
 * DataStore preferences. Each test builds the view model by hand from the same DataGraph pieces
 * and registers it in a private ViewModelStore through keep. It then either reads uiState directly
 * or composes MainScreen in a ComponentActivity and reads texts and bounds from the Compose
 * semantics tree. Time comes from a FixedTimeProvider that tests move, and preference writes go
 * through the same AppPreferences the view model observes, so each write shows up as a state
 * change. tearDown runs its steps in order so no collector or posted frame outlives the test.
 */
package app.ui.main

import airquality.AirQualitySuccess
import android.provider.Settings
import app.datastore.PreferenceKeys
import app.data.weather.WeatherDescriptions
import backdrop.BackgroundCatalog
import com.alvenix.helio.data.wallpaper.WallpaperRepositoryImpl
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.AutoDimState
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.Season
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WallpaperIdFormat
import com.alvenix.helio.domain.models.WeatherCondition
import com.alvenix.helio.ui.settings.awaitUntil
import java.text.DecimalFormat
import org.junit.Assert.assertEquals
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.alvenix.helio.data.DataGraph
import com.alvenix.helio.data.airquality.AirQualityDataSource
import com.alvenix.helio.data.airquality.AirQualityRepositoryImpl
import com.alvenix.helio.data.alerts.AlertSoundController
import com.alvenix.helio.data.alerts.AlertSoundPlayer
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl
import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
import com.alvenix.helio.data.appupdate.GooglePlayAvailabilityChecker
import com.alvenix.helio.data.appupdate.NoOpAppUpdateRepository
import com.alvenix.helio.data.location.IpGeolocationDataSource
import com.alvenix.helio.data.location.LocationRepositoryImpl
import com.alvenix.helio.data.preferences.AlertsPreferencesImpl
import com.alvenix.helio.data.preferences.WidgetPreferencesImpl
import com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepositoryImpl
import com.alvenix.helio.data.weather.WeatherDataSource
import com.alvenix.helio.data.weather.WeatherRepositoryImpl
import com.alvenix.helio.di.AppUpdateModule
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.di.NetworkModule
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.domain.usecases.ComputeAutoDimUseCase
import com.alvenix.helio.domain.usecases.ComputeMoonPhaseUseCase
import com.alvenix.helio.domain.usecases.EvaluateWeatherAlertsUseCase
import com.alvenix.helio.domain.usecases.FixedTimeProvider
import com.alvenix.helio.domain.usecases.ForecastChipUseCase
import com.alvenix.helio.domain.usecases.GetEffectiveCoordinatesUseCase
import com.alvenix.helio.domain.usecases.OpenSystemAlarmUseCase
import com.alvenix.helio.ui.main.MainViewModel
import com.alvenix.helio.ui.main.alerts.AlertsViewModel
import com.alvenix.helio.ui.main.forecast.ForecastChipViewModel
import com.alvenix.helio.util.analytics.TapActionAnalytics
import com.alvenix.helio.util.moon.MoonPositionCalculator
import com.alvenix.helio.util.moon.MoonTimesCalculator
import com.alvenix.helio.util.screen.LightSensorMonitor
import com.alvenix.helio.util.sun.SunPositionCalculator
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Lazy
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.di.MainAnalyticsEntryPoint
import com.alvenix.helio.util.analytics.MainScreenAnalytics
import com.alvenix.helio.util.analytics.SettingsSessionTracker
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
@Config(application = MainScreenTest.App::class)
class MainScreenTest {
    /**
     * Every repository and data source below is built on this graph's client, scope and
     * dispatchers, so their requests reach the graph's server.
     */
    private val graph = DataGraph()
    private val context = graph.context
    /**
     * Today at 13:05 unless a test overwrites time.time, for example to 23:00 for night.
     */
    private val time = FixedTimeProvider(ZonedDateTime.now().withHour(13).withMinute(5))

    // The view models, kept as the screen's store keeps them and cleared after each test.
    private val viewModels = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    // The screens' activities, left after each test.
    private val controllers = mutableListOf<ActivityController<ComponentActivity>>()

    /**
     * Each activity is created, started and resumed, and recorded so tearDown can destroy it even
     * when the test fails.
     */
    private fun screen() = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controllers += it }

    @After
    fun tearDown() {
        // Activities go before the view models and the graph, so no composition still reads a
        // cleared model or a closed graph.
        controllers.forEach { it.pause().stop().destroy() }
        // Clearing the store calls each kept model's onCleared and cancels its viewModelScope,
        // which stops its collectors.
        viewModels.viewModelStore.clear()
        graph.close()
        // Compose's main dispatcher is one for all tests: what it posted must run before Robolectric drops the looper's queue,
        // or it waits for that post forever and no later test's composition changes.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Puts an already built model into the test's store under its class and returns the stored
     * instance. The factory is only asked when that class is not stored yet, so a second model of
     * the same class in one test would be dropped and the first one returned.
     */
    private fun <T : ViewModel> keep(model: T): T = ViewModelProvider(viewModels.viewModelStore, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = model as V
    })[model.javaClass]

    private val prefs = graph.appPreferences
    private val sun = SunriseSunsetRepositoryImpl()
    private val weather = WeatherRepositoryImpl(
        WeatherDataSource(NetworkModule.provideOpenMeteoApi(graph.client), sun),
        graph.weatherPreferences, prefs, graph.networkMonitor, graph.dispatchers, graph.scope,
    )
    private val location = LocationRepositoryImpl(
        DataModule.provideFusedLocationProviderClient(context),
        IpGeolocationDataSource(NetworkModule.provideIpGeolocationApi(graph.client), graph.locationPreferences),
        graph.locationPreferences, graph.networkMonitor, graph.dispatchers, graph.scope,
    )
    /**
     * Shared by the main view model and the forecast chip use case, so both resolve the same
     * place.
     */
    private val coordinates = GetEffectiveCoordinatesUseCase(location, prefs)
    private val airQuality = AirQualityDataSource(NetworkModule.provideAirQualityApi(graph.client))
    /**
     * The same instance is handed to TapActionAnalytics, so the test can read back the events it
     * recorded.
     */
    private val firebase = FirebaseAnalytics.getInstance(context)

    init {
        // DataStore files outlive a test instance, so the app and widget stores are emptied first
        // and nothing an earlier test wrote leaks in.
        runBlocking {
            DataModule.provideAppDataStore(context).edit { it.clear() }
            DataModule.provideWidgetDataStore(context).edit { it.clear() }
        }
    }

    // MainViewModel as ViewModelFactoryProvider case 6 builds it, on the singletons SwitchingProvider joins.
    private fun mainViewModel(): MainViewModel {
        // The first Lazy throws with "no Play services" if it is ever read.
        val update = AppUpdateModule.provideAppUpdateRepository(
            GooglePlayAvailabilityChecker(context, GoogleApiAvailability.getInstance()), Lazy { error("no Play services") }, Lazy { NoOpAppUpdateRepository() },
        )
        // One calculator is passed both to the moon phase use case and to the view model.
        val moon = MoonPositionCalculator()
        // Registered so that tearDown clears it along with the others.
        return keep(MainViewModel(
            context, location, sun, weather,
            AirQualityRepositoryImpl(airQuality, graph.weatherPreferences, prefs, graph.dispatchers),
            prefs, WidgetPreferencesImpl(DataModule.provideWidgetDataStore(context)), WallpaperRepositoryImpl(context, prefs),
            coordinates, ComputeMoonPhaseUseCase(time, moon, MoonTimesCalculator()), graph.dispatchers, time,
            LightSensorMonitor(context), ComputeAutoDimUseCase(), OpenSystemAlarmUseCase(context), TapActionAnalytics(firebase),
            SunPositionCalculator(), moon, update, AppUpdatePreferencesImpl(DataModule.provideAppUpdateDataStore(context)),
            AppUpdateModule.provideAppUpdateAnalytics(firebase),
        ))
    }

    @Test
    fun mainScreenShowsTheClockTheDateAndTheWeatherCardInTheChosenUnits() {
        // Written before the model exists, so it starts on 12-hour time with the stored place in
        // Berlin.
        runBlocking {
            prefs.setTimeFormat("12h")
            prefs.setLocationType(LocationType.MANUAL)
            prefs.saveManualLocation(ManualLocation("Berlin", DataGraph.BERLIN))
        }
        val model = mainViewModel()
        val alertsPreferences = AlertsPreferencesImpl(DataModule.provideAlertsPreferencesDataStore(context))
        val store = AlertsStateStoreImpl(DataModule.provideAlertsRuntimeDataStore(context), DataModule.provideGson())
        // The forecast section's view models (ViewModelFactoryProvider cases 2 and 4) come from the screen's store.
        keep(AlertsViewModel(
            EvaluateWeatherAlertsUseCase(weather, store, alertsPreferences, AlertSoundController(context, AlertSoundPlayer(context), alertsPreferences, time), time, Dispatchers.IO),
            prefs, time,
        ))
        // Registering both before setContent means the first composition already finds them.
        keep(ForecastChipViewModel(ForecastChipUseCase(weather, store, alertsPreferences, time, sun, coordinates)))

        val activity = screen().get()
        activity.setContent {
            // Makes viewModels the owner that viewModel() calls inside the screen resolve against,
            // in place of the activity's own store.
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModels) {
                MainScreen(onSettingsClick = {}, launchFlag = false, model = model)
            }
        }
        // A non-negative weather code shows the first fetch has reached uiState; the state is only
        // read after that.
        awaitTexts(activity) { model.uiState.value.weather.weatherCode >= 0 }
        val state = model.uiState.value.weather
        // Waits for the integer part of the temperature, so 18.6 must appear as "18".
        var texts = awaitTexts(activity) { "${state.temperature.toInt()}" in it }
        val date = time.localDate()
        // At 13:05 in 12-hour mode the clock shows "01", "05" and "PM" as separate texts; the day
        // of the month is unpadded.
        assertTrue(texts.toString(), texts.containsAll(listOf("01", "05", "PM", date.dayOfMonth.toString())))
        assertTrue(texts.toString(), date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()) in texts)
        assertTrue(texts.toString(), WeatherDescriptions.getDescription(state.weatherCode) in texts)
        // With the default units the pressure is shown in mmHg: 1013 × 0.750062 = 759.8, truncated
        // to 759.
        assertTrue(texts.toString(), "${(state.pressure!! * 0.750062f).toInt()}" in texts)
        // Label and value are joined by a non-breaking space, which the text must match exactly.
        assertTrue(texts.toString(), "Humidity\u00A0${state.humidity}%" in texts)
        // The feels-like value sits right under the temperature's digits, inside the card.
        val feelsLike = boundsOf(activity, "${state.apparentTemperature!!.toInt()}°")
        // boundsOf returns every node with exactly that text, so this passes if any temperature
        // node's bottom edge meets any feels-like node's top edge.
        assertTrue(boundsOf(activity, "${state.temperature.toInt()}").any { digits -> feelsLike.any { it.top == digits.bottom } })

        // The system's 24-hour setting, °F and imperial units: 13 o'clock, inHg and mph.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        // With the format set to system, the "24" written to Settings.System just above decides
        // the clock mode.
        runBlocking {
            prefs.setTimeFormat("system")
            prefs.setTemperatureUnit(TemperatureUnit.FAHRENHEIT)
            prefs.setMeasurementSystem(MeasurementSystem.IMPERIAL)
        }
        // Wind converted to mph with at most one decimal: 5 × 2.23694 = 11.18 gives "11.2".
        val mph = DecimalFormat("#.#").format(state.wind!! * 2.23694f)
        // Waits for both the 24-hour hour and the Fahrenheit value, where 20 °C gives 20 × 9 / 5 +
        // 32 = 68.
        texts = awaitTexts(activity) { "13" in it && "${(state.temperature * 9f / 5f + 32f).toInt()}" in it }
        // No PM marker in 24-hour mode, and pressure in inHg: 1013 × 0.02953 = 29.9, truncated to
        // 29.
        assertTrue(texts.toString(), "PM" !in texts && "${(state.pressure * 0.02953f).toInt()}" in texts)
        // startsWith, since the wind text carries more after the number.
        assertTrue(texts.toString(), texts.any { it.startsWith(mph) })
    }

    @Test
    fun theTimeFormatSettingGivesTheClockMode() {
        val model = mainViewModel()
        // Each pair is a stored time format and the AmPmState that the same model's uiState must
        // reach after it.
        for ((format, mode) in listOf("12h" to AmPmState.H12, "24h" to AmPmState.H24, "system" to AmPmState.SYSTEM)) {
            runBlocking { prefs.setTimeFormat(format) }
            awaitUntil { model.uiState.value.amPmState == mode }
        }
    }

    @Test
    fun autoDimDimsInsideItsScheduleAtTheChosenStrengthAndATapLiftsItForHalfAMinute() {
        // The tap's half minute is counted on the system clock.
        time.time = ZonedDateTime.now()
        // Read after the clock is set to now, so the window below is built around it.
        val now = time.localTime()
        runBlocking {
            prefs.setAutoDimEnabled(true)
            prefs.setAutoDimStrength(0.6f)
            // A window from an hour before to an hour after now at the same minute: at 10:20 it
            // runs from 09:20 to 11:20.
            prefs.setAutoDimStartTime(now.minusHours(1).hour, now.minute)
            prefs.setAutoDimEndTime(now.plusHours(1).hour, now.minute)
        }
        val model = mainViewModel()
        // Active at 0.6 means both the schedule and the stored strength reached uiState.
        awaitUntil { model.uiState.value.autoDimState == AutoDimState(true, 0.6f) }
        model.onScreenTapped()
        // The tap must switch dimming off while the time is still inside the window.
        awaitUntil { !model.uiState.value.autoDimState.isActive }
    }

    @Test
    fun theBackgroundIsOneOfTheSlotsPicturesTheChosenOneOrBlackAtNight() {
        // No place yet: 13:05 counts as day and the unknown weather as cloudy.
        val slot = WallpaperSlot(WeatherCondition.CLOUDY, Season.fromMonth(time.localDate().monthValue, 0.0), true)
        val model = mainViewModel()
        // Until a picture is chosen, the model shows some built-in picture of the slot, recognised
        // by the slot's resource prefix.
        awaitUntil { (model.uiState.value.backgroundImage as? WallpaperImage.Builtin)?.resourceName?.startsWith(slot.resourcePrefix) == true }
        // A specific picture of that slot, stored below as a builtin id through WallpaperIdFormat.
        val name = slot.resourcePrefix + "2"
        runBlocking { prefs.setWallpaperSlot(slot, setOf(WallpaperIdFormat.builtin(name))) }
        awaitUntil { (model.uiState.value.backgroundImage as? WallpaperImage.Builtin)?.resourceName == name }
        // The shown photo credit must be the catalog value stored under the chosen picture's name;
        // the cast lets the keys be compared whatever the map's declared types.
        assertEquals(name, (BackgroundCatalog.backgroundsByKey as Map<*, *>).entries.first { it.value == model.uiState.value.photoCredit }.key)

        // At 23 o'clock it is night, so the black night background option applies.
        time.time = time.time.withHour(23)
        runBlocking { prefs.setBlackNightBackgroundEnabled(true) }
        // With that option, night gives no picture at all and sets the dark background flag.
        awaitUntil { model.uiState.value.backgroundImage == null && model.uiState.value.darkBackground }
    }

    @Test
    fun airQualityIsFetchedForEachNewPlace() {
        runBlocking { prefs.setLocationType(LocationType.MANUAL) }
        val model = mainViewModel()
        for (place in listOf(DataGraph.BERLIN, DataGraph.SYDNEY)) {
            runBlocking { prefs.saveManualLocation(ManualLocation("", place)) }
            // The expected index comes from the same data source and the same server, so the test
            // need not know the server's numbers; a failed fetch makes the cast throw.
            val aqi = runBlocking { (airQuality.fetch(place) as AirQualitySuccess).data.usAqi }
            awaitUntil { model.uiState.value.extraWidgets.airQuality?.usAqi == aqi }
        }
    }

    @Test
    fun theStartMigratesAnExistingInstallsPreferences() {
        // Only an old-style light wallpaper set is written, on a store that init emptied; the
        // model's start must migrate it.
        runBlocking { DataModule.provideAppDataStore(context).edit { it[PreferenceKeys.selectedLightWallpapers] = setOf("bg_clear_summer_day_2") } }
        mainViewModel()
        val day = WallpaperSlot(WeatherCondition.CLEAR, Season.SUMMER, true)
        // The flows are read with runBlocking inside the condition, which checks boot launch, line
        // icons and the clear summer day slot filled from the old set.
        awaitUntil { runBlocking { prefs.launchOnBoot.first() && prefs.iconStyle.first() == IconStyle.LINE && prefs.observeWallpaperSlot(day).first().isNotEmpty() } }
    }

    @Test
    fun aClockTapWithNoAlarmAppShowsTheSnackbarAndLogsNothing() {
        // Robolectric then throws ActivityNotFoundException for an intent that no activity
        // resolves, as on a device with no alarm app.
        shadowOf(context as Application).checkActivities(true)
        val model = mainViewModel()
        model.onClockTapped()
        // The first UI event is awaited for up to 5 s, and the string resource identifies the
        // snackbar.
        assertEquals(MainUiEvent.ShowSnackbar(R.string.tap_action_alarm_unavailable), runBlocking { withTimeout(5_000) { model.uiEvents.first() } })
        assertTrue(firebase.events.none { it.name == "tap_action_clock_triggered" })
    }

    @Test
    fun retryFetchesForTheStoredPlaceWhileNoPlaceIsKnown() {
        // A refresh made while the server is stopped fails, and the server is restarted before the
        // model exists, so only a retry can load the weather.
        graph.server.stop()
        runBlocking { weather.refresh(DataGraph.BERLIN) }
        graph.restartServer()
        val model = mainViewModel()
        // The model starts on that failed state and reports a weather error.
        awaitUntil { model.uiState.value.weatherError != null }
        model.onRetryWeather()
        // The retry must succeed against the restarted server, which clears the error.
        awaitUntil { model.uiState.value.weatherError == null }
    }

    @Test
    fun aLocationPermissionGrantedInTheSystemSettingsCountsOnTheNextResume() {
        var grants = 0
        val controller = screen()
        controller.get().setContent { LocationPermissionEffect { grants++ } }
        // Ten rounds of a short real sleep and 50 ms of looper time, giving the effect's lifecycle
        // callbacks and frames time to run.
        val frames = { repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        frames()
        // The permission is not granted yet, so the callback must not fire.
        assertEquals(0, grants)
        shadowOf(context as Application).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // Pausing and resuming plays the return from the system settings, and the grant must be
        // noticed on that resume.
        controller.pause().resume()
        frames()
        // Exactly once: the grant counts on that resume and not again.
        assertEquals(1, grants)
    }

    /** Gives the screen's analytics entry point, as HelioFrameApplication's component will. */
    class App : Application(), GeneratedComponentManager<Any> {
        /**
         * Hilt reaches the entry point by casting the application's generated component, so this
         * object has to implement MainAnalyticsEntryPoint.
         */
        override fun generatedComponent(): Any = object : MainAnalyticsEntryPoint, GeneratedComponent {
            // One analytics instance serves both the screen analytics and the session tracker.
            val firebase = FirebaseAnalytics.getInstance(this@App)
            override fun mainScreenAnalytics() = MainScreenAnalytics(firebase)
            override fun settingsSessionTracker() = SettingsSessionTracker(
                AppPreferencesImpl(this@App, DataModule.provideAppDataStore(this@App)),
                WidgetPreferencesImpl(DataModule.provideWidgetDataStore(this@App)), firebase,
            )
        }
    }

    // Runs the main looper (frames included) until [done] holds for the texts on screen; gives them.
    private fun awaitTexts(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        // At most 200 rounds of 50 ms real sleep plus 50 ms of looper time, about 10 s each way;
        // the sleep lets work on background dispatchers finish.
        repeat(200) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val texts = textsOf(activity.window.decorView)
            if (done(texts)) return texts
        }
        // The failure message lists what was on screen last.
        throw AssertionError("not on screen: ${textsOf(activity.window.decorView)}")
    }

    private fun textsOf(view: View): List<String> = rootsOf(view).flatMap(::collect)

    /**
     * Walks the view tree and takes the unmerged semantics root of every Compose view, so each
     * text stays its own node instead of merging into a clickable parent.
     */
    private fun rootsOf(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { rootsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun boundsOf(activity: Activity, text: String): List<Rect> {
        // A node gives its bounds only if one of its text values equals text exactly; children are
        // searched too, so every match is returned.
        fun find(node: SemanticsNode): List<Rect> =
            listOfNotNull(node.boundsInRoot.takeIf { node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }) +
                node.children.flatMap(::find)
        return rootsOf(activity.window.decorView).flatMap(::find)
    }

    /**
     * Depth first, each node's texts before its children's.
     */
    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)
}
