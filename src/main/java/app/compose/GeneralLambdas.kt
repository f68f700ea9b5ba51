package app.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import backdrop.BackgroundCatalog
import com.alvenix.helio.domain.models.PhotoCredit

/**
 * Single-argument lambda bodies, selected by [caseIndex].
 */
@Suppress("UNCHECKED_CAST")
class GeneralLambdas(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { (p1 as SemanticsPropertyReceiver).role = Role.Button; Unit }
        1 -> { (p1 as SemanticsPropertyReceiver).role = Role.Button; Unit }
        2 -> { (p1 as SemanticsPropertyReceiver).role = Role.Button; Unit }
        3 -> { (p1 as SemanticsPropertyReceiver).role = Role.Switch; Unit }
        // Inverts a fraction, so 0.25 becomes 0.75; case 6 does the same and case 5 passes the
        // value through.
        4 -> 1f - (p1 as Float)
        5 -> p1 as Float
        6 -> 1f - (p1 as Float)
        7 -> {
            (p1 as LazyListScope).apply {
                item { CreditsElement("Apache 2.0", "https://spdx.org/licenses/", "Apache Software Foundation") }
                item { CreditsElement("GPL 3", "https://spdx.org/licenses/", "GNU project") }
                item { CreditsElement("MIT", "https://spdx.org/licenses/", "Massachusetts Institute of Technology") }
                item { CreditsSectionHeader() }
                val photoAttributions = BackgroundCatalog.sortedBackgrounds
                // One card per entry, in the order of sortedBackgrounds.
                items(photoAttributions) { attribution ->
                    PhotoAttributionCards(photoAttribution = attribution as Pair<String, PhotoCredit>)
                }
            }
            Unit
        }
        // Only the first character changes, so "wind" becomes "Wind"; an empty string stays empty.
        8 -> (p1 as String).replaceFirstChar { it.uppercase() }
        9 -> { p1 as Boolean; Unit }
        10 -> p1 == null
        // Unwraps one ContextWrapper level; any other Context gives null.
        11 -> { (p1 as Context).let { if (it is ContextWrapper) it.baseContext else null } }
        12 -> { (p1 as Context).let { if (it is ContextWrapper) it.baseContext else null } }
        24 -> { (p1 as () -> Any?).invoke(); Unit }
        else -> Unit
    }
}
