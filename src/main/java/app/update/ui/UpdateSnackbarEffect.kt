package app.update.ui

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
