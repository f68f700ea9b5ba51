/*
 * Draws a full-width, tonally elevated bar holding the update message, followed by a close icon, a
 * Later button and an Install button. It keeps no state: each control only calls the lambda the
 * caller passed in, so what installing, postponing or dismissing means is decided outside. The
 * modifier parameter has no default, so every caller must supply one.
 */
package app.update.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvenix.helio.R

/**
 * Full-width "update available" banner with install, later and dismiss-forever actions.
 */
@Composable
public fun UpdateAvailableBanner(
    onInstall: () -> Unit,
    onLater: () -> Unit,
    onDismissForever: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier comes first and fillMaxWidth is added after it, so the banner spans
    // its parent's width.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        tonalElevation = 3.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the message all width left after the three controls, pushing them to
            // the row's end.
            Text(
                text = stringResource(R.string.update_banner_message),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f),
            )
            // The close icon calls onDismissForever, separate from Later, and takes its content
            // description from a string resource.
            IconButton(onClick = onDismissForever) {
                Icon(
                    Icons.Filled.Close,
                    stringResource(R.string.update_banner_action_dismiss_cd),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            TextButton(onClick = onLater) {
                Text(stringResource(R.string.update_banner_action_later))
            }
            TextButton(onClick = onInstall) {
                Text(stringResource(R.string.update_banner_action_install))
            }
        }
    }
}
