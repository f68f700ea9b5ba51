/*
 * Builds the appearance settings screen from a SettingsViewModel. Four model state flows are read
 * through collectAsState, so any change in the model recomposes the rows that show it. Tapping the
 * icon-style or orientation row only sets a local flag, and the next recomposition shows the
 * matching picker dialog below the themed content. The transparency slider keeps its own value
 * while the user drags and passes it to the model only when the drag ends. The animations switch
 * reports each toggle straight to the model.
 */
package app.ui.appearance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.SettingSwitchItem
import app.compose.SettingsCategoryRow
import app.compose.SettingsRow
import app.compose.SettingsTopBar
import app.settings.components.iconStyleLabel
import app.settings.components.iconStylePickerDialog
import app.settings.components.screenOrientationLabel
import app.settings.components.screenOrientationPickerDialog
import app.settings.compose.SettingsCallback
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsViewModel


@Composable
fun AppearanceScreen(
    onBack: () -> Unit,
    onNavigateToWallpapers: () -> Unit,
    model: SettingsViewModel,
) {
    // collectAsState with no initial value works only on a StateFlow, so each read starts from the
    // flow's current value.
    val iconStyle by model.iconStyle.collectAsState()
    val screenOrientation by model.screenOrientation.collectAsState()
    val cardTransparencyPct by model.cardTransparencyPct.collectAsState()
    val animationsEnabled by model.animationsEnabled.collectAsState()

    // These flags use remember, not rememberSaveable, so an open picker is dropped if the
    // composition is recreated, for example on rotation.
    val showIconStylePicker = remember { mutableStateOf(false) }
    val showScreenOrientationPicker = remember { mutableStateOf(false) }
    // Passed only to iconStyleLabel below.
    val context = LocalContext.current

    // Always render with a dark color scheme regardless of the app's selected color scheme.
    MaterialTheme(colorScheme = darkColorScheme()) {
        // The Scaffold's inner padding goes to the column so the scrolling rows start below the
        // top bar rather than under it.
        Scaffold(topBar = { SettingsTopBar(stringResource(R.string.settings_category_appearance), onBack) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
                SettingsCategoryRow(
                    title = stringResource(R.string.settings_section_wallpapers),
                    onClick = onNavigateToWallpapers,
                    subtitle = stringResource(R.string.settings_section_wallpapers_desc),
                )
                HorizontalDivider()
                // The arguments are title, current value label and click action; the click does
                // not open the dialog itself, it only sets the flag read at the bottom of this
                // function.
                SettingsRow(
                    stringResource(R.string.settings_section_icon_style),
                    iconStyleLabel(iconStyle, context),
                    { showIconStylePicker.value = true },
                )
                HorizontalDivider()
                SettingsRow(
                    stringResource(R.string.settings_section_orientation),
                    screenOrientationLabel(screenOrientation),
                    { showScreenOrientationPicker.value = true },
                )
                HorizontalDivider()
                // remember(model) keeps one method reference while the model stays the same, so
                // recomposing the screen does not hand the slider a new onChange.
                CardTransparencySlider(percent = cardTransparencyPct, onChange = remember(model) { model::onCardTransparencyChanged })
                HorizontalDivider()
                SettingSwitchItem(
                    title = stringResource(R.string.settings_animations_title),
                    checked = animationsEnabled,
                    onCheckedChange = remember(model) { model::onAnimationsEnabledChanged },
                    description = stringResource(R.string.settings_animations_subtitle),
                )
            }
        }
    } // end MaterialTheme

    // ── Alert dialogs ──────────────────────────────────────────────────────────
    if (showIconStylePicker.value) {
        // The dialogs sit outside the dark MaterialTheme block above, so they use the surrounding
        // theme's colors, not darkColorScheme. Choosing stores the value and closes the dialog.
        iconStylePickerDialog(
            current = iconStyle,
            onConfirm = remember(model) { SettingsCallback(model, showIconStylePicker, 2) },
            onDismiss = { showIconStylePicker.value = false },
        )
    }
    // This follows the icon-style picker's pattern with its own flag, and passes 3 where that one
    // passes 2.
    if (showScreenOrientationPicker.value) {
        screenOrientationPickerDialog(
            current = screenOrientation,
            onConfirm = remember(model) { SettingsCallback(model, showScreenOrientationPicker, 3) },
            onDismiss = { showScreenOrientationPicker.value = false },
        )
    }
}

// ── Card transparency slider: text block, 5% steps ────────

@Composable
fun CardTransparencySlider(
    percent: Int,
    onChange: (Int) -> Unit,
) {
    // Keyed on percent, so a new value from the model resets the local copy. During a drag only
    // this local value changes, for example 40 to 55, and the model still holds 40 until release.
    var local by remember(percent) { mutableIntStateOf(percent) }

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.settings_card_transparency),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = stringResource(R.string.settings_card_transparency_desc),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // This reads the local value, so the label follows the thumb during a drag before the
            // model changes.
            Text(
                text = "${local}%",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Slider(
            value = local.toFloat(),
            onValueChange = { raw -> local = ((raw + 2).toInt() / 5) * 5 },
            onValueChangeFinished = { onChange(local) },
            valueRange = 0f..100f,
            steps = 19,                          // 0,5,…,95,100 = 21 stops
        )
    }
}
