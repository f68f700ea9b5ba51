package app.moon.phase

import java.time.LocalDateTime

/** Moonrise and moonset in local time; null on a day without one. */
data class MoonRiseSet(val rise: LocalDateTime?, val set: LocalDateTime?)
