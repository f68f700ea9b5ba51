/*
 * Shows the given tooltip, suspending until its show call returns.
 */
package app.ui.main

import androidx.compose.material3.TooltipState

internal class TooltipStateJob(private val mode: Int, private val tooltipState: TooltipState) {
    suspend operator fun invoke() {
        tooltipState.show()
    }

}
