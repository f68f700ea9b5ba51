/*
 * Launches MainActivity through the app's real Hilt component under Robolectric, with the base URL
 * pointed at a ReplacementServer started once for the class. It checks that injected singletons
 * are the same objects the view models received and that every listed view model resolves through
 * the activity's provider. It also checks that the main view model gets weather and an hourly
 * forecast from the server. At the end the activity is torn down and the main looper drained, so
 * nothing it started follows into later tests.
 */
package com.alvenix.helio

import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel
import com.alvenix.helio.ui.main.MainViewModel
import com.alvenix.helio.ui.main.alerts.AlertsViewModel
import com.alvenix.helio.ui.main.forecast.ForecastChipViewModel
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.about.AboutViewModel
import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel
import com.alvenix.helio.ui.settings.appearance.WidgetsViewModel
import com.alvenix.helio.ui.settings.location.LocationSearchViewModel
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsWithEveryInjectedFieldAndEveryViewModelFromTheAppsComponentAndGetsTheWeather() {
        // The frame starts over the lock screen (Robolectric's keyguard takes no null callback when unlocked).
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // setup creates, starts, resumes and shows the activity, which runs field injection and
        // the first composition.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // One second of looper time lets startup posts and the first frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Singletons: one instance per binding, shared with the ViewModels that take it.
        val main = ViewModelProvider(activity)[MainViewModel::class.java]
        // assertSame, not equality: the very same preferences object must reach the activity and
        // the view model.
        assertSame(activity.appPreferences, main.appPreferences)
        assertSame(activity.locationRepository, main.locationRepository)
        // The scheduler must hold the same update repository instance as the activity.
        assertSame(activity.appUpdateRepository, activity.appUpdateScheduler.appUpdateRepository)
        // Each class must come from the activity's default view model factory; a missing binding
        // makes the lookup fail.
        listOf<Class<out ViewModel>>(
            AboutViewModel::class.java, AlertsSettingsViewModel::class.java, AlertsViewModel::class.java,
            DiagnosticsViewModel::class.java, ForecastChipViewModel::class.java, LocationSearchViewModel::class.java,
            SettingsViewModel::class.java, WidgetsViewModel::class.java,
        ).forEach { type -> assertTrue(type.isInstance(ViewModelProvider(activity)[type])) }

        // The main screen's view model gets the weather that the replacement server gave.
        for (attempt in 1..200) {
            // Up to 200 rounds of 50 ms sleep and 50 ms of looper time, about 10 s, until a
            // weather code arrives; the assertion below reports it if none does.
            if (main.uiState.value.weather.weatherCode >= 0) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Both the current weather and a non-empty hourly forecast must have arrived.
        assertTrue(main.uiState.value.weather.weatherCode >= 0 && main.uiState.value.forecastHourly.orEmpty().isNotEmpty())
        // Leaving ends the view models' collectors, which would otherwise follow later tests' preferences.
        controller.pause().stop().destroy()
        // Compose's main dispatcher is shared by later tests: its posts run before Robolectric drops the looper's queue.
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /**
         * Shared by every test in the class: started before them all and stopped after them all.
         */
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the server take any free port, and its URL then goes where the app reads
            // its base URL.
            server = ReplacementServer.start(0)
            // Must be set before the activity is built, so the app's clients are made with it.
            System.setProperty("helio.api.baseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Cleared so that later classes in the same JVM do not pick up this class's stopped
            // server.
            System.clearProperty("helio.api.baseUrl")
        }
    }
}
