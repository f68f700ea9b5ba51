/*
 * Lays out forecast alerts as wrapping pills inside a height-capped vertical scroll, optionally
 * followed by a forecast chip pill. All inputs arrive through the constructor, and invoke is the
 * composable entry point. Each alert pill reports its own signature to onDismiss, while the
 * trailing pill reports its chip state to onDismissAll.
 */
package app.alerts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.forecast.chip.ForecastChipUiState
import app.ui.forecast.ForecastChipPill
import app.weather.event.ForecastEntry
import java.time.LocalDateTime

// Scrollable flow of alert pills, followed by the optional fallback pill.
class AlertPillsContent(
    private val maxHeight: Dp,
    private val alerts: List<ForecastEntry>,
    private val colors: ForecastChipUiState?,
    private val now: LocalDateTime,
    private val onDismiss: (Any?) -> Unit,
    private val compact: Boolean,
    private val onDismissAll: (Any?) -> Unit,
) {

    /**
     * Because invoke is an operator, an instance can be called like a composable lambda, with the
     * scope of the enclosing AnimatedVisibility.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Remembered so the scroll position survives recomposition of the banner.
        val scrollState = rememberScrollState()
        // With maxHeight 200.dp, the box stops at 200dp and taller content scrolls inside it. With
        // Dp.Infinity, only the parent's constraints limit the box.
        val height = maxHeight
        // The height is only capped when a finite maximum is given.
        val scrollModifier = if (height != Dp.Infinity) {
            Modifier
                .fillMaxWidth()
                .heightIn(max = height)
        } else {
            Modifier.fillMaxWidth()
        }

        // verticalScroll is applied after the height cap, so rows beyond maxHeight scroll inside
        // the capped box instead of growing it.
        FlowRow(
            modifier = scrollModifier
                .verticalScroll(scrollState)
                .padding(vertical = 8.dp, horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Each alert pill dismisses only its own entry, by its signature.
            alerts.forEach { alert ->
                AlertItemRow(
                    alert = alert,
                    now = now,
                    onDismiss = { onDismiss(alert.signature) },
                    expanded = compact,
                )
            }
            // A null colors state adds no trailing pill; its click passes the chip state, not an
            // alert, to onDismissAll.
            colors?.let { ui ->
                ForecastChipPill(
                    ui = ui,
                    onClick = { onDismissAll(ui) },
                    compact = compact,
                )
            }
        }
    }
}
