/*
 * Builds the content of three Compose screens in one composable function object, and kind picks
 * which one is drawn: a wind readout row, a location search panel, or a settings list with two
 * switches. The three untyped constructor arguments are cast inside invoke to the types that the
 * chosen kind expects. flag means something different in each case: it shows a direction arrow,
 * shows a progress spinner, or swaps the strings of the first switch. The single invoke parameter
 * is cast to PaddingValues and used as outer padding by the search and settings content, while
 * kind 0 ignores it.
 */
package app.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.SettingSwitchItem
import app.theme.LocalColors
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsViewModel
import icons.WindIconHolder

// kind selects the content drawn: 0 is the wind chip, 1 the location search, anything else the behavior settings.
private class ContentLambda(
    private val flag: Boolean,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val kind: Int,
) : @Composable (Any?) -> Unit {
    /**
     * Each branch casts arg0, arg1 and arg2 before drawing anything, so a caller that passes the
     * wrong classes for its kind fails at once with ClassCastException. For every kind except 0,
     * p1 must also be a PaddingValues.
     */
    @Composable
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            // rotation is read in degrees and offset by a half turn before it is applied, so
            // rotation 90 draws the arrow at 270.
            val rotation = arg0 as Int
            val speed = arg1 as String
            val style = arg2 as TextStyle
            Icon(
                painterResource(R.drawable.wind_mono),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = LocalColors.current.tint,
            )
            // The wind icon and the speed text are always drawn, and only the rotated arrow
            // between them depends on flag.
            if (flag) {
                Icon(
                    WindIconHolder.icon(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .rotate(rotation.toFloat() + 180f),
                    tint = LocalColors.current.tint,
                )
            }
            // softWrap false with maxLines 1 keeps the speed on one line, and an ellipsis replaces
            // whatever does not fit.
            BasicText(
                text = speed,
                style = style,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
        1 -> {
            // Suggestions are only typed as List<*>, so each one is shown through toString and
            // passed back to onSelect unchanged.
            val suggestions = arg0 as List<*>
            val query = arg1 as MutableState<String>
            val onSelect = arg2 as (Any?) -> Unit
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(p1 as PaddingValues)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // Every edit is written straight into the caller's query state, so the caller sees
                // the typed text and this content recomposes with the new length.
                OutlinedTextField(
                    value = query.value,
                    onValueChange = remember { { value: String -> query.value = value } },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.settings_location_search_placeholder)) },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    singleLine = true,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The alignment test repeats the conditions of the when below in the same order.
                // Only the result list is aligned to the top start, and the three message states
                // are centered, so the two checks must be changed together.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = when {
                        flag -> Alignment.Center
                        query.value.length < 2 -> Alignment.Center
                        suggestions.isEmpty() -> Alignment.Center
                        else -> Alignment.TopStart
                    },
                ) {
                    // The order of checks decides which state shows. flag wins over everything, so
                    // the spinner appears even for an empty query. A query shorter than 2
                    // characters shows the placeholder even when suggestions are present: "P" with
                    // five suggestions still shows the hint, while "Pa" with none shows the
                    // no-results text.
                    when {
                        flag -> {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                CircularProgressIndicator(modifier = Modifier.size(48.dp))
                                Spacer(modifier = Modifier.height(8.dp))
                                Text(
                                    text = stringResource(R.string.settings_location_searching),
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                        query.value.length < 2 -> {
                            Text(
                                text = stringResource(R.string.settings_location_search_placeholder),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        suggestions.isEmpty() -> {
                            Text(
                                text = stringResource(R.string.settings_location_no_results),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        else -> {
                            // The list builder is remembered and keyed on suggestions and
                            // onSelect, so it is rebuilt only when one of those changes.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                content = remember<LazyListScope.() -> Unit>(suggestions, onSelect) {
                                    {
                                        // Each row fills the width so the whole line can be
                                        // tapped, and the tap passes that row's element to
                                        // onSelect.
                                        items(suggestions) { suggestion ->
                                            Text(
                                                text = suggestion.toString(),
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .clickable { onSelect(suggestion) },
                                            )
                                        }
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
        else -> {
            // Every kind other than 0 and 1 lands here, so an unexpected kind value draws the
            // settings list.
            val viewModel = arg0 as SettingsViewModel
            val launchOnBoot = arg1 as State<Boolean>
            val tapActionsEnabled = arg2 as State<Boolean>
            // The column scrolls vertically, so the switches stay reachable when the padded area
            // is shorter than its content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(p1 as PaddingValues)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // flag only chooses between two title and description pairs. The checked value and
                // the change handler come from launchOnBoot and onLaunchOnBootChanged in both
                // cases, and the handler is remembered per viewModel.
                SettingSwitchItem(
                    title = stringResource(
                        if (flag) R.string.settings_launch_on_boot
                        else R.string.settings_boot_notification,
                    ),
                    checked = launchOnBoot.value,
                    onCheckedChange = remember(viewModel) { viewModel::onLaunchOnBootChanged },
                    description = stringResource(
                        if (flag) R.string.settings_launch_on_boot_desc
                        else R.string.settings_boot_notification_desc,
                    ),
                )
                HorizontalDivider()
                // The second switch reads tapActionsEnabled and forwards changes to the view model
                // in the same way, with no dependence on flag.
                SettingSwitchItem(
                    title = stringResource(R.string.settings_tap_actions_title),
                    checked = tapActionsEnabled.value,
                    onCheckedChange = remember(viewModel) { viewModel::onTapActionsEnabledChanged },
                    description = stringResource(R.string.settings_tap_actions_subtitle),
                )
            }
        }
    }
}
