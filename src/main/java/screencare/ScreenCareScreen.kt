/*
 * Builds the screen-care settings page: screenCareScreen adds a dark Material theme and top bar,
 * and ScreenCareContent renders three switches from the view model's screenCarePrefs state, with
 * the auto-dim details shown only while auto-dim is on. Each switch reports back through a
 * SettingsViewModel handler, so the page keeps no settings state of its own and redraws when the
 * prefs flow emits.
 */
package screencare

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.SettingSwitchItem
import app.compose.SettingsTopBar
import app.settings.compose.autoDimDetailsContent
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsViewModel

/** Screen care: pixel shift, auto-dim with its details, and the black night background. */
@Composable
fun screenCareScreen(onBack: () -> Unit, viewModel: SettingsViewModel) {
    // Forces a dark scheme regardless of the system theme.
    MaterialTheme(colorScheme = darkColorScheme()) {
        Scaffold(topBar = { SettingsTopBar(stringResource(R.string.settings_section_screen_care), onBack) }) { padding ->
            ScreenCareContent(viewModel, padding)
        }
    }
}

@Composable
fun ScreenCareContent(viewModel: SettingsViewModel, padding: PaddingValues) {
    // Collects only while the lifecycle is at least STARTED; reading prefs.value inside each
    // switch makes the column recompose when the prefs change.
    val prefs = viewModel.screenCarePrefs.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
        // remember(viewModel) keeps one method reference across recompositions, so the switch gets
        // a stable callback until the view model changes.
        SettingSwitchItem(
            stringResource(R.string.screen_care_pixel_shift_title),
            prefs.value.pixelShiftEnabled,
            remember(viewModel) { viewModel::onPixelShiftEnabledChanged },
            description = stringResource(R.string.screen_care_pixel_shift_desc),
        )
        HorizontalDivider()
        SettingSwitchItem(
            stringResource(R.string.screen_care_auto_dim_title),
            prefs.value.autoDimEnabled,
            remember(viewModel) { viewModel::onAutoDimEnabledChanged },
            description = stringResource(R.string.screen_care_auto_dim_desc),
        )
        // The details animate in and out with the auto-dim switch; they receive the prefs State
        // itself rather than its value, so they read current values when they recompose.
        AnimatedVisibility(
            visible = prefs.value.autoDimEnabled,
            content = autoDimDetailsContent(viewModel.isLightSensorAvailable, viewModel, prefs),
        )
        HorizontalDivider()
        SettingSwitchItem(
            stringResource(R.string.screen_care_black_night_title),
            prefs.value.blackNightBackground,
            remember(viewModel) { viewModel::onBlackNightBackgroundChanged },
            description = stringResource(R.string.screen_care_black_night_desc),
        )
    }
}
