/*
 * Starts a set of background coroutines in lifecycleScope when the activity is created, then sets
 * the Compose navigation graph as its content. Those coroutines cover location, weather, air
 * quality, temperature history, orientation preferences, analytics collection, daily snapshots and
 * update scheduling. The window is allowed to show over the lock screen and turn the screen on,
 * both at creation and whenever the UI reports a connected charger. wantsBarsVisible holds the
 * system-bar state the UI last asked for, and that state is applied again each time the window
 * regains focus.
 */
package com.alvenix.helio

import android.app.KeyguardManager
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.core.applyDownloadedAtColdStart
import app.core.collectOrientationPreferences
import app.core.continueInProgressUpdate
import app.core.runDailySnapshotsWhileStarted
import app.core.FirebaseCollectionToggle
import app.core.HiltActivityBase
import app.location.LocationProvider
import app.location.refreshLocation
import app.navigation.AppNavGraph
import app.update.AppUpdateRepository
import app.data.weather.StartupWeatherLoader
import app.data.weather.WeatherRepository
import airquality.AirQualityRepository
import airquality.PeriodicAirQualityRefresh
import app.theme.HelioTheme
import com.alvenix.helio.data.airquality.AirQualityRepositoryImpl
import com.alvenix.helio.data.location.LocationRepositoryImpl
import com.alvenix.helio.data.preferences.AppPreferences
import com.alvenix.helio.data.weather.WeatherRepositoryImpl
import com.alvenix.helio.domain.usecases.AppendTemperatureHistoryUseCase
import com.alvenix.helio.service.appupdate.AppUpdateForegroundScheduler
import com.alvenix.helio.util.PowerConnectionUtil
import com.alvenix.helio.util.analytics.DailySnapshotScheduler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : HiltActivityBase() {

    @Inject lateinit var powerConnectionUtil: PowerConnectionUtil
    @Inject lateinit var appUpdateRepository: AppUpdateRepository
    @Inject lateinit var dailySnapshotScheduler: DailySnapshotScheduler
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var locationRepository: LocationProvider
    @Inject lateinit var weatherRepository: WeatherRepository
    @Inject lateinit var airQualityRepository: AirQualityRepository
    @Inject lateinit var appendTemperatureHistory: AppendTemperatureHistoryUseCase
    @Inject lateinit var appUpdateScheduler: AppUpdateForegroundScheduler

    /**
     * The last system-bar state the UI asked for. It starts false, so the first focus gain hides
     * the bars until the UI calls onShowSystemUI.
     */
    private var wantsBarsVisible: Boolean = false

    /**
     * On API 27 (O_MR1) and later, this uses the activity's own lock-screen methods and asks
     * KeyguardManager to dismiss the keyguard, skipping that request if the manager is null. Older
     * versions set the matching window flags instead.
     */
    private fun hideKeyGuard() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {

            setShowWhenLocked(true)
            setTurnScreenOn(true)

            val keyguardManager = getSystemService(KeyguardManager::class.java)
            keyguardManager?.requestDismissKeyguard(this, null)

        } else {

            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Coroutines launched in lifecycleScope are cancelled when the activity is destroyed.
        // Launch order here does not fix the order in which these jobs finish.
        lifecycleScope.launch { applyDownloadedAtColdStart() }

        setupFullscreenMode()

        // The injected provider must be a LocationRepositoryImpl or this cast throws
        // ClassCastException. The cast is what gives access to its IO dispatcher.
        val repositoryImplementation = locationRepository as LocationRepositoryImpl
        lifecycleScope.launch(repositoryImplementation.dispatchers.io) {
            refreshLocation(repositoryImplementation)
        }

        val weatherRepositoryRepositoryImpl = weatherRepository as WeatherRepositoryImpl

        lifecycleScope.launch(weatherRepositoryRepositoryImpl.dispatchers.io) {
            // This only constructs the loader on the IO dispatcher and keeps no reference to it.
            StartupWeatherLoader(weatherRepository = weatherRepositoryRepositoryImpl)
        }

        val airQualityRepositoryImpl = airQualityRepository as AirQualityRepositoryImpl

        lifecycleScope.launch(airQualityRepositoryImpl.dispatchers.io) {
            PeriodicAirQualityRefresh(airQualityRepositoryImpl).refresh()
        }

        // The use case is called through its invoke operator, on the dispatcher the use case
        // supplies.
        lifecycleScope.launch(appendTemperatureHistory.dispatcher) {
            appendTemperatureHistory()
        }

        lifecycleScope.launch { collectOrientationPreferences() }

        // The flag is set only when the FLAG_DEBUGGABLE bit is nonzero in applicationInfo.flags.
        val isDebuggable = (0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))

        lifecycleScope.launch {
            // FirebaseCollectionToggle acts as the collector. distinctUntilChanged passes it only
            // real changes, so emissions true, true, false reach it as true, false.
            appPreferences.firebaseCollectionEnabled.distinctUntilChanged().collect(FirebaseCollectionToggle(isDebuggable))
        }

        lifecycleScope.launch { runDailySnapshotsWhileStarted() }

        // Reacts to the latest combination of update state and screen-care settings for as long as this activity's scope lives.
        val appUpdateState = appUpdateScheduler.appUpdateRepository.state
        val screenCarePrefs = appUpdateScheduler.appPreferences.screenCarePrefs
        // combine emits only after both flows have emitted once. Identical consecutive values are
        // dropped, and transformLatest cancels an unfinished onConditionsChanged when a newer one
        // arrives. The scheduler reads the second and third entries.
        combine(appUpdateState, screenCarePrefs) { state, prefs -> Triple(null, state, prefs) }
            .distinctUntilChanged()
            .transformLatest<Triple<*, *, *>, Unit> { conditions -> appUpdateScheduler.onConditionsChanged(conditions) }
            .launchIn(lifecycleScope)

        // This runs after every background job is launched and before the content is set.
        this.hideKeyGuard()

        setContent {
            HelioTheme {
                // Each bar callback records the wanted state before applying it, so
                // onWindowFocusChanged can restore the same state later.
                AppNavGraph(
                    powerConnectionUtil = powerConnectionUtil,
                    onShowSystemUI = {
                        wantsBarsVisible = true
                        updateBarsVisibility(true)
                    },
                    onHideSystemUI = {
                        wantsBarsVisible = false
                        updateBarsVisibility(false)
                    },
                    onChargerConnected = { hideKeyGuard() },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This launches on every resume, including the first one after onCreate, so it may run
        // many times in one activity's life.
        lifecycleScope.launch { continueInProgressUpdate() }
    }

    /**
     * Lets the app's content draw behind the system bars.
     */
    private fun setupFullscreenMode() {
        enableEdgeToEdge()
    }

    /**
     * Hiding also sets the swipe-for-transient-bars behavior, so a swipe shows the bars only
     * briefly. Showing leaves that behavior unchanged.
     */
    private fun updateBarsVisibility(visible: Boolean) {
        window.let { window ->
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            if (visible) {
                controller.show(WindowInsetsCompat.Type.systemBars())
            } else {
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus loss is ignored. On focus gain, the last requested state is applied again, because
        // bar visibility may have changed while the window lacked focus.
        if (hasFocus) {
            updateBarsVisibility(visible = wantsBarsVisible)
        }
    }
}
