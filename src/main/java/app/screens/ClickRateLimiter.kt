package app.screens

internal class ClickRateLimiter(
    val action: () -> Unit,
) {
    /**
     * Both fields start at zero for each new limiter.
     */
    var count = 0
    var lastClickMillis = 0L

    /**
     * Counts taps that follow each other within a second; the tenth runs [action] and starts the
     * count again.
     */
    fun onClick() {
        val now = System.currentTimeMillis()
        count = if (count == 0 || now - lastClickMillis > 1000) 1 else count + 1
        lastClickMillis = now
        if (count >= 10) {
            count = 0
            action()
        }
    }
}
