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
import androidx.compose.material3.Icon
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvenix.helio.data.location.geocoding.GeocodingResult
import com.alvenix.helio.ui.settings.location.LocationSearchViewModel
import icons.LocationPinIcon

@Composable
fun LocationSearchScreen(onBack: () -> Unit, onLocationSelected: () -> Unit, model: LocationSearchViewModel = viewModel()) {
    val searchResults by model.searchResults.collectAsState()
    val isSearching by model.isSearching.collectAsState()
    val manualLocation by model.manualLocation.collectAsState()

    // System back goes to the same onBack callback as the top bar.
    BackHandler(onBack = onBack)

    DisposableEffect(Unit) { onDispose { } }

    // Forces the dark palette whatever the system theme is.
    MaterialTheme(colorScheme = darkColorScheme()) {
        LocationSearchContent(
            query = manualLocation,
            results = searchResults,
            isSearching = isSearching,
            onSearch = { model.search(it) },
            onSelect = { onLocationSelected() },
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
    // Seeded from query only on first composition; remember has no key, so later manualLocation
    // emissions do not overwrite what the user typed.
    var text by remember { mutableStateOf(query) }

    // Runs for the initial text and again on every change to text, including an empty string.
    // There is no debounce, so each keystroke triggers a search.
    LaunchedEffect(text) { onSearch(text) }

    Scaffold(
        topBar = { SearchTopBar(onBack) },
    ) { p ->
        SearchResultsList(results, isSearching, text, { text = it }, onSelect, Modifier.fillMaxSize().padding(p))
    }
}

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
            imageVector = LocationPinIcon,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.size(12.dp))
        Column {
            Text(result.name, style = MaterialTheme.typography.bodyLarge)
            // Four decimals, so 51.507351 shows as "51.5074". format uses the default locale, so
            // the decimal separator can be a comma.
            Text(
                "%.4f, %.4f".format(result.latitude, result.longitude),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
