/*
 * Two building blocks for the widget settings. The first is a switch row that forwards all its
 * arguments to SettingSwitchItem. The second is a section title in the primary colour, with extra
 * top padding to set groups apart.
 */
package app.ui.appearance

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.SettingSwitchItem

/** One switch of the widget and weather settings, with an optional line below its title. */
@Composable
fun WidgetToggleRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    description: String? = null,
) {
    SettingSwitchItem(title = title, checked = checked, onCheckedChange = onCheckedChange, description = description)
}

/** Title over a group of widget switches. */
@Composable
fun WidgetSectionHeader(title: String) {
    // The title has 20 dp above it and only 4 dp below, so it sits closer to the group it names.
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}
