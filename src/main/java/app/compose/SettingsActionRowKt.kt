/*
 * Draws a full-width settings row whose whole area is clickable, with a 24 dp icon and a title,
 * both in the theme's primary color. The caller's modifier is applied first, so its constraints
 * come before the row's own sizing, click handling and padding.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Clickable settings row showing a primary-colored icon followed by a title.
 *
 * The row fills the available width and its semantics are merged into a single node.
 */
@Composable
fun SettingsActionRow(
    vector: ImageVector,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clickable comes before padding, so the padded margin also responds to taps. Merged semantics
    // with the button role let accessibility services treat the icon and text as one button.
    val row = modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(horizontal = 16.dp, vertical = 14.dp)
        .semantics(mergeDescendants = true) { role = Role.Button }

    Row(
        modifier = row,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A null contentDescription keeps the icon decorative and leaves the title as the spoken
        // label.
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(16.dp))
        // A weight of 1 lets the title take all the width left after the icon and the 16 dp
        // spacer.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
