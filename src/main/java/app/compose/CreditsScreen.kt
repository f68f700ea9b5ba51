/*
 * Shows a scrolling credits list: three fixed licence rows, a photos header, then one tappable
 * card per built-in background photo taken from BackgroundCatalog.sortedBackgrounds. Both kinds of
 * entry open their link through the URI handler read from composition.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import backdrop.BackgroundCatalog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.PhotoCredit

/** The licences the app's parts come under, then a credit per built-in photo (GeneralLambdas case 7 is its compiled copy). */
@Suppress("UNCHECKED_CAST")
@Composable
fun CreditsScreen(onBack: () -> Unit) {
    // Like the settings screens, the credits use the dark color scheme whatever the system
    // setting.
    MaterialTheme(colorScheme = darkColorScheme()) {
        Scaffold(topBar = { SettingsTopBar(stringResource(R.string.credits_title), onBack) }) { padding ->
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The three licence rows share one link and differ only in their name and holder
                // text.
                item { CreditsElement("Apache 2.0", "https://spdx.org/licenses/", "Apache Software Foundation") }
                item { CreditsElement("GPL 3", "https://spdx.org/licenses/", "GNU project") }
                item { CreditsElement("MIT", "https://spdx.org/licenses/", "Massachusetts Institute of Technology") }
                item { CreditsSectionHeader() }
                // The catalog list is cast to pairs of photo name and PhotoCredit, the shape that
                // PhotoAttributionCards destructures.
                val photoAttributions = BackgroundCatalog.sortedBackgrounds as List<Pair<String, PhotoCredit>>
                // One card per entry, in the order of sortedBackgrounds.
                items(photoAttributions) { attribution ->
                    PhotoAttributionCards(photoAttribution = attribution)
                }
            }
        }
    }
}

/** One licence: its name and holder; a tap opens [url]. */
@Composable
fun CreditsElement(name: String, url: String, author: String) {
    // The handler is read from composition here, and the click lambda only calls openUri on it.
    val uriHandler = LocalUriHandler.current
    // clickable comes before padding, so the padded area is part of the tap target.
    Column(Modifier.fillMaxWidth().clickable { uriHandler.openUri(url) }.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(name, style = MaterialTheme.typography.bodyLarge)
        Text(author, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Uses the same spacing and label style as SectionHeader on the alerts screen, but always at full
 * strength.
 */
@Composable
fun CreditsSectionHeader() {
    Text(
        text = stringResource(R.string.credits_section_photos),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** A built-in photo's name and photographer; a tap opens the photo's page. */
@Composable
fun PhotoAttributionCards(photoAttribution: Pair<String, PhotoCredit>) {
    val uriHandler = LocalUriHandler.current
    val (name, credit) = photoAttribution
    // Here padding comes before clickable, so the 4dp outer margin around the card does not take
    // taps.
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable { uriHandler.openUri(credit.url) }) {
        Column(Modifier.padding(12.dp)) {
            // The photographer is the first line and the photo name the second, the reverse of the
            // pair's order.
            Text(credit.author, style = MaterialTheme.typography.bodyLarge)
            Text(name, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}
