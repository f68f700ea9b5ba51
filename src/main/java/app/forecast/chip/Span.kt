package app.forecast.chip

/** Length of a single precipitation episode: under 6 h, 6–12 h, 12 h or more. */
enum class Span { SHORT, DURING_DAY, ALL_DAY }
