/*
 * Renders the main screen's layers: an optional background image, then a full-screen padded box
 * holding either the landscape or the portrait layout, with a photo credit pinned to its
 * bottom-left. Every input arrives as a constructor value, and calling the object as a composable
 * emits the layout from them.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import app.update.ChipState
import app.update.ui.ListMode
import app.update.NavigationRoute

class MainScreenBoxContent(
    private val uiState: MainUiState,
    private val onRetry: () -> Unit,
    private val route: NavigationRoute,
    private val expanded: Boolean,
    private val onTap: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val listMode: ListMode,
    private val onUpdateChipTap: () -> Unit,
    private val maxWidth: Dp,
) {
    @Composable
    operator fun invoke() {
        // No image means the black night background.
        uiState.backgroundImage?.let { BackgroundLayer(it, false) }
        Box(
            modifier = Modifier.fillMaxSize().padding(MainScreenPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            val credit = uiState.photoCredit
            // Tap handling is switched off by passing null rather than an empty lambda, so neither
            // layout receives a handler while tapActionsEnabled is false.
            val effectiveOnTap = if (uiState.tapActionsEnabled) (onTap) else null
            // Only the route's type matters: routeActive is true whenever route is a ChipState,
            // whatever it holds.
            val routeActive = route is ChipState
            // Both branches receive the same arguments, so expanded alone decides the layout.
            if (expanded) {
                LandscapeContent(uiState, onRetry, effectiveOnTap, onSettingsClick, listMode, routeActive, onUpdateChipTap)
            } else {
                PortraitContent(uiState, onRetry, effectiveOnTap, onSettingsClick, listMode, routeActive, onUpdateChipTap)
            }
            if (credit != null) {
                // Placed bottom-start, inset a further 32 dp from the start and 4 dp from the
                // bottom inside MainScreenPadding.
                PhotoCreditText(
                    credit,
                    maxWidth,
                    Modifier.align(Alignment.BottomStart).padding(start = 32.dp, bottom = 4.dp),
                )
            }
        }
    }
}
