/*
 * Data class pairing coordinates with a date, equal only when both fields match.
 */
package app.ui.main

import com.alvenix.helio.domain.models.Coordinates
import java.time.LocalDate

data class TrajectoryCacheKey(val coords: Coordinates, val date: LocalDate)
