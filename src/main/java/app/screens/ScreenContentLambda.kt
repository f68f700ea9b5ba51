/*
 * Draws one of two padded, vertically scrolling settings screens as a Compose content lambda that
 * takes the given padding. Both screens share the private constructor's slots, and the two public
 * constructors fill them differently. For diagnostics, source is a CoroutineScope and dayLength
 * and moon are dialog flags. For widgets, logs and callbacks carry toggle states and source is a
 * SettingsViewModel. invoke switches on kind and casts each slot back to what its constructor
 * stored, so the slots only make sense in the combination each constructor sets.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.compose.SettingSwitchItem
import app.compose.SettingsActionRow
import app.ui.appearance.WidgetToggleRow
import com.alvenix.helio.R
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.appearance.WidgetsViewModel
import app.diagnostics.LogFileInfo
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

// kind 0: diagnostics screen content, kind 1: widgets settings content
class ScreenContentLambda private constructor(
	val kind: Int, val enabled: State<Boolean>, val logs: State<*>,
	val model: ViewModel, val source: Any, val callbacks: Any,
	val dayLength: State<Boolean>, val moon: State<Boolean>
): @Composable (PaddingValues) -> Unit {

	/**
	 * Diagnostics form: the scope is stored in source, and dayLength and moon are reused as the
	 * disable-logging and clear-all dialog flags that the callbacks below set to true.
	 */
	constructor(
		model: DiagnosticsViewModel, scope: CoroutineScope, callbacks: Any, enabled: State<Boolean>,
		dayLength: MutableState<Boolean>, moon: MutableState<Boolean>, logs: State<List<LogFileInfo>>
	) : this(0, enabled, logs, model, scope, callbacks, dayLength, moon)

	/**
	 * Widgets form: enabled carries the sun-on-clock-card state, moonOnClockCard is stored in logs
	 * and eastOnRight in callbacks, and the rows below read them back by casting.
	 */
	constructor(
		model: WidgetsViewModel, source: SettingsViewModel, enabled: State<Boolean>, moonOnClockCard: State<Boolean>,
		eastOnRight: State<Boolean>, dayLength: State<Boolean>, moon: State<Boolean>
	) : this(1, enabled, moonOnClockCard, model, source, eastOnRight, dayLength, moon)

	@Composable
	override fun invoke(padding: PaddingValues) = when (kind) {
		0 -> {
			// Valid only because the diagnostics constructor stores its CoroutineScope in source.
			val scope = source as CoroutineScope
			// Remembered per model, so the same callback survives recomposition. It is rebuilt
			// only when model changes.
			// Switching on starts logging at once; switching off asks first (dayLength holds the
			// dialog flag here).
			val onToggleLogging = remember(model) {
				{ on: Boolean -> if (on) (model as DiagnosticsViewModel).setLoggingEnabled(true) else (dayLength as MutableState<Boolean>).value = true }
			}
				Column(
					modifier = Modifier
						.fillMaxSize()
						.padding(padding)
						.verticalScroll(rememberScrollState()),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					SettingSwitchItem(
						title = stringResource(R.string.diagnostics_logging_toggle),
						checked = enabled.value,
						onCheckedChange = onToggleLogging,
						description = stringResource(R.string.diagnostics_logging_subtitle),
						)
					HorizontalDivider()
					// This has no keys, so the callback built from the first moon state (the clear-all
					// dialog flag here) is kept for as long as this call site stays in the composition.
					val clearAll = remember { { (moon as MutableState<Boolean>).value = true } }
					SettingsActionRow(
						vector = Icons.Filled.Delete,
						title = stringResource(R.string.diagnostics_clear_all),
						onClick = clearAll,
						)
					HorizontalDivider()
					SectionHeader(stringResource(R.string.diagnostics_section_logs))
					// Unchecked cast; the diagnostics constructor takes logs as a State of
					// List<LogFileInfo>, and reading value here makes this content recompose when
					// the list changes.
					val logList = logs.value as List<LogFileInfo>
					// An empty list shows a centred message instead of rows and also hides the
					// share-all button.
					if (logList.isEmpty()) {
						Box(
							modifier = Modifier
								.fillMaxWidth()
								.padding(32.dp),
							contentAlignment = Alignment.Center,
							) {
							Text(
								text = stringResource(R.string.diagnostics_empty_state),
								style = MaterialTheme.typography.bodyMedium,
								color = MaterialTheme.colorScheme.onSurfaceVariant,
								textAlign = TextAlign.Center,
								)
						}
					} else {
						for (log in logList) {
							// remember inside the loop is tied to each item's position, so keying
							// on log rebuilds a row's share action whenever a different log lands
							// at that position or the scope, model or callbacks change.
							val onShare = remember(scope, model, log, callbacks) { ScreenAction(scope, model, log, callbacks, 0) }
							LogFileRow(
								file = log,
								onShare = onShare,
								)
							HorizontalDivider()
						}
						// Sharing all logs runs on the stored scope, so the click returns at once;
						// the trailing Unit makes the lambda return Unit instead of the launched
						// Job, matching onClick.
						val onShareAll = remember(scope, model, callbacks) {
							{ scope.launch { shareAllLogs(model as DiagnosticsViewModel, callbacks as ActionCallbacks) }; Unit }
						}
						Button(
							onClick = onShareAll,
							modifier = Modifier
								.fillMaxWidth()
								.padding(16.dp),
							content = { Text(stringResource(R.string.diagnostics_share_all)) },
							)
					}
				}
		}
		else -> {
			val widgetsModel = model as WidgetsViewModel
			val settingsModel = source as SettingsViewModel
			// Each method reference is remembered so its row keeps the same callback across
			// recompositions, rebuilt only when its owning view model changes, which is why the
			// east-on-right one is keyed on source.
			val onSunOnClockCardChanged = remember(model) { widgetsModel::onSunOnClockCardChanged }
			val onMoonOnClockCardChanged = remember(model) { widgetsModel::onMoonOnClockCardChanged }
			val onEastOnRightChanged = remember(source) { settingsModel::onEastOnRightChanged }
			val onDayLengthChanged = remember(model) { widgetsModel::onDayLengthChanged }
			val onMoonChanged = remember(model) { widgetsModel::onMoonChanged }
			Column(
				modifier = Modifier
					.fillMaxSize()
					.padding(padding)
					.verticalScroll(rememberScrollState()),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// The sun-on-clock-card toggle reads enabled, the state the widgets constructor
				// passed first.
				WidgetToggleRow(
					title = stringResource(R.string.settings_widgets_sun_on_clock_card),
					checked = enabled.value,
					onCheckedChange = onSunOnClockCardChanged,
					description = stringResource(R.string.settings_widgets_sun_on_clock_card_summary)
					)
				HorizontalDivider()
				// In this branch logs holds the moon-on-clock-card state.
				WidgetToggleRow(
					title = stringResource(R.string.settings_widgets_moon_on_clock_card),
					checked = logs.value as Boolean,
					onCheckedChange = onMoonOnClockCardChanged,
					description = stringResource(R.string.settings_widgets_moon_on_clock_card_summary)
					)
				HorizontalDivider()
				// callbacks holds the east-on-right state, whose change handler lives on the
				// settings view model.
				WidgetToggleRow(
					title = stringResource(R.string.settings_east_on_right),
					checked = (callbacks as State<Boolean>).value,
					onCheckedChange = onEastOnRightChanged,
					description = stringResource(R.string.settings_east_on_right_desc)
					)
				HorizontalDivider()
				// The day-length and moon rows are shown without a description.
				WidgetToggleRow(
					title = stringResource(R.string.settings_widgets_day_length),
					checked = dayLength.value,
					onCheckedChange = onDayLengthChanged
				)
				HorizontalDivider()
				WidgetToggleRow(
					title = stringResource(R.string.settings_widgets_moon),
					checked = moon.value,
					onCheckedChange = onMoonChanged
				)
			}
		}
	}
}
