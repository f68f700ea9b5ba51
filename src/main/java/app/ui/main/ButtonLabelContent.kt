/*
 * Supplies a button's row content as a three-argument callback that shows the stored text in a
 * Material Text; the RowScope, Composer and Int arguments go unread.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.lambda.Callback3

class ButtonLabelContent(
    private val text: String,
    private val kind: Int
) : Callback3<RowScope, Composer, Int> {
    @Composable
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Kind 0 and every other kind show the same text.
        when (kind) {
            0 -> Text(text)
            else -> Text(text)
        }
    }
}
