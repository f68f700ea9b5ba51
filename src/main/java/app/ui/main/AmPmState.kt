package app.ui.main

/** Clock format from the time_format preference: "system", "12h" or "24h". */
enum class AmPmState { SYSTEM, H12, H24 }
