/*
 * Test helpers for Robolectric's paused main looper: a sleep-then-idle step, a polling wait built
 * on that step, and a collector that keeps a state flow started.
 */
package com.alvenix.helio.ui.settings

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** Lets other threads finish a step, then runs what they posted to the (paused) main looper. */
fun idleMain() {
    Thread.sleep(50)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Idles the main looper until [condition] holds, failing after about ten seconds. */
fun awaitUntil(condition: () -> Boolean) {
    repeat(200) {
        idleMain()
        if (condition()) return
    }
    // Reached after 200 rounds of about 50 ms each without the condition holding.
    throw AssertionError("condition not met in time")
}

/** Keeps a WhileSubscribed state flow running, as a screen collecting it would. */
fun Flow<*>.subscribe(): Job = CoroutineScope(Dispatchers.Unconfined).launch { collect {} }
