package screencare.autodim

import app.update.DownloadedState
import app.update.UpdateAvailability
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.ScreenCarePrefs
import com.alvenix.helio.service.appupdate.AppUpdateForegroundScheduler
import java.time.Duration
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlinx.coroutines.delay

class AutoDimScheduleLambda(
    private val availability: UpdateAvailability,
    private val scheduler: AppUpdateForegroundScheduler,
    private val prefs: ScreenCarePrefs,
){

    suspend fun invokeSuspend() {
        val r = scheduler
        val ti = r.analytics
        val time = r.timeProvider
        // Nothing is scheduled unless an update has been downloaded.
        if (availability is DownloadedState) {
            val now = ZonedDateTime.ofInstant(time.instant(), time.zoneId())
            val computedAt: Any = if (!prefs.autoDimEnabled) {
                AutoDimNone
            } else {
                when (prefs.autoDimMode) {
                    AutoDimMode.SCHEDULE -> {
                        // Midpoint of the window; an end before the start wraps past midnight.
                        val s = prefs.autoDimStartTime
                        val e = prefs.autoDimEndTime
                        val sSec = s.toSecondOfDay()
                        val eSec = e.toSecondOfDay()
                        // Example: 22:00 to 06:00 gives 79200 and 21600. The end becomes 108000,
                        // and (79200 + 108000) / 2 % 86400 = 7200, which is 02:00.
                        val eAdj = if (eSec < sSec) eSec + 86400 else eSec
                        val midSec = (sSec + eAdj) / 2 % 86400
                        AutoDimTime(combineWithDate(LocalTime.ofSecondOfDay(midSec.toLong()), now))
                    }
                    AutoDimMode.SENSOR -> {
                        // Fixed 04:00; combineWithDate gives the next one, today's or tomorrow's.
                        val tomorrow4am = LocalTime.of(4, 0)
                        AutoDimTime(combineWithDate(tomorrow4am, now))
                    }
                }
            }
            // With auto-dim off, an immediate apply with zero delay is recorded and nothing waits.
            if (computedAt == AutoDimNone) {
                ti.trackApplyScheduled("snackbar_now", 0L)
                return
            }
            if (computedAt !is AutoDimTime) throw NoWhenBranchMatchedException()
            val dur = Duration.between(now, computedAt.time).toMillis()
            // combineWithDate never gives a past target; the clamp keeps the tracked seconds
            // non-negative all the same.
            val delayMs = if (dur < 0) 0L else dur
            val schedKey = if (prefs.autoDimMode == AutoDimMode.SENSOR) "sensor_4am" else "schedule_midpoint"
            // Tracked in whole seconds, truncated.
            ti.trackApplyScheduled(schedKey, delayMs / 1000)
            delay(delayMs)
            // Runs only after the wait; cancelling during delay skips it.
            r.appUpdateRepository.completeUpdate()
        }
    }
}

/** The next [time] at or after [now]: on now's date, or on the day after once it has passed. */
private fun combineWithDate(time: LocalTime, now: ZonedDateTime): ZonedDateTime {
    val sameDay = now.with(time)
    return if (sameDay.isBefore(now)) sameDay.plusDays(1) else sameDay
}
