/*
 * Click handler that records a tooltip-shown analytics event for one of two chips and then
 * launches a TooltipStateJob coroutine in the given scope, passing it the tooltip state. The mode
 * fixed at construction chooses both the chip kind that is logged and the mode handed to the job.
 * The analytics call always runs before the launch, and invoke returns Unit at once without
 * waiting for the job.
 */
package app.ui.main;

import androidx.compose.material3.TooltipState;
import app.analytics.ChipKind;
import com.alvenix.helio.util.analytics.MainScreenAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AnalyticsTooltipClick implements Function0 {
    public final MainScreenAnalytics analytics;
    public final CoroutineScope scope;
    public final TooltipState tooltipState;
    /**
     * Mode 0 logs FEELS_LIKE and starts the job with mode 0. Any other value logs WEATHER_INFO and
     * starts the job with mode 2, so this handler never starts a job with mode 1.
     */
    public final int mode;

    public AnalyticsTooltipClick(final MainScreenAnalytics analytics, final CoroutineScope scope, final TooltipState tooltipState, final int mode) {
        this.analytics = analytics;
        this.scope = scope;
        this.tooltipState = tooltipState;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.analytics.logTooltipShown(ChipKind.FEELS_LIKE);
                CoroutineScope coroutineScope = this.scope;
                TooltipStateJob tooltipStateJob = new TooltipStateJob(this.tooltipState, (Continuation) null, 0);
                // The empty context adds nothing to the scope's own context, and the default start
                // schedules the job right away. A failure inside the job surfaces through the
                // scope, not through this invoke.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, tooltipStateJob);
                break;
            }
            default: {
                this.analytics.logTooltipShown(ChipKind.WEATHER_INFO);
                CoroutineScope coroutineScope = this.scope;
                TooltipStateJob tooltipStateJob = new TooltipStateJob(this.tooltipState, (Continuation) null, 2);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, tooltipStateJob);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
