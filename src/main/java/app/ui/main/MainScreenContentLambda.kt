/*
 * Lays out the main screen inside a BoxWithConstraints scope. It places the pixel-shifted main
 * content first, then an auto-dim overlay, then an optional snackbar host, and an update banner
 * when the route is a BannerState. Because children of a box are drawn in order, the overlay
 * covers the content, and the snackbar and banner sit above both. It works out the orientation and
 * the maximum width from the box constraints and passes them down. Every callback is handed to the
 * child composables unchanged.
 */
package app.ui.main

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screen.AutoDimOverlay
import app.screen.PixelShiftWrapper
import app.update.NavigationRoute
import app.update.BannerState
import app.update.ui.ListMode
import app.update.ui.UpdateAvailableBanner

internal class MainScreenContentLambda(
    val viewState: MainUiState,
    val snackbarHostState: SnackbarHostState?,
    val route: NavigationRoute,
    val onBannerInstall: () -> Unit,
    val onBannerLater: () -> Unit,
    val onBannerDismissForever: () -> Unit,
    val onRetryWeather: () -> Unit,
    val onClockTap: () -> Unit,
    val onUpdateChipTap: () -> Unit,
    val listMode: ListMode,
    val onSettingsClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The comparison is strict. An 800×480 dp box is wide, but a square 600×600 box is not.
        val isWide = scope.maxWidth > scope.maxHeight
        PixelShiftWrapper(
            viewState.pixelShiftEnabled,
            viewState.systemBarsVisible,
            Modifier.fillMaxSize()
        ) {
            // The trailing () invokes the MainScreenBoxContent object at once, so it composes
            // here, inside the pixel-shift wrapper.
            MainScreenBoxContent(
                viewState,
                onRetryWeather,
                route,
                isWide,
                onClockTap,
                onSettingsClick,
                listMode,
                onUpdateChipTap,
                scope.maxWidth
            )()
        }
        // It comes after the wrapper so that, when dimmed, it draws over the shifted content.
        AutoDimOverlay(viewState.autoDimState)
        val hostState = snackbarHostState
        // With no host state, no snackbar area is composed at all.
        if (hostState != null) {
            // align is a BoxScope member, so it must be reached through the scope receiver. The
            // 32.dp bottom padding lifts snackbars above the bottom edge.
            SnackbarHost(
                hostState,
                with(scope) { Modifier.align(Alignment.BottomCenter) }.padding(bottom = 32.dp)
            )
        }
        // The banner is aligned to the bottom center without padding, so it sits at the very
        // bottom of the box.
        if (route is BannerState) {
            UpdateAvailableBanner(
                onBannerInstall,
                onBannerLater,
                onBannerDismissForever,
                with(scope) { Modifier.align(Alignment.BottomCenter) }
            )
        }
    }
}
