package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.update.ui.ListMode
import app.update.ui.SettingsBadgeOverlay
import app.update.ui.UpdateAvailableChip
import app.ui.theme.AppTheme
import java.util.Locale

val Orange = Color(0xFFFF9800)
val Red = Color(0xFFF44336)
val Purple = Color(0xFF9C27B0)

/**
 * Card showing weekday, day of month and month with year, with an optional settings row pinned to
 * the bottom-end corner.
 */
@Composable
fun DateCard(
    state: DateUiState,
    modifier: Modifier,
    onSettingsClick: (() -> Unit)?,
    listMode: ListMode?,
    updateAvailable: Boolean,
    onUpdateClick: (() -> Unit)?
) {
    // Names come from the device default locale, read each time this composes.
    val day = state.date.dayOfWeek.getDisplayName(androidx.compose.ui.text.TextStyle.FULL, Locale.getDefault())
    // Plain number without zero padding, so day 5 shows as "5".
    val day2 = state.date.dayOfMonth.toString()
    val monthYear = state.date.month.getDisplayName(androidx.compose.ui.text.TextStyle.FULL, Locale.getDefault()) + ", " + state.date.year
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(color = AppTheme.colors.surface),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BasicText(
                text = day,
                style = AppTheme.typography.titleLarge.copy(
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center
                )
            )
            BasicText(
                text = day2,
                style = AppTheme.typography.displayMedium.copy(
                    color = AppTheme.colors.onSurfaceVariant,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.padding(top = 8.dp)
            )
            BasicText(
                text = monthYear,
                style = AppTheme.typography.titleSmall.copy(
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center
                )
            )
        }
        // The whole corner row, including the update chip, appears only when a settings callback
        // is given.
        if (onSettingsClick != null) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (updateAvailable) {
                    // onUpdateClick may be null; it is passed through unchanged.
                    UpdateAvailableChip(onClick = onUpdateClick, null)
                }
                // Same 40dp as the IconButton, so the TopEnd badge lands on the button's corner.
                Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.TopStart) {
                    IconButton(onClick = onSettingsClick, modifier = Modifier.size(40.dp)) {
                        Icon(
                            imageVector = Icons.Default.Settings,
                            contentDescription = stringResource(R.string.cd_settings),
                            tint = AppTheme.colors.onSurface,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                    // Badge for the current list mode, drawn over the settings button's top-end corner.
                    SettingsBadgeOverlay(
                        mode = listMode,
                        modifier = Modifier.align(Alignment.TopEnd)
                    )
                }
            }
        }
    }
}

/**
 * Bullet separator whose size, not opacity, follows alpha.
 */
@Composable
fun DotDivider(alpha: Float = 1.0f) {
    val baseStyle = AppTheme.typography.bodySmall
    // Scales the text size rather than the colour; alpha 0.5 halves the bodySmall size and 1.0
    // keeps it.
    val fontSize = baseStyle.fontSize * alpha
    val style = baseStyle.copy(
        color = AppTheme.colors.outline,
        fontSize = fontSize
    )
    BasicText("•", style = style, modifier = Modifier.padding(horizontal = 4.dp))
}
