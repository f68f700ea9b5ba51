package app.update.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.alvenix.helio.R

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/**
 * When [visible], shows an indefinite snackbar with a dismiss action. The action runs [onAction];
 * dismissing runs [onDismiss].
 */
public suspend fun UpdateSnackbarEffect(
    visible: Boolean,
    snackbarHostState: SnackbarHostState,
    message: String,
    actionLabel: String,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    // When visible, this suspends until the user acts or dismisses, since Indefinite never times
    // out.
    if (!visible) return
    val result =
        snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            withDismissAction = true,
            duration = SnackbarDuration.Indefinite,
        )
    // The dismiss icon yields Dismissed, so it runs onDismiss.
    when (result) {
        SnackbarResult.ActionPerformed -> onAction()
        SnackbarResult.Dismissed -> onDismiss()
    }
}

/** The "update downloaded" snackbar: shown while [visible]; its action installs, a swipe dismisses. */
@Composable
fun UpdateSnackbar(visible: Boolean, snackbarHostState: SnackbarHostState, onInstall: () -> Unit, onSwipeDismiss: () -> Unit) {
    val message = stringResource(R.string.update_snackbar_message)
    val actionLabel = stringResource(R.string.update_snackbar_action)
    LaunchedEffect(visible) {
        UpdateSnackbarEffect(visible, snackbarHostState, message, actionLabel, onInstall, onSwipeDismiss)
    }
}
