package app.ui.main

import java.time.LocalDate

/**
 * Immutable snapshot of the currently-selected calendar date.
 */
data class DateUiState(val date: LocalDate)
