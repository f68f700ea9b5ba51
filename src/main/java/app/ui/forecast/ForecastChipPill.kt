/*
 * Renders one forecast summary as a single-line bordered pill with a close icon. The text is built
 * from ordered parts and joined with a localized separator. The same text fills an accessibility
 * template set on the whole row. Each new text is animated through AlertContentTransition, and the
 * whole row is one click target.
 */
package app.ui.forecast

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.alerts.AlertContentTransition
import app.forecast.chip.ForecastChipText
import app.forecast.chip.ForecastChipUiState
import app.forecast.chip.SeasonalAccentKind
import app.theme.LocalColors
import com.alvenix.helio.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The forecast chip of the alert banner: "Today/Tomorrow · sky · min–max° · precipitation · wind",
 * then its seasonal accents and the change against today. A tap on it runs [onClick] (the
 * banner dismisses the chip for its date); with [compact] a changed text cross-fades.
 */
@Composable
fun ForecastChipPill(ui: ForecastChipUiState, onClick: () -> Unit, compact: Boolean) {
    val context = LocalContext.current
    val colors = LocalColors.current
    // Temperatures are rounded to whole degrees, so 21.5 gives "22°" and -0.4 gives "0°".
    val degrees = { t: Float -> "${t.roundToInt()}°" }
    val parts = buildList {
        // The first five parts are always added, in this order. Accents and the delta come after
        // them, and only when present.
        add(context.getString(if (ui.isToday) R.string.forecast_chip_today else R.string.forecast_chip_tomorrow))
        add(ForecastChipText.getWmoDescription(context, ui.dominantWmo))
        add(context.getString(R.string.forecast_chip_temp_range, degrees(ui.tempMin), degrees(ui.tempMax)))
        add(ForecastChipText.buildPrecipitationChipText(context, ui.precipitationEvents))
        add(ForecastChipText.buildWindChipText(context, ui.windEvent))
        // Accents keep the order of ui.seasonalAccents. The when maps every SeasonalAccentKind and
        // has no else branch, so a new kind will not compile until it is given a string.
        ui.seasonalAccents.forEach { accent ->
            add(context.getString(when (accent) {
                SeasonalAccentKind.ICING -> R.string.forecast_chip_icing
                SeasonalAccentKind.HEAVY_SNOWFALL -> R.string.forecast_chip_heavy_snowfall
                SeasonalAccentKind.UV_HIGH -> R.string.forecast_chip_uv_high
                SeasonalAccentKind.GROUND_FROST -> R.string.forecast_chip_ground_frost
                SeasonalAccentKind.HEAT -> R.string.forecast_chip_heat
                SeasonalAccentKind.SULTRY -> R.string.forecast_chip_sultry
                SeasonalAccentKind.DENSE_FOG -> R.string.forecast_chip_dense_fog
            }))
        }
        // A null delta adds nothing. A delta of exactly 0 takes the colder text, because only
        // delta > 0 picks warmer. A delta of -2.6 gives the colder text with "3°".
        ui.deltaVsToday?.let { delta ->
            val res = if (delta > 0f) R.string.forecast_chip_delta_warmer else R.string.forecast_chip_delta_colder
            add(context.getString(res, degrees(abs(delta))))
        }
    }
    val text = parts.joinToString(stringResource(R.string.forecast_chip_separator))
    // The description wraps the same joined text, so what accessibility services read always
    // matches the visible text.
    val a11y = stringResource(R.string.forecast_chip_a11y_template, text)
    val shape = RoundedCornerShape(10.dp)
    // Clipping before the border and click handling keeps the ripple inside the rounded shape.
    // Because the padding comes after clickable, the padded area is part of the touch target.
    Row(
        Modifier
            .clip(shape)
            .border(width = 1.dp, color = colors.textSecondary.copy(alpha = 0.7f), shape = shape)
            .clickable(onClick = onClick)
            .padding(start = 10.dp, top = 6.dp, end = 4.dp, bottom = 6.dp)
            .semantics { contentDescription = a11y },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedContent(
            targetState = text,
            transitionSpec = { AlertContentTransition(compact, 0)(this) },
            label = "forecast-chip-text",
        ) { content ->
            Text(text = content, color = colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // The close icon has no click handler of its own, so tapping it runs the row's onClick
        // like any other part of the pill.
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.forecast_chip_dismiss_a11y),
            modifier = Modifier.padding(4.dp).size(14.dp),
            tint = colors.textSecondary,
        )
    }
}
