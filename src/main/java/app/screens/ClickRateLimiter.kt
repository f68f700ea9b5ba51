package app.screens

internal class ClickRateLimiter(
    private val onTriggered: () -> Unit,
) {
    /**
     * Both fields start at zero for each new limiter.
     */
    private var count = 0
    private var lastTriggerTime = 0L
}
