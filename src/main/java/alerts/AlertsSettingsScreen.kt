/*
 * Renders the alert settings as one scrolling column under a dark Material theme, reading seven
 * state flows from the Hilt-provided view model. Each change goes back through a callback
 * remembered per view model, or per view model and category for the category switches, so
 * recompositions reuse the same callback objects. Enablement cascades: the categories and sound
 * follow the master switch, quiet hours needs both master and sound, and its two times need all
 * three. The forecast chip rows depend only on the chip switch. TimeSettingRow opens
 * TimePickerInDialog for each time value.
 */
package alerts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.SettingSwitchItem
import app.compose.SettingsTopBar
import app.settings.compose.DialogDismissAction
import app.settings.compose.TimePickerConfirmAction
import app.weather.event.AlertCategory
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Weather alerts: the master switch, one switch per category, the forecast chip and its times,
 * the alert sound and the quiet hours. Rows that depend on a switch are disabled while it is off.
 */
@Composable
fun AlertsSettingsScreen(onBack: () -> Unit, vm: AlertsSettingsViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating in the background. Each delegated read makes this composable recompose
    // when its flow emits.
    val master by vm.masterEnabled.collectAsStateWithLifecycle()
    val categories by vm.categoryEnabled.collectAsStateWithLifecycle()
    val chip by vm.forecastChipPreferences.collectAsStateWithLifecycle()
    val sound by vm.soundEnabled.collectAsStateWithLifecycle()
    val quietHours by vm.quietHoursEnabled.collectAsStateWithLifecycle()
    val quietFrom by vm.quietHoursFrom.collectAsStateWithLifecycle()
    val quietTo by vm.quietHoursTo.collectAsStateWithLifecycle()

    // The scheme is dark whatever the system setting, so every MaterialTheme color read below,
    // including the faded colors, comes from darkColorScheme.
    MaterialTheme(colorScheme = darkColorScheme()) {
        Scaffold(topBar = { SettingsTopBar(stringResource(R.string.settings_category_alerts), onBack) }) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
                // The callback is remembered with vm as its key, so it is rebuilt only when a
                // different view model instance arrives.
                SettingSwitchItem(
                    stringResource(R.string.settings_alerts_master_title),
                    master,
                    remember(vm) { AlertsBooleanSetterRef(1, vm, AlertsSettingsViewModel::class.java, "onMasterChanged", "onMasterChanged(Z)Lkotlinx/coroutines/Job;", 8, 0) },
                    description = stringResource(R.string.settings_alerts_master_subtitle),
                )
                HorizontalDivider()
                // The header fades with master, because every switch in this section is disabled
                // while master is off.
                SectionHeader(R.string.settings_alerts_categories_section, master)
                // Rows follow the declaration order of AlertCategory.entries. The when below is an
                // expression, so it must be exhaustive, and a new enum constant will not compile
                // until it gets a title. Each row's lambda is remembered per vm and category, so
                // it keeps its own category.
                for (category in AlertCategory.entries) {
                    val title = when (category) {
                        AlertCategory.RAIN -> R.string.alert_rain
                        AlertCategory.SNOW -> R.string.alert_snow_long
                        AlertCategory.STORM -> R.string.alert_storm
                        AlertCategory.WIND -> R.string.alert_wind_long
                        AlertCategory.FROST -> R.string.alert_frost
                        AlertCategory.COLD_SNAP -> R.string.alert_cold_snap_long
                        AlertCategory.HEAT -> R.string.alert_heat_long
                    }
                    // A category missing from the map reads as on.
                    SettingSwitchItem(
                        stringResource(title),
                        categories[category] ?: true,
                        remember(vm, category) { { enabled: Boolean -> vm.onCategoryChanged(category, enabled) } },
                        enabled = master,
                    )
                }
                HorizontalDivider()
                // The value is true outright: the chip section ignores the master switch, so its
                // header never fades.
                SectionHeader(R.string.settings_forecast_chip_section, true)
                SettingSwitchItem(
                    stringResource(R.string.settings_forecast_chip_title),
                    chip.enabled,
                    remember(vm) { AlertsBooleanSetterRef(1, vm, AlertsSettingsViewModel::class.java, "onForecastChipEnabledChanged", "onForecastChipEnabledChanged(Z)Lkotlinx/coroutines/Job;", 8, 1) },
                    description = stringResource(R.string.settings_forecast_chip_subtitle),
                )
                // The two chip time rows can be edited only while the chip switch is on, whatever
                // the master switch says.
                TimeSettingRow(stringResource(R.string.settings_forecast_chip_appear_time), chip.appearTime, chip.enabled, remember(vm) { AlertsIntPairSetterRef(2, vm, AlertsSettingsViewModel::class.java, "onForecastChipAppearTimeChanged", "onForecastChipAppearTimeChanged(II)Lkotlinx/coroutines/Job;", 8, 0) })
                TimeSettingRow(stringResource(R.string.settings_forecast_chip_hide_time), chip.hideTime, chip.enabled, remember(vm) { AlertsIntPairSetterRef(2, vm, AlertsSettingsViewModel::class.java, "onForecastChipHideTimeChanged", "onForecastChipHideTimeChanged(II)Lkotlinx/coroutines/Job;", 8, 1) })
                HorizontalDivider()
                SectionHeader(R.string.settings_alerts_sound_section, master)
                SettingSwitchItem(
                    stringResource(R.string.settings_alerts_sound_title),
                    sound,
                    remember(vm) { AlertsBooleanSetterRef(1, vm, AlertsSettingsViewModel::class.java, "onSoundChanged", "onSoundChanged(Z)Lkotlinx/coroutines/Job;", 8, 2) },
                    enabled = master,
                )
                // Quiet hours needs master and sound both on. For example, with master on and
                // sound off, the switch still shows its stored state but is greyed out.
                SettingSwitchItem(
                    stringResource(R.string.settings_alerts_quiet_hours_title),
                    quietHours,
                    remember(vm) { AlertsBooleanSetterRef(1, vm, AlertsSettingsViewModel::class.java, "onQuietHoursEnabledChanged", "onQuietHoursEnabledChanged(Z)Lkotlinx/coroutines/Job;", 8, 3) },
                    description = stringResource(R.string.settings_alerts_quiet_hours_subtitle),
                    enabled = master && sound,
                )
                // The from and to rows need master, sound and quiet hours all on. Turning any one
                // of them off disables both rows without calling a setter, so the stored times
                // stay as they are.
                TimeSettingRow(stringResource(R.string.settings_alerts_quiet_from), quietFrom, master && sound && quietHours, remember(vm) { AlertsIntPairSetterRef(2, vm, AlertsSettingsViewModel::class.java, "onQuietHoursFromChanged", "onQuietHoursFromChanged(II)Lkotlinx/coroutines/Job;", 8, 2) })
                TimeSettingRow(stringResource(R.string.settings_alerts_quiet_to), quietTo, master && sound && quietHours, remember(vm) { AlertsIntPairSetterRef(2, vm, AlertsSettingsViewModel::class.java, "onQuietHoursToChanged", "onQuietHoursToChanged(II)Lkotlinx/coroutines/Job;", 8, 3) })
            }
        }
    }
}

/** Section title, faded while the section's switches are disabled. */
@Composable
fun SectionHeader(titleRes: Int, enabled: Boolean) {
    // TimeSettingRow and the row texts use the same 0.38 alpha when disabled, so a disabled
    // section's header and its rows fade together.
    Text(
        text = stringResource(titleRes),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary.copy(alpha = if (enabled) 1f else 0.38f),
        style = MaterialTheme.typography.labelLarge,
    )
}

/** A time of day; a tap opens the time picker, whose confirmed time goes to [onTimeSelected]. */
@Composable
fun TimeSettingRow(title: String, time: LocalTime, enabled: Boolean, onTimeSelected: (Int, Int) -> Any?) {
    // Plain remember keeps the flag only for this composition and does not save it, so an open
    // picker does not reopen after the activity is recreated.
    val showPicker = remember { mutableStateOf(false) }
    val alpha = if (enabled) 1f else 0.38f
    // clickable(enabled = false) ignores taps, so a disabled row never opens the picker and only
    // shows its texts at reduced alpha.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { showPicker.value = true }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
        )
        // The short localized time style follows the device locale, so the same LocalTime may read
        // as 22:00 or as 10:00 PM.
        Text(
            text = time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.primary.copy(alpha = alpha),
        )
    }
    // The dialog exists only while the flag is true. The dismiss lambda clears the flag, so Cancel
    // or a tap outside removes the dialog on the next recomposition.
    if (showPicker.value) {
        // The confirm action is remembered per onTimeSelected and also receives the showPicker
        // state. The cast gives it the (Int, Int) -> Unit type that the dialog's onConfirm takes.
        @Suppress("UNCHECKED_CAST")
        TimePickerInDialog(
            time,
            remember(onTimeSelected) { DialogDismissAction(onTimeSelected, showPicker, 1) as (Int, Int) -> Unit },
            { showPicker.value = false },
        )
    }
}

/**
 * Wraps a Material 3 time picker in an alert dialog. Done runs an action built from onConfirm and
 * the picker state, while Cancel and taps outside both call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerInDialog(time: LocalTime, onConfirm: (Int, Int) -> Unit, onDismiss: () -> Unit) {
    // The initial hour and minute are read only when the state is first created, so a later change
    // to time does not move a picker that is already open.
    val state = rememberTimePickerState(initialHour = time.hour, initialMinute = time.minute)
    @Suppress("UNCHECKED_CAST")
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = remember(onConfirm, state) { TimePickerConfirmAction(onConfirm, state, 1) as () -> Unit }) {
                Text(stringResource(R.string.settings_done))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.settings_cancel)) } },
        text = { TimePicker(state = state) },
    )
}
