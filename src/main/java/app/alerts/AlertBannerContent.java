/*
 * Renders an alert banner as a composable lambda. invoke receives the Composer and a changed-flags
 * int, and builds enter and exit transitions from the animated flag. It then passes visible,
 * modifier, both transitions and a remembered AlertPillsContent lambda to b_2.d. The constructor
 * captures all nine values once. The pill content gets the size limit, alerts, icon, time, both
 * callbacks and the same animated flag, so one flag drives both the container transitions and the
 * pills.
 */
package app.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.animation.EnterTransition;
import app.animation.ExitTransition;
import app.animation.Transitions;
import app.animation.specs.AnimationSpecs;
import app.forecast.chip.ForecastChipUiState;
import app.ui.lambda.Callback1;
import app.ui.lambda.Callback2;

import j$.time.LocalDateTime;

import java.util.List;

import kotlin.Unit;

public final class AlertBannerContent implements Callback2 {

    public final List alerts;
    public final boolean animated;
    public final Callback1 onAction;
    public final Callback1 onDismiss;
    public final float maxSizeDp;
    public final Modifier modifier;
    public final ForecastChipUiState icon;
    public final boolean visible;
    public final LocalDateTime time;

    public AlertBannerContent(boolean animated, boolean visible, Modifier modifier, float maxSizeDp, List alerts, ForecastChipUiState icon, LocalDateTime time, Callback1 onDismiss, Callback1 onAction) {
        this.animated = animated;
        this.visible = visible;
        this.modifier = modifier;
        this.maxSizeDp = maxSizeDp;
        this.alerts = alerts;
        this.icon = icon;
        this.time = time;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        // The body runs unless the low two bits of changed equal 2 (for example changed = 6 gives
        // 6 & 3 = 2); in that case shouldExecute may let the composer skip to the group end below.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace start and end sit under the same check, so an event opened here is closed
            // after the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-69582367, changed, -1, "com.example.helio.ui.components.alerts.AlertBanner.<anonymous> (AlertBanner.kt:54)");
            }
            // Animated banners fade and slide in/out over 500 ms; otherwise they switch instantly
            EnterTransition enterTransition = this.animated ? Transitions.fadeIn(AnimationSpecs.tween(500, 0, null, 6), 2).plus(Transitions.expandVertically(AnimationSpecs.tween(500, 0, null, 6), Alignment.Companion.getTop(), 12)) : Transitions.fadeIn(AnimationSpecs.tween(0, 0, null, 6), 2);
            // Exit mirrors enter: with animation a 500 ms fade-out is combined with vertical
            // shrinking, and without it only a zero-length fade-out runs.
            ExitTransition exitTransition = this.animated ? Transitions.fadeOut(AnimationSpecs.tween(500, 0, null, 6), 2).plus(Transitions.shrinkVertically(AnimationSpecs.tween(500, 0, null, 6), 14)) : Transitions.fadeOut(AnimationSpecs.tween(0, 0, null, 6), 2);
            // The pill lambda is built from this instance's fields and wrapped by
            // rememberComposableLambda; visible and modifier pass straight through to b_2.d with
            // the two transitions.
            androidx.compose.animation.b_2.d(this.visible, this.modifier, enterTransition, exitTransition, null, ComposableLambdaKt.rememberComposableLambda(-1120548679, true, new AlertPillsContent(this.maxSizeDp, this.alerts, this.icon, this.time, this.onDismiss, this.animated, this.onAction), composer, 54), composer, 196608, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // When skipped, the group keeps its previous output and the method still returns Unit.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
