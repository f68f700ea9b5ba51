package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.clockring.ClockRingDrawer
import compose.SunOverlay
import com.google.android.play.core.appupdate.c_2
import java.time.format.DateTimeFormatter

val sunColor = Color(0xFF4CAF50)
val aqiModerateColor = Color(0xFFFFC107)
val aqiUnhealthySensitiveColor = Color(0xFFFF9800)
val aqiUnhealthyColor = Color(0xFFF44336)
val aqiVeryUnhealthyColor = Color(0xFF9C27B0)

/**
 * This is the time card. The ring and sun overlays are optional and fill the card behind the
 * digits. isFullModuleHost switches between the stacked column and the single row. A null onClick
 * leaves the card non-interactive.
 */
@Composable
fun ClockCard(
    clockState: ClockState,
    ampmState: AmPmState,
    sunStyle: ClockHandStyle,
    showSun: Boolean,
    clockRingStyle: ClockRingStyle,
    showClockRing: Boolean,
    isDarkMode: Boolean,
    modifier: Modifier,
    isFullModuleHost: Boolean = false, // when true, render expanded layout filling available space
    onClick: (() -> Unit)?
) {
    // Drives the colon blink. The colon is hidden with alpha rather than removed, so its 32dp slot
    // never changes width and the digits do not shift.
    val blinkVisible = remember { mutableStateOf(true) }
    // Keyed on Unit, so one loop runs for as long as the card stays in composition. It is
    // cancelled when the card leaves. The colon flips every 1000 ms, which makes a full on/off
    // cycle 2 s.
    LaunchedEffect(Unit) {
        while (true) {
            kotlinx.coroutines.delay(1000)
            blinkVisible.value = !blinkVisible.value
        }
    }

    // This one flag picks the hour pattern and also decides whether the AM/PM text is shown at
    // all.
    val is24 = is24Mode(ampmState)
    val time = clockState.time
    // Formatted with the default locale, so the marker text depends on it. The isNotEmpty checks
    // below skip drawing when it is empty.
    val ampmText = time.format(DateTimeFormatter.ofPattern("a"))
    // "HH" gives 00–23 and "hh" gives 01–12, both zero-padded. For example, 13:05 shows "13" in
    // 24-hour mode and "01" otherwise.
    val hourText = time.format(DateTimeFormatter.ofPattern(if (is24) "HH" else "hh"))
    val minuteText = time.format(DateTimeFormatter.ofPattern("mm"))

    // Moves the clock text down by 7% of the large time text size, scaled by the font scale
    val density = LocalDensity.current
    // The font size is taken as a bare number and multiplied by fontScale, then read as dp. For
    // example, 64sp at fontScale 1.25 gives 64 × 1.25 × 0.07 = 5.6dp of downward shift. It is
    // applied to both layouts.
    val contentTopOffset = with(density) { (c_2.R().clockTime.fontSize.value * density.fontScale * 0.07f).dp }

    // background source for interactions; clickable (without ripple) only when a handler is provided
    val bgInteractionSource = remember { MutableInteractionSource() }
    // The clip comes before the background so the fill follows the 16dp rounded corners. Without
    // onClick the card takes no clicks.
    val rootModifier = modifier
        .clip(RoundedCornerShape(16.dp))
        .background(c_2.J().cardBackground)
        .then(if (onClick != null) Modifier.clickable(interactionSource = bgInteractionSource, indication = null, onClick = onClick) else Modifier)

    // Theme-provided styles (using the configured sizes from theme)
    val amPmStyle = c_2.R().clockAmPm
    // The hours hug the colon from the left (End) and the minutes hug it from the right (Start).
    // Together with the equal weights this keeps the colon centred whatever the digit widths are.
    val hourStyle = c_2.R().clockTime.copy(color = c_2.J().clockText, textAlign = TextAlign.End)
    val colonStyle = c_2.R().clockSeparator.copy(color = c_2.J().clockText, textAlign = TextAlign.Center)
    val minuteStyle = c_2.R().clockTime.copy(color = c_2.J().clockText, textAlign = TextAlign.Start)

    // Box children draw in order, so the ring is at the back, the sun above it, and the time text
    // on top.
    androidx.compose.foundation.layout.Box(
        modifier = rootModifier,
        contentAlignment = Alignment.Center
    ) {
        if (showClockRing) {
            ClockRingDrawer.ClockRing(
                clockRingStyle.visible,
                clockRingStyle.xFraction,
                clockRingStyle.yFraction,
                clockRingStyle.illumination,
                clockRingStyle.phaseDeg,
                clockRingStyle.rotationDeg,
                c_2.J().ringAccent,
                Modifier.matchParentSize(),
                labelTextSizeScale = 0f,
                strokeWidthScale = 0f,
                trajFraction = clockRingStyle.trajectory,
                isDark = isDarkMode
            )
        }

        if (showSun) {
            // Sun position and trajectory drawn over the whole card
            SunOverlay.SunOverlayContent(
                sunStyle.visible,
                sunStyle.xFraction,
                sunStyle.yFraction,
                sunStyle.altitudeDeg,
                modifier = Modifier.matchParentSize(),
                labelTextSizeScale = 0f,
                strokeWidthScale = 0f,
                trajFraction = sunStyle.trajectory,
                isDark = isDarkMode
            )

        }

        // Layout: Either expanded full-module layout (centered, fills card width) or legacy row layout
        if (isFullModuleHost) {
            // Expanded/full-screen layout: column centered horizontally
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = contentTopOffset),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only in 12-hour mode. It sits above the digits, start-aligned with 32dp inset.
                if (!is24) {
                    // AM/PM shown above - align in column; give it some padding to avoid touching card edges
                    if (ampmText.isNotEmpty()) {
                        androidx.compose.foundation.text.BasicText(
                            text = ampmText,
                            modifier = Modifier.align(Alignment.Start).padding(start = 32.dp),
                            style = amPmStyle.copy(color = c_2.J().amPmText),
                            overflow = TextOverflow.Visible,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }

                // Hours and minutes each take weight 1f around the fixed 32dp colon. This splits
                // the leftover width evenly so the colon sits at the row's centre.
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // hour itself (with weight to share the row with minutes). Baseline align so hours and
                    // minutes share the same baseline.
                     androidx.compose.foundation.text.BasicText(
                         text = hourText,
                         modifier = Modifier.alignByBaseline().weight(1f).padding(end = 8.dp),
                         style = hourStyle,
                         overflow = TextOverflow.Clip,
                         softWrap = false,
                         maxLines = 1
                     )

                    // colon centered - baseline align and keep fixed slot so it doesn't jump
                    androidx.compose.foundation.text.BasicText(
                        text = ":",
                        modifier = Modifier.width(32.dp).alignByBaseline().alpha(if (blinkVisible.value) 1f else 0f),
                        style = colonStyle
                    )

                     // minute text
                     androidx.compose.foundation.text.BasicText(
                         text = minuteText,
                         modifier = Modifier.alignByBaseline().weight(1f).padding(start = 8.dp),
                         style = minuteStyle,
                         overflow = TextOverflow.Clip,
                         softWrap = false,
                         maxLines = 1
                     )
                }
            }
        } else {
            // Legacy layout: hours (right aligned) | colon (fixed width) | minutes (left aligned)
            androidx.compose.foundation.layout.Row(modifier = Modifier.padding(horizontal = 8.dp).offset(y = contentTopOffset), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // hours: right-aligned; the hours text is baseline aligned so it shares the baseline with minutes
                androidx.compose.foundation.layout.Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    // The marker lives inside the weighted hours row, so it uses part of the
                    // hours' half and never moves the colon.
                    if (!is24) {
                        // AM/PM sits left of the hours, anchored to the top of this hours row so it
                        // stays out of the baseline calculation.
                        if (ampmText.isNotEmpty()) {
                            androidx.compose.foundation.text.BasicText(
                                text = ampmText,
                                modifier = Modifier.align(Alignment.Top).padding(end = 8.dp),
                                style = amPmStyle.copy(color = c_2.J().amPmText),
                                overflow = TextOverflow.Visible,
                                softWrap = false,
                                maxLines = 1
                            )
                        }
                    }

                    // Render hours text aligned by baseline so it shares baseline with minutes
                    androidx.compose.foundation.text.BasicText(
                        text = hourText,
                        modifier = Modifier.alignByBaseline().padding(end = 8.dp),
                        style = hourStyle,
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1
                    )
                }

                // colon: center within a fixed-size slot so it stays roughly centered horizontally
                androidx.compose.foundation.text.BasicText(
                    text = ":",
                    modifier = Modifier.width(32.dp).alignByBaseline().alpha(if (blinkVisible.value) 1f else 0f),
                    style = colonStyle
                )

                // minutes left-aligned, baseline aligned so hours and minutes share same baseline
                androidx.compose.foundation.text.BasicText(
                    text = minuteText,
                    modifier = Modifier.alignByBaseline().weight(1f).padding(start = 8.dp),
                    style = minuteStyle,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}
