package app.screens

import android.content.Context

/** What the diagnostics share actions need: the (application) context that starts the chooser. */
class ActionCallbacks(val context: Context)
