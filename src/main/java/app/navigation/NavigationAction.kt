package app.navigation

import r1.p_2
import r1.s_2
import r1.t_2

/**
 * Indices 1–8, 10, 12, 17 and 18 open a route. Indices 0, 9, 11, 13–16 and 19–25 call
 * navigator.b(). Index 26 refreshes the callback state. Any other index returns t_2() instead of
 * Unit.
 */
fun NavigationAction(
    navigator: s_2,
    index: Int
): Any {
    when (index) {
        0 -> { navigator.b() }
        1 -> s_2.a(navigator, "settings/appearance")
        2 -> s_2.a(navigator, "settings/widgets")
        3 -> s_2.a(navigator, "settings/location-time")
        4 -> s_2.a(navigator, "settings/weather")
        5 -> s_2.a(navigator, "settings/alerts")
        6 -> s_2.a(navigator, "settings/screen-care")
        7 -> s_2.a(navigator, "settings/behavior")
        8 -> s_2.a(navigator, "settings/about")
        9 -> { navigator.b() }
        10 -> s_2.a(navigator, "settings/location-time/search")
        11 -> { navigator.b() }
        12 -> s_2.a(navigator, "settings/appearance/wallpapers")
        13 -> { navigator.b() }
        14 -> { navigator.b() }
        15 -> { navigator.b() }
        16 -> { navigator.b() }
        17 -> s_2.a(navigator, "settings/about/credits")
        18 -> s_2.a(navigator, "settings/about/diagnostics")
        19 -> { navigator.b() }
        20 -> { navigator.b() }
        21 -> { navigator.b() }
        22 -> { navigator.b() }
        23 -> { navigator.b() }
        24 -> { navigator.b() }
        25 -> { navigator.b() }
        26 -> {
            val callback = navigator.f
            // Enabled only when more than one non-graph destination is on the back stack.
            callback.a = navigator.g && navigator.b.f.count { it.c !is p_2 } > 1
            // Run only when a listener is set, after the flag has been updated.
            val onEnabledChanged = callback.c
            if (onEnabledChanged != null) {
                (onEnabledChanged as () -> Unit).invoke()
            }
        }
        else -> return t_2()
    }
    return Unit
}
