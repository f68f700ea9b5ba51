/*
 * Supplies the shared pieces of the settings screens: a back-arrow top bar, and rows that all draw
 * their texts through one private column of a title and a secondary line. The public rows differ
 * in how they handle taps. The switch row toggles on a whole-row click, SettingsRow always takes
 * clicks, and SettingsInfoRow takes clicks only when given a handler. SettingsCategoryRow forwards
 * to SettingsInfoRow. Only the switch row can be disabled; the others always pass enabled = true
 * to the texts.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.alvenix.helio.R

/** Top bar of every settings screen: the title and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopBar(title: String, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The arrow is auto-mirrored, so it points the other way in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_back))
            }
        },
    )
}

/** A settings row with a switch; a tap anywhere on the row flips it. */
@Composable
fun SettingSwitchItem(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Any?,
    modifier: Modifier = Modifier,
    description: String? = null,
    enabled: Boolean = true,
) {
    // The row owns the click with Role.Switch, while the Switch gets onCheckedChange = null and so
    // has no click of its own. Accessibility therefore reports one switch for the whole row.
    // ToggleAction is built anew from checked and the callback on every composition.
    @Suppress("UNCHECKED_CAST")
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, role = Role.Switch, onClick = ToggleAction(0, checked, onCheckedChange) as () -> Unit)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SettingsTexts(title, description, enabled, Modifier.weight(1f))
        Spacer(Modifier.width(16.dp))
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

/** A settings row showing its current value under the title; a tap opens its picker. */
@Composable
fun SettingsRow(title: String, value: String, onClick: () -> Unit, modifier: Modifier? = null) {
    // A null modifier is replaced by the empty Modifier, so passing null is the same as leaving it
    // out.
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SettingsTexts(title, value, true, Modifier.weight(1f))
    }
}

/** A row leading to another settings screen, with an optional icon and summary. */
@Composable
fun SettingsCategoryRow(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    subtitle: String? = null,
) {
    // The subtitle fills the value slot and onClick is always passed, so a category row is always
    // tappable.
    SettingsInfoRow(title, subtitle, modifier, icon, onClick)
}

/** A row of a title and a value, tappable when [onClick] is given. */
@Composable
fun SettingsInfoRow(
    title: String,
    value: String?,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    onClick: (() -> Unit)? = null,
) {
    // then with the empty Modifier leaves the chain unchanged, so a row without onClick gets no
    // ripple and no click semantics.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so screen readers announce only the row's texts.
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(16.dp))
        }
        SettingsTexts(title, value, true, Modifier.weight(1f))
    }
}

@Composable
private fun SettingsTexts(title: String, secondary: String?, enabled: Boolean, modifier: Modifier) {
    // A disabled row keeps its layout and only fades its texts.
    val alpha = if (enabled) 1f else 0.38f
    Column(modifier) {
        Text(
            text = title,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
        )
        // A null secondary leaves out the second line, so the row has a single line of text; an
        // empty string would still add an empty Text.
        if (secondary != null) {
            Text(
                text = secondary,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
            )
        }
    }
}
