package app.update.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.update.AvailableState
import app.update.DownloadedState
import app.update.UpdateAvailability

/**
 * Small dot badge to mount on the Settings icon. [ListMode.None] renders nothing, any other mode
 * renders a small primary-tinted dot; [ListMode.HardCapUrgent] uses a larger, error-tinted dot.
 */
@Composable
public fun SettingsBadgeOverlay(mode: ListMode, modifier: Modifier = Modifier) {
    // None emits no Box at all, so the badge takes no space.
    if (mode == ListMode.None) return
    val color =
        when (mode) {
            ListMode.HardCapUrgent -> MaterialTheme.colorScheme.error
            else -> MaterialTheme.colorScheme.primary
        }
    // The urgent dot is 10dp; every other mode uses 6dp.
    val size = if (mode == ListMode.HardCapUrgent) 10.dp else 6.dp
    // Offset comes before size, so the dot shifts 2dp left and 2dp down without changing its size.
    Box(
        modifier =
            modifier
                .offset(x = (-2).dp, y = 2.dp)
                .size(size)
                .background(color, CircleShape)
    )
}

/**
 * Derives the badge [ListMode] from [state]; a reached hard cap overrides it with
 * [ListMode.HardCapUrgent].
 */
public fun modeForState(state: UpdateAvailability, hardCapReached: Boolean): ListMode {
    // Checked first, so a reached hard cap shows the urgent dot even for a state that would map to
    // None.
    if (hardCapReached) return ListMode.HardCapUrgent
    // The available and the downloaded state have one mode each; every other state gives None.
    return when (state) {
        is AvailableState -> ListMode.AvailableSubtle
        is DownloadedState -> ListMode.DownloadedReady
        else -> ListMode.None
    }
}
