/*
 * Renders one weather alert as a tinted, bordered row with a category icon, animated alert text
 * and a dismiss icon. Alert priority comes from the Rain or Snow confidence and sets the tint
 * strength. The alert category picks both the color and the icon. The label text and the
 * accessibility description are both built from alertText and alertTimeLabel for the given now, so
 * a caller that passes a newer now refreshes the row. Tapping the close icon only invokes
 * onDismiss and keeps no state here.
 */
package app.alerts

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AcUnit
import androidx.compose.material.icons.outlined.Air
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.DeviceThermostat
import androidx.compose.material.icons.outlined.Thunderstorm
import androidx.compose.material.icons.outlined.WaterDrop
import androidx.compose.material.icons.outlined.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.HelioTheme
import app.weather.event.ForecastEntry
import app.weather.event.AlertCategory
import app.weather.event.AlertPriority
import app.weather.event.AlertStatus
import app.weather.event.Rain
import app.weather.event.Snow
import java.time.LocalDateTime
import com.alvenix.helio.R

/**
 * A single alert row: a rounded surface tinted with the alert category
 * color, holding the category icon, the animated alert text and a
 * dismiss button.
 *
 * - **Background tint** uses the category color at 8 % alpha for medium
 *   priority alerts and 15 % otherwise.
 * - **Border** uses the same category color at 45 % / 70 % alpha, 1 dp wide.
 */
@Composable
fun AlertItemRow(
    alert: ForecastEntry,
    now: LocalDateTime,
    onDismiss: Function0<Unit>,
    modifier: Modifier = Modifier,
    expanded: Boolean,
) {
    // The Android context resolves the string resources that alertText, alertTimeLabel and the
    // accessibility template use.
    val context = LocalContext.current
    val colors = HelioTheme.colors
    // Per-category colors come from a composition local, so an enclosing provider can restyle
    // every alert row without changing this function.
    val categoryColors = LocalAlertColors.current
    // Imminent and ongoing alerts are emphasized: only they get a polite live region below and
    // semibold text.
    val isImminent = alert.state == AlertStatus.IMMINENT
    val isOngoing = alert.state == AlertStatus.ONGOING
    val isEmphasized = isImminent || isOngoing
    // Rain and Snow carry a confidence; other alerts count as high priority.
    val alertPriority =
        when (alert) {
            is Rain -> alert.confidence
            is Snow -> alert.confidence
            else -> AlertPriority.HIGH
        }
    // For example, a Rain alert with MEDIUM confidence gets 0.08 background and 0.45 border alpha.
    // A WIND alert always falls to HIGH above and gets 0.15 and 0.7.
    val bgAlpha =
        if (alertPriority == AlertPriority.MEDIUM) {
            0.08f
        } else {
            0.15f
        }
    val borderAlpha =
        if (alertPriority == AlertPriority.MEDIUM) {
            0.45f
        } else {
            0.7f
        }
    // This when has no else branch, so a new AlertCategory value will not compile until it is
    // mapped here and in the icon when below.
    val categoryColor: Color =
        when (alert.condition) {
            AlertCategory.RAIN -> categoryColors.rain
            AlertCategory.SNOW -> categoryColors.snow
            AlertCategory.STORM -> categoryColors.storm
            AlertCategory.WIND -> categoryColors.wind
            AlertCategory.FROST -> categoryColors.frost
            AlertCategory.COLD_SNAP -> categoryColors.coldSnap
            AlertCategory.HEAT -> categoryColors.heat
        }
    // copy keeps the category RGB and replaces only its alpha.
    val bgColor = categoryColor.copy(alpha = bgAlpha)
    val borderColor = categoryColor.copy(alpha = borderAlpha)
    val shape = RoundedCornerShape(10.dp)
    // This string is the AnimatedContent target, so a change in either the alert text or the time
    // label for a new now starts the text transition.
    val collapsedText = "${alertText(context, alert)} \u00b7 ${alertTimeLabel(context, alert, now)}"
    // The spoken description uses its own resource template instead of the middle-dot string, and
    // repeats the alertText and alertTimeLabel calls.
    val a11y = context.getString(R.string.alert_a11y_template, alertText(context, alert), alertTimeLabel(context, alert, now))
    // Clip comes before background so the fill follows the 10 dp rounded corners. The border is
    // drawn on the same shape, and the padding sits inside it.
    Row(
        modifier
            .clip(shape)
            .background(bgColor)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .padding(
                start = 10.dp,
                top = 6.dp,
                end = 4.dp,
                bottom = 6.dp,
            ).semantics {
                contentDescription = a11y
                // A polite live region lets a screen reader announce changes to emphasized alerts
                // without interrupting current speech.
                if (isEmphasized) {
                    liveRegion = LiveRegionMode.Polite
                }
            },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading category icon.
        val categoryIcon: ImageVector =
            when (alert.condition) {
                AlertCategory.RAIN -> Icons.Outlined.WaterDrop
                AlertCategory.SNOW -> Icons.Outlined.AcUnit
                AlertCategory.STORM -> Icons.Outlined.Thunderstorm
                AlertCategory.WIND -> Icons.Outlined.Air
                AlertCategory.FROST -> Icons.Outlined.AcUnit
                AlertCategory.COLD_SNAP -> Icons.Outlined.DeviceThermostat
                AlertCategory.HEAT -> Icons.Outlined.WbSunny
            }
        // The icon has a null description because the row's content description already names the
        // alert.
        Icon(
            imageVector = categoryIcon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = categoryColor,
        )
        // AlertContentTransition(expanded, 0) and AlertItemTextContent(colors, isEmphasized) each
        // return a function that is applied to this animation scope. The text function also
        // receives the current string.
        AnimatedContent(
            targetState = collapsedText,
            transitionSpec = { AlertContentTransition(expanded, 0)(this) },
            label = "alert-text-transition",
        ) { content -> AlertItemTextContent(colors, isEmphasized)(this, content) }
        // Dismiss button (X icon) with its own small tap target.
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.alert_dismiss_content_description),
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onDismiss)
                .padding(4.dp)
                .size(14.dp),
            tint = colors.textSecondary,
        )
    }
}
