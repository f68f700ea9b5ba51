/*
 * Shows a prompt as a centered column: a title, a centered description, then a row with an
 * outlined dismiss button and a filled confirm button. Both buttons feed the one shared callback
 * through a BootPromptClickAction, tagged 1 for the outlined button and 2 for the filled one. The
 * three-argument invoke overload passes a Throwable to the same callback. The callback can
 * therefore receive a button action's value or an error.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvenix.helio.R
import kotlin.coroutines.CoroutineContext

/**
 * The callback takes Any? because it is shared by both button actions and the error overload, and
 * one of those passes a Throwable.
 */
internal class BootPromptLambda(
    val callback: (Any?) -> Unit,
    val kind: Int
) {
    // Content of the boot prompt bottom sheet.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The 12.dp spacing is added between every child, the Spacers included. The gap from the
        // description to the buttons is 12 + 8 + 12 = 32.dp, and the space below the row is 12 +
        // 16 = 28.dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.boot_prompt_title),
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = stringResource(R.string.boot_prompt_description),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // Keying remember on callback keeps the same action instance across
                // recompositions. A new one is built only when a different callback is passed in.
                val onDismiss = remember(callback) { BootPromptClickAction(callback, 1) }
                OutlinedButton(onClick = onDismiss, content = BootPromptButtonContent.dismiss)
                // Keyed like the dismiss action, but tagged 2 so the callback can tell the confirm
                // click apart from the dismiss click.
                val onConfirm = remember(callback) { BootPromptClickAction(callback, 2) }
                Button(onClick = onConfirm, content = BootPromptButtonContent.confirm)
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    // Forwards the cancellation cause to the callback.
    operator fun invoke(error: Throwable, value: Any?, context: CoroutineContext) {
        callback(error)
    }
}
