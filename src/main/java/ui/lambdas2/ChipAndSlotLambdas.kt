/*
 * Bundles three-argument lambdas in one Callback3, where caseIndex chooses the body and label and
 * payload are captured at construction. Each case reinterprets label and payload as a different
 * type, and any mismatch fails at the cast.
 */
package ui.lambdas2

import android.text.Spannable
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import app.helio.util.HashCombiner
import app.settings.compose.addCustomTile
import app.ui.alert.AlertTransitionLambda
import app.ui.lambda.Callback0
import app.ui.lambda.Callback3
import com.alvenix.helio.R

/**
 * Multi-case dispatcher (Callback3).
 *
 *   case 0 → applies a span style to a range of the spannable
 *   case 1 → HumidityChip label composable
 *   else   → wallpaper slot row item composable
 */
class ChipAndSlotLambdas(
    val label: CharSequence,
    val payload: Any?,
    val caseIndex: Int,
) : Callback3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseIndex) {
        // Passes the captured spannable and payload along with the span style and the two nullable
        // Int arguments.
        0 -> SpannableExtensions_androidKt.a(
            label as Spannable,
            payload as AlertTransitionLambda,
            p1 as SpanStyle,
            p2 as Int?,
            p3 as Int?,
        )
        1 -> {
            // Joins the localized humidity label and the value with a non-breaking space, so the
            // two never wrap onto separate lines.
            BasicText(
                style = payload as TextStyle,
                text = HashCombiner.concat(stringResource(id = R.string.chip_humidity_label), "\u00a0", label as String),
            )
        }
        else -> addCustomTile(key = label as String, onClickText = payload as Callback0)
    }
}
