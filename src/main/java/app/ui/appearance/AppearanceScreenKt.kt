package app.ui.appearance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.selection.iconStylePickerDialog
import app.ui.selection.screenOrientationPickerDialog
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsViewModel

@Composable
fun AppearanceScreen(
    onBack: () -> Unit,
    onNavigateToWallpapers: () -> Unit,
    model: SettingsViewModel,
) {
    // Each collected flow recomposes this screen when its value changes.
    val iconStyle by model.iconStyle.collectAsState()
    val screenOrientation by model.screenOrientation.collectAsState()
    val cardTransparencyPct by model.cardTransparencyPct.collectAsState()
    val animationsEnabled by model.animationsEnabled.collectAsState()

    // Plain remember state, so an open picker is lost if the activity is recreated.
    var showIconStylePicker by remember { mutableStateOf(false) }
    var showScreenOrientationPicker by remember { mutableStateOf(false) }

    // Always render with a dark color scheme regardless of the app's selected color scheme.
    MaterialTheme(colorScheme = darkColorScheme()) {
    themedSubScreen(title = stringResource(R.string.settings_title_appearance), onBack = onBack) {
        // ── Icon style (leading) — Wallpapers button on the same row ──
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The weight gives the title column all leftover width, so the Wallpapers card
                // keeps its natural size at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.settings_icon_style),
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    settingsValueWithChevron(value = iconStyle) { showIconStylePicker = true }
                }
                Spacer(modifier = Modifier.width(12.dp))
                Card(
                    modifier = Modifier.clickable { onNavigateToWallpapers() },
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                    shape = MaterialTheme.shapes.medium,
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 9.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                    ) {
                        // There is no content description because the Text beside it already
                        // labels the button.
                        Icon(
                            painter = painterResource(R.drawable.ic_wallpaper),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSecondaryContainer,
                            modifier = Modifier.size(18.dp),
                        )
                        Text(
                            text = stringResource(R.string.settings_wallpapers_btn),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                        )
                    }
                }
            }
        }

        // ── Screen orientation ──
        item {
            settingsValueRow(
                title = stringResource(R.string.settings_screen_orientation),
                subtitle = stringResource(R.string.settings_screen_orientation_desc),
                value = screenOrientation,
                onClick = { showScreenOrientationPicker = true },
            )
        }

        // ── Card transparency — text + slider ──
        item {
            // The model is called with the snapped value once per drag, not on every slider move.
            CardTransparencySlider(percent = cardTransparencyPct) { v ->
                model.setCardTransparencyPct(v)
            }
        }

        item {
            // The setting is stored as an Int. Only 1 shows as on, and any other stored value
            // shows as off. Toggling always writes back 1 or 0.
            settingsToggleRow(
                title = stringResource(R.string.settings_animations),
                subtitle = stringResource(R.string.settings_animations_desc),
                enabled = animationsEnabled == 1,
                onToggle = { v -> model.setAnimationsEnabled(if (v) 1 else 0) },
            )
        }
    }
    } // end MaterialTheme

    // ── Alert dialogs ──────────────────────────────────────────────────────────
    if (showIconStylePicker) {
        // The dialogs sit outside the dark MaterialTheme block above, so they use the surrounding
        // theme's colors, not darkColorScheme.
        iconStylePickerDialog(
            current = iconStyle,
            onConfirm = { model.setIconStyle(it); showIconStylePicker = false },
            onDismiss = { showIconStylePicker = false },
        )
    }
    if (showScreenOrientationPicker) {
        screenOrientationPickerDialog(
            current = screenOrientation,
            onConfirm = { model.setScreenOrientation(it); showScreenOrientationPicker = false },
            onDismiss = { showScreenOrientationPicker = false },
        )
    }
}

// ── Card transparency slider: text block, 5% steps ────────

@Composable
fun CardTransparencySlider(
    percent: Int,
    onChange: (Int) -> Unit,
) {
    // Keyed on percent, so a new value from the model resets the local copy. Between updates,
    // dragging changes only this local state, which drives both the label and the thumb.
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
