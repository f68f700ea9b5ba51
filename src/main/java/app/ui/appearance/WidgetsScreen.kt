/*
 * Shows the widget settings in a dark-themed scaffold. Four flows come from the widgets view model
 * and one, eastOnRight, from the shared settings view model. All five are collected as State
 * objects and handed to a single content lambda, so their values are read when that lambda runs.
 */
package app.ui.appearance

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.SettingsTopBar
import app.screens.ScreenContentLambda
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.appearance.WidgetsViewModel

/** Sun and moon on the clock card, east on the right, day length and the moon. */
@Composable
fun WidgetsScreen(
    onBack: () -> Unit,
    settingsViewModel: SettingsViewModel,
    widgetsViewModel: WidgetsViewModel = hiltViewModel(),
) {
    val sunOnClockCard = widgetsViewModel.sunOnClockCard.collectAsStateWithLifecycle()
    val moonOnClockCard = widgetsViewModel.moonOnClockCard.collectAsStateWithLifecycle()
    val eastOnRight = settingsViewModel.eastOnRight.collectAsStateWithLifecycle()
    val dayLength = widgetsViewModel.dayLength.collectAsStateWithLifecycle()
    val moon = widgetsViewModel.moon.collectAsStateWithLifecycle()
    // The lambda is keyed only on the two view models, so it is built once for each pair and keeps
    // the State objects captured here.
    val content = remember(widgetsViewModel, settingsViewModel) {
        ScreenContentLambda(widgetsViewModel, settingsViewModel, sunOnClockCard, moonOnClockCard, eastOnRight, dayLength, moon)
    }
    MaterialTheme(colorScheme = darkColorScheme()) {
        Scaffold(topBar = { SettingsTopBar(stringResource(R.string.settings_widgets), onBack) }) { padding ->
            content(padding)
        }
    }
}
