/*
 * Wraps a single LocalTime value in an immutable data class.
 */
package app.ui.main

import java.time.LocalTime

data class TimeUiState(val time: LocalTime)
