/*
 * Builds a lambda that maps a numeric id to a NavHostController call. Each navigate branch targets
 * a route that appNavDestinations registers inside settings_graph.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * The click action of one id: indices 1–8, 10, 12, 17 and 18 open a route, indices 0, 9, 11,
 * 13–16 and 19–25 go back. It runs when invoked, not when it is built.
 */
fun NavigationAction(
    navigator: NavHostController,
    index: Int
): () -> Unit = {
    when (index) {
        // The Boolean result of popBackStack is discarded.
        0 -> { navigator.popBackStack() }
        // navigate with no options pushes a new entry, so repeated clicks can stack the same route
        // more than once.
        1 -> navigator.navigate("settings/appearance")
        2 -> navigator.navigate("settings/widgets")
        3 -> navigator.navigate("settings/location-time")
        4 -> navigator.navigate("settings/weather")
        5 -> navigator.navigate("settings/alerts")
        6 -> navigator.navigate("settings/screen-care")
        7 -> navigator.navigate("settings/behavior")
        8 -> navigator.navigate("settings/about")
        9 -> { navigator.popBackStack() }
        10 -> navigator.navigate("settings/location-time/search")
        11 -> { navigator.popBackStack() }
        12 -> navigator.navigate("settings/appearance/wallpapers")
        13 -> { navigator.popBackStack() }
        14 -> { navigator.popBackStack() }
        15 -> { navigator.popBackStack() }
        16 -> { navigator.popBackStack() }
        17 -> navigator.navigate("settings/about/credits")
        18 -> navigator.navigate("settings/about/diagnostics")
        19 -> { navigator.popBackStack() }
        20 -> { navigator.popBackStack() }
        21 -> { navigator.popBackStack() }
        22 -> { navigator.popBackStack() }
        23 -> { navigator.popBackStack() }
        24 -> { navigator.popBackStack() }
        // Ids below 0 or above 25 match no branch, and the when has no else, so those clicks do
        // nothing.
        25 -> { navigator.popBackStack() }
    }
}
