package app.update.ui

/** How the settings gear's update badge shows: none, a small dot, or the urgent dot. */
enum class ListMode { None, AvailableSubtle, DownloadedReady, HardCapUrgent }
