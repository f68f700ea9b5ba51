package com.alvenix.helio.domain.models

import java.time.LocalDateTime

/**
 * Forecast orario, con l'istante dell'ultimo aggiornamento in `updatedAt`.
 */
data class WeatherForecast(
    val items: List<HourlyForecastItem>,
    val updatedAt: LocalDateTime,
)
