package com.alvenix.helio

import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import app.data.weather.WeatherDescriptions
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
import java.time.LocalDate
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
    fun startsWithEveryInjectedFieldAndEveryViewModelFromTheAppsComponentAndShowsTheWeather() {
        // The frame starts over the lock screen (Robolectric's keyguard takes no null callback when unlocked).
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Singletons: one instance per binding, shared with the ViewModels that take it.
        val main = ViewModelProvider(activity)[MainViewModel::class.java]
        assertSame(activity.appPreferences, main.appPreferences)
        assertSame(activity.locationRepository, main.locationRepository)
        assertSame(activity.appUpdateRepository, activity.appUpdateScheduler.appUpdateRepository)
        listOf<Class<out ViewModel>>(
            AboutViewModel::class.java, AlertsSettingsViewModel::class.java, AlertsViewModel::class.java,
            DiagnosticsViewModel::class.java, ForecastChipViewModel::class.java, LocationSearchViewModel::class.java,
            SettingsViewModel::class.java, WidgetsViewModel::class.java,
        ).forEach { type -> assertTrue(type.isInstance(ViewModelProvider(activity)[type])) }

        // The main screen shows the date and the weather that the replacement server gave.
        val weather = { WeatherDescriptions.getDescription(main.uiState.value.weather.weatherCode) }
        var texts = textsOf(activity.window.decorView)
        for (attempt in 1..100) {
            if (weather() in texts) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = textsOf(activity.window.decorView)
        }
        assertTrue(texts.toString(), main.uiState.value.weather.weatherCode >= 0 && weather() in texts)
        assertTrue(texts.toString(), LocalDate.now().dayOfMonth.toString() in texts)
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ReplacementServer.start(0)
            System.setProperty("helio.api.baseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("helio.api.baseUrl")
        }
    }
}
