/*
 * Shows a place-search screen: a top bar with back navigation, a search field, and a status area
 * that holds a spinner, a hint, a "no results" message or the list of matching places.
 * LocationSearchScreen reads results, busy state and the stored manual location from the view
 * model, and passes plain values and callbacks to LocationSearchContent. LocationSearchContent
 * owns the typed text and starts a search whenever it changes. A tapped row is handed to the view
 * model before the caller's navigation callback runs, and leaving the screen always reports a
 * cancel.
 */
package app.settings.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvenix.helio.R
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvenix.helio.data.location.geocoding.GeocodingResult
import com.alvenix.helio.ui.settings.location.LocationSearchViewModel
import java.util.Locale

@Composable
fun LocationSearchScreen(onBack: () -> Unit, onLocationSelected: () -> Unit, model: LocationSearchViewModel = hiltViewModel()) {
    // Each flow is collected as Compose state, so any new value from the view model recomposes the
    // screen.
    val searchResults by model.searchResults.collectAsState()
    val isSearching by model.isSearching.collectAsState()
    val manualLocation by model.manualLocation.collectAsState()

    // System back goes to the same onBack as the top bar arrow.
    BackHandler(onBack = onBack)

    // Leaving without a pick falls back to AUTO when MANUAL has no stored place.
    DisposableEffect(Unit) { onDispose { model.onCancelled() } }

    // The dark color scheme is forced here and does not follow the system theme.
    MaterialTheme(colorScheme = darkColorScheme()) {
        // The field starts from the stored city name, or empty when no manual place exists.
        // onDispose still fires after a pick, so onCancelled runs after onLocationSelected as the
        // screen leaves.
        LocationSearchContent(
            query = manualLocation?.cityName ?: "",
            results = searchResults,
            isSearching = isSearching,
            onSearch = { model.searchPlaces(it, Locale.getDefault().language) },
            onSelect = {
                model.onLocationSelected(it)
                onLocationSelected()
            },
            onBack = onBack,
        )
    }
}

@Composable
fun LocationSearchContent(
    query: String,
    results: List<GeocodingResult>,
    isSearching: Boolean,
    onSearch: (String) -> Unit,
    onSelect: (GeocodingResult) -> Unit,
    onBack: () -> Unit,
) {
    // Not keyed on query, so the text is seeded only on first composition, and later changes to
    // the stored location do not overwrite what the user typed.
    var text by remember { mutableStateOf(query) }

    // Runs once on entry with the seeded text, including an empty one, and again after every edit;
    // nothing here waits between keystrokes, so each change sends its own search with the device
    // language.
    LaunchedEffect(text) { onSearch(text) }

    Scaffold(
        topBar = { SearchTopBar(onBack) },
    ) { p ->
        SearchResultsList(results, isSearching, text, { text = it }, onSelect, Modifier.fillMaxSize().padding(p))
    }
}

/**
 * One tappable row per place: a pin icon, the name, and the coordinates to four decimals.
 */
@Composable
fun LocationResultItem(result: GeocodingResult, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.LocationOn,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.size(12.dp))
        Column {
            Text(result.name, style = MaterialTheme.typography.bodyLarge)
            // String.format uses the default locale, so 48.85661, 2.35222 shows as "48.8566,
            // 2.3522", and in some locales with a decimal comma instead.
            Text(
                "%.4f, %.4f".format(result.latitude, result.longitude),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * TopAppBar is marked experimental in Material 3, so it needs the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.settings_section_location)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.settings_back))
            }
        },
    )
}

/**
 * The search field over the results: a spinner while searching, the hint below two characters,
 * "no results" for a longer query without matches, else one row per place.
 */
@Composable
fun SearchResultsList(
    results: List<GeocodingResult>,
    isSearching: Boolean,
    text: String,
    onTextChange: (String) -> Unit,
    onSelect: (GeocodingResult) -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(16.dp))
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.settings_location_search_placeholder)) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            singleLine = true,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The order sets priority: an active search always shows the spinner. A one-character
        // query such as "P" shows the search hint again even if old results exist. "Par" with an
        // empty list shows "no results", and only a query of two or more characters with matches
        // falls through to null.
        val message = when {
            isSearching -> null
            text.length < 2 -> R.string.settings_location_search_placeholder
            results.isEmpty() -> R.string.settings_location_no_results
            else -> null
        }
        // The spinner and messages are centered in the remaining space, while the list starts at
        // the top-left.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = if (isSearching || message != null) Alignment.Center else Alignment.TopStart,
        ) {
            when {
                isSearching -> Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                    CircularProgressIndicator(modifier = Modifier.size(48.dp))
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(stringResource(R.string.settings_location_searching), style = MaterialTheme.typography.bodyMedium)
                }
                message != null -> Text(
                    text = stringResource(message),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Each row's click closes over its own result, so the tapped place goes to
                    // onSelect.
                    items(results) { result -> LocationResultItem(result) { onSelect(result) } }
                }
            }
        }
    }
}
