package app.ui.main

import androidx.annotation.StringRes

/** One-off events of the main screen. */
sealed interface MainUiEvent {
    /** Two events are equal exactly when their message resource ids match. */
    data class ShowSnackbar(@StringRes val messageRes: Int) : MainUiEvent
}
