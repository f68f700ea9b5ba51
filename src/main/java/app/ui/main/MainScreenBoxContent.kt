package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.overlay.ScreenOverlayState
import app.update.ActiveRoute
import app.update.NavigationRoute

class MainScreenBoxContent(
    private val uiState: MainUiState,
    private val onTap: (() -> Unit)?,
    private val route: NavigationRoute,
    private val expanded: Boolean,
    private val onSearch: (() -> Unit)?,
    private val onLocate: (() -> Unit)?,
    private val overlayState: ScreenOverlayState,
    private val onRetry: (() -> Unit)?,
    private val bottomOffset: Float,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize().padding(WeatherSection.contentPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            val credit = uiState.photoCredit
            // With tap actions disabled, the sections get no tap handler at all.
            val effectiveOnTap = if (uiState.tapActionsEnabled) (onTap) else null
            // Sections get only whether a route is active, never the route itself.
            val routeActive = route is ActiveRoute
            // Expanded width uses the landscape arrangement; otherwise portrait.
            if (expanded) {
                WeatherSection.landscape(uiState, onSearch, effectiveOnTap, onLocate, overlayState, routeActive, onRetry)
            } else {
                WeatherSection.portrait(uiState, onSearch, effectiveOnTap, onLocate, overlayState, routeActive, onRetry)
            }
            // Drawn after the weather section so the credit sits above it, pinned to the
            // bottom-start corner.
            if (credit != null) {
                WeatherSection.photoCreditText(
                    credit,
                    bottomOffset,
                    Modifier.align(Alignment.BottomStart).padding(start = 32.dp, bottom = 4.dp),
                )
            }
        }
    }
}
