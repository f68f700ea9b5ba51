/*
 * Draws the wallpaper picking screen and its tiles. The screen collects the selected and custom
 * wallpaper maps and the screen-care prefs from the view model. It picks which slots to list and
 * hands everything to wallpaperSelectionContent inside a dark-themed scaffold. Each slot then gets
 * a header naming its weather, season and time of day. It also gets a section whose tiles toggle
 * ids in the slot's selection set, delete custom images or open the document picker. A slot key
 * kept in saveable state links the "+" tap to the picked document, and a collector started once
 * feeds the snackbar host.
 */
package app.settings.compose

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.SettingsTopBar
import app.ui.effects.EffectCollector
import background.BuiltinWallpapers
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.Season
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.domain.models.WeatherCondition
import com.alvenix.helio.ui.settings.SettingsViewModel

/**
 * The wallpapers of every slot: tapping a tile adds it to or takes it out of the slot's rotation,
 * "+" imports a picture into the slot, a custom picture's delete button removes it with an undo
 * snackbar. With the black night background on, only the day slots are listed.
 */
@Composable
fun wallpaperSelectionScreen(onBack: () -> Unit, viewModel: SettingsViewModel) {
    val context = LocalContext.current
    // selected and customs stay as State objects and are not read here. Their changes therefore
    // recompose inside the list rather than the whole screen.
    val selected = viewModel.selectedWallpapers.collectAsStateWithLifecycle()
    val customs = viewModel.customWallpapers.collectAsStateWithLifecycle()
    // This state is read by delegation, so toggling the black night background recomposes the
    // screen and recomputes the slot list.
    val screenCarePrefs by viewModel.screenCarePrefs.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // filter keeps the order of WallpaperSlot.all and drops every slot whose isDay is false. Night
    // slots then get no header, no row and no picker entry.
    val slots = if (screenCarePrefs.blackNightBackground) WallpaperSlot.all.filter { it.isDay } else WallpaperSlot.all
    // The slot waiting for the picked picture survives the trip to the document picker.
    val pendingKey = rememberSaveable { mutableStateOf<String?>(null) }
    // OpenDocument takes an array of MIME types at launch, which matches the Array<String>
    // launcher that wallpaperSelectionContent expects. Its result callback is remembered on the
    // view model and pendingKey, so the launcher keeps one callback across recompositions.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
        remember(viewModel, pendingKey) { SettingsCallback(viewModel, pendingKey, 1) },
    )
    // Because the effect is keyed on Unit, the collector starts once when the screen enters
    // composition and is cancelled when it leaves. It does not restart when the view model or the
    // context changes.
    LaunchedEffect(Unit) { EffectCollector(8, viewModel, snackbarHostState, context).run(this) }
    // The system back gesture goes to the same onBack that the top bar receives.
    BackHandler(onBack = onBack)

    // The screen is always dark, whatever the system theme is.
    MaterialTheme(colorScheme = darkColorScheme()) {
        Scaffold(
            topBar = { SettingsTopBar(stringResource(R.string.settings_section_wallpapers), onBack) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = wallpaperSelectionContent(slots, selected, customs, viewModel, pendingKey, launcher),
        )
    }
}

/** "Clear · Summer · Day". */
@Composable
fun WallpaperSlotHeader(slot: WallpaperSlot) {
    // Any weather state other than the six listed gets the unknown label, so every slot still gets
    // a header.
    val weather = when (slot.weatherState) {
        WeatherCondition.CLEAR -> R.string.weather_clear
        WeatherCondition.CLOUDY -> R.string.weather_cloudy
        WeatherCondition.FOG -> R.string.weather_fog
        WeatherCondition.RAIN -> R.string.weather_rain
        WeatherCondition.SNOW -> R.string.weather_snow
        WeatherCondition.THUNDERSTORM -> R.string.weather_thunderstorm
        else -> R.string.weather_unknown
    }
    // Only WINTER has its own label; any other season reads as summer.
    val season = if (slot.season == Season.WINTER) R.string.season_winter else R.string.season_summer
    val time = if (slot.isDay) R.string.daytime_day else R.string.daytime_night
    Text(
        text = listOf(stringResource(weather), stringResource(season), stringResource(time)).joinToString(" · "),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * One slot's tiles in a row: its built-in pictures, its custom ones (selected or not), then "+".
 * [onSelectionChanged] gets the slot's new set of ids, [onDeleteCustom] the custom image.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun WallpaperSlotSection(
    slot: WallpaperSlot,
    selection: List<WallpaperImage>,
    customs: List<WallpaperImage.Custom>,
    onSelectionChanged: (Any) -> Unit,
    onAddCustom: () -> Unit,
    onDeleteCustom: (Any) -> Unit,
) {
    val context = LocalContext.current
    // The list is remembered per slot, so BuiltinWallpapers.forSlot runs once per slot and not on
    // every recomposition. Each (name, id) pair becomes a Builtin with the id passed first.
    val builtins = remember(slot) { BuiltinWallpapers.forSlot(context, slot).map { (name, id) -> WallpaperImage.Builtin(id, name) } }
    // Selection is compared by id alone, and duplicate ids in the selection collapse into one.
    val ids = selection.map { it.id }.toSet()
    // A toggle flips one id and sends the whole new set. For example, with ids {a, b}, tapping b
    // sends {a} and tapping c sends {a, b, c}.
    val toggle = { id: String -> onSelectionChanged(if (id in ids) ids - id else ids + id) }
    val addLabel = stringResource(R.string.wallpaper_add_custom)
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The key mapper is cast to (Int) -> Any, the key type that items expects. Keys must stay
        // unique across the built-in tiles, the custom tiles and the plus tile of this row.
        items(builtins.size, key = WallpaperPrefsKeyMapper(slot, builtins, 0) as (Int) -> Any) { index ->
            val image = builtins[index]
            builtinWallpaperCard(image, image.id in ids) { toggle(image.id) }
        }
        items(customs.size, key = WallpaperPrefsKeyMapper(slot, customs, 1) as (Int) -> Any) { index ->
            val image = customs[index]
            // Deleting passes the Custom image itself, not its id, to onDeleteCustom.
            customWallpaperCard(image, image.id in ids, { toggle(image.id) }, { onDeleteCustom(image) })
        }
        // The plus tile always comes last, after every built-in and custom tile. Its key is the
        // slot's prefsKey with "_plus" appended.
        item(key = slot.prefsKey + "_plus") { addCustomTile(addLabel, onAddCustom) }
    }
}

@Composable
private fun WallpaperTile(selected: Boolean, onClick: () -> Unit, content: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit) {
    // Every tile is 96 by 128 dp. A selected tile gets a 2 dp border in the primary colour, and an
    // unselected tile gets none.
    Card(
        modifier = Modifier.size(width = 96.dp, height = 128.dp).clickable(onClick = onClick),
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        Box(Modifier.fillMaxSize(), content = content)
    }
}

@Composable
fun builtinWallpaperCard(image: WallpaperImage.Builtin, selected: Boolean, onClick: () -> Unit) {
    WallpaperTile(selected, onClick) { BuiltinWallpaperCardContent(image, selected) }
}

@Composable
fun customWallpaperCard(image: WallpaperImage.Custom, selected: Boolean, onClick: () -> Unit, onDelete: () -> Unit) {
    WallpaperTile(selected, onClick, customWallpaperTileContent(image, selected, onDelete))
}

@Composable
fun addCustomTile(label: String, onClick: () -> Unit) {
    // The add tile is never drawn as selected. Its icon has no content description, so the label
    // text is what accessibility services read.
    WallpaperTile(false, onClick) {
        Column(
            modifier = Modifier.align(Alignment.Center).padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(Icons.Filled.Add, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Text(label, style = MaterialTheme.typography.labelMedium, textAlign = TextAlign.Center)
        }
    }
}
