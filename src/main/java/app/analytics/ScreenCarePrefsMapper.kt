/*
 * Turns each value from an upstream flow into what the downstream collector needs, using the
 * integer mode fixed at construction. Most modes read one key from a DataStore Preferences
 * snapshot and substitute a default when the key is absent. Others pick a field of ScreenCarePrefs
 * or EvaluationResult, convert a number, or parse a stored date. Mode 27 rebuilds a whole
 * ScreenCarePrefs from separate keys, clamping the times and the strength. The collector keeps no
 * state between values, and only mode 5 suspends after forwarding.
 */
package app.analytics

import android.os.Build
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.alerts.state.AlertsPreferenceKeys
import app.datastore.PreferenceKeys
import app.icons.IconStyle
import app.orientation.ScreenOrientation
import app.update.UpdatePreferenceKeys
import app.weather.event.EvaluationResult
import com.alvenix.helio.data.diagnostics.DiagnosticsPreferencesImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.ScreenCarePrefs
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Maps each upstream value according to [mode] before passing it on to [downstream].
 */
class PreferenceMappingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int
) : FlowCollector<Any?> {

    /**
     * The middle argument is ignored, so this builds the same collector as the primary
     * constructor.
     */
    constructor(downstream: FlowCollector<Any?>, unused: Any?, mode: Int) : this(downstream, mode)

    /**
     * The mode picks one mapping per value. Each branch casts the value to the type it expects, so
     * a value of the wrong type throws ClassCastException. Any mode outside 0–28 falls through to
     * the card-transparency mapping.
     */
    override suspend fun emit(value: Any?) {
        // mode is fixed at construction, so one instance applies the same branch to every value it
        // collects.
        when (mode) {
            0 -> downstream.emit((value as ScreenCarePrefs).pixelShiftEnabled)
            1 -> downstream.emit((value as ScreenCarePrefs).blackNightBackground)
            2 -> {
                val prefs = value as ScreenCarePrefs
                // For example, enabled with mode SENSOR emits AutoDimState.SENSOR. Downstream
                // receives the enum itself, not its label.
                downstream.emit(AutoDimState.from(prefs.autoDimEnabled, prefs.autoDimMode))
            }
            3 -> downstream.emit((value as EvaluationResult).alerts)
            // Number covers Int, Long, Double and Float alike, so any numeric upstream value
            // becomes a Float; for example, 60 becomes 60.0f.
            4 -> downstream.emit((value as Number).toFloat())
            5 -> {
                val transparency = (value as Number).toFloat()
                // The value is emitted before the wait, so downstream sees it at once. Only the
                // next collection is held back.
                downstream.emit(transparency)
                // Hold each value for 30 seconds before the next one is collected
                delay(30_000L)
            }
            // Emits true only when the value is false and the device runs an SDK below 29.
            6 -> downstream.emit(!(value as Boolean) && Build.VERSION.SDK_INT < 29)
            // The key is created inline from its name, and an absent value counts as enabled.
            7 -> downstream.emit(
                (value as Preferences)[booleanPreferencesKey("firebase_collection_enabled")] ?: true
            )
            8 -> {
                // The value is null when the key was never written. A present value must be in
                // yyyy-MM-dd form to parse.
                val stored = (value as Preferences)[AlertsPreferenceKeys.FORECAST_CHIP_DISMISSED_DATE]
                var date: LocalDate? = null
                if (stored != null) {
                    try {
                        // A value that cannot be parsed is logged and emitted as null, the same as
                        // when no date is stored.
                        date = LocalDate.parse(stored, DateTimeFormatter.ISO_LOCAL_DATE)
                    } catch (e: DateTimeParseException) {
                        Timber.w(e, "Failed to parse forecast chip dismissed date: $stored")
                    }
                }
                downstream.emit(date)
            }
            // Update checks count as on when the key is absent.
            9 -> downstream.emit((value as Preferences)[UpdatePreferenceKeys.UPDATE_CHECK_ENABLED] ?: true)
            // Modes 10 to 14 forward the raw stored value, which is null whenever the key is
            // absent, so downstream receives null for unset keys.
            10 -> downstream.emit((value as Preferences)[UpdatePreferenceKeys.LAST_SEEN_AVAILABLE_VERSION])
            11 -> downstream.emit((value as Preferences)[UpdatePreferenceKeys.DOWNLOADED_AT])
            12 -> downstream.emit((value as Preferences)[UpdatePreferenceKeys.DOWNLOADED_VERSION_CODE])
            13 -> downstream.emit((value as Preferences)[UpdatePreferenceKeys.LAST_CHECK_AT_MILLIS])
            14 -> downstream.emit((value as Preferences)[UpdatePreferenceKeys.AVAILABLE_SINCE_MILLIS])
            // With no stored count, snoozing is treated as never having happened.
            15 -> downstream.emit((value as Preferences)[UpdatePreferenceKeys.AVAILABLE_SNOOZE_COUNT] ?: 0)
            // Modes 16 and 17 also forward null for an unset key.
            16 -> downstream.emit((value as Preferences)[UpdatePreferenceKeys.AVAILABLE_SNOOZED_UNTIL])
            17 -> downstream.emit((value as Preferences)[UpdatePreferenceKeys.BANNER_SUPPRESSED_VERSION])
            // Network logging stays off unless true has been stored.
            18 -> downstream.emit(
                (value as Preferences)[DiagnosticsPreferencesImpl.NETWORK_LOGGING_ENABLED] ?: false
            )
            19 -> {
                // Nulls are dropped and not forwarded. Any other value passes through unchanged.
                if (value != null) {
                    downstream.emit(value)
                }
            }
            // An empty string stands for no directory being set.
            20 -> downstream.emit((value as Preferences)[PreferenceKeys.DATA_PORTABILITY_DEVICE_DIR] ?: "")
            // With no stored key, the default's own value is looked up in ScreenOrientation.ALL.
            // If that lookup misses, the fallback after firstOrNull still yields DEFAULT.
            21 -> {
                val stored = (value as Preferences)[PreferenceKeys.SCREEN_ORIENTATION]
                    ?: ScreenOrientation.DEFAULT.value
                // A stored value that matches no known orientation falls back to the default and
                // does not fail.
                val orientation = ScreenOrientation.ALL.firstOrNull { it.value == stored }
                    ?: ScreenOrientation.DEFAULT
                downstream.emit(orientation)
            }
            // Launch on boot, and the boot prompt flag in the next mode, both default to false.
            22 -> downstream.emit((value as Preferences)[PreferenceKeys.LAUNCH_ON_BOOT] ?: false)
            23 -> downstream.emit((value as Preferences)[PreferenceKeys.BOOT_PROMPT_SHOWN] ?: false)
            // Collection counts as on when this key is unset.
            24 -> downstream.emit((value as Preferences)[PreferenceKeys.FIREBASE_COLLECTION_TOGGLE] ?: true)
            // The default comes from AppPreferencesImpl, so this mapping and that class read one
            // shared constant.
            25 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.UI_ANIMATIONS_ENABLED]
                    ?: AppPreferencesImpl.DEFAULT_UI_ANIMATIONS_ENABLED
            )
            26 -> {
                val stored = (value as Preferences)[PreferenceKeys.ICON_STYLE] ?: "fill"
                // An unknown or missing style resolves to FILL.
                val style = IconStyle.ALL.firstOrNull { it.value == stored } ?: IconStyle.FILL
                downstream.emit(style)
            }
            // Each field falls back on its own, so a store holding only AUTO_DIM_ENABLED yields
            // ScreenCarePrefs.DEFAULT with just that flag replaced.
            27 -> {
                val preferences = value as Preferences
                val defaults = ScreenCarePrefs.DEFAULT
                val pixelShiftEnabled = preferences[PreferenceKeys.PIXEL_SHIFT_ENABLED]
                    ?: defaults.pixelShiftEnabled
                val autoDimEnabled = preferences[PreferenceKeys.AUTO_DIM_ENABLED]
                    ?: defaults.autoDimEnabled
                // If the key is absent, or the lookup yields null, the default mode is used.
                val autoDimMode = preferences[PreferenceKeys.AUTO_DIM_MODE]?.let { AutoDimMode.fromValue(it) }
                    ?: defaults.autoDimMode
                // Start and end times are stored as minutes since midnight
                val startMinutes = preferences[PreferenceKeys.AUTO_DIM_START_MINUTES]
                val startTime = if (startMinutes != null) {
                    // Out-of-range minutes are clamped to a valid time of day. For example, 90
                    // becomes 01:30, 1500 becomes 1439 (23:59), and -5 becomes 00:00.
                    val minutes = startMinutes.coerceIn(0, 1439)
                    // Clamping first keeps both parts valid for LocalTime.of, which throws for
                    // hour 24; unclamped, 1440 would ask for 24:00. With the clamp, 1439 / 60 = 23
                    // and 1439 % 60 = 59.
                    LocalTime.of(minutes / 60, minutes % 60)
                } else {
                    defaults.autoDimStartTime
                }
                val endMinutes = preferences[PreferenceKeys.AUTO_DIM_END_MINUTES]
                // The end time gets the same clamp and split. Nothing here requires it to come
                // after the start time, so a window such as 22:00 to 06:00 passes through as
                // stored.
                val endTime = if (endMinutes != null) {
                    val minutes = endMinutes.coerceIn(0, 1439)
                    LocalTime.of(minutes / 60, minutes % 60)
                } else {
                    defaults.autoDimEndTime
                }
                // Strength is clamped to 0.3–0.9, so a stored 1.2 is emitted as 0.9. The default
                // applies only when the key is absent.
                val strength = preferences[PreferenceKeys.AUTO_DIM_STRENGTH]?.coerceIn(0.3f, 0.9f)
                    ?: defaults.autoDimStrength
                val blackNightBackground = preferences[PreferenceKeys.BLACK_NIGHT_BACKGROUND]
                    ?: defaults.blackNightBackground
                // The arguments are positional, so their order must match the ScreenCarePrefs
                // constructor. Swapping the two Booleans or the two times would still compile.
                downstream.emit(
                    ScreenCarePrefs(
                        pixelShiftEnabled,
                        autoDimEnabled,
                        autoDimMode,
                        startTime,
                        endTime,
                        strength,
                        blackNightBackground
                    )
                )
            }
            // Tap actions count as enabled when the key is unset.
            28 -> downstream.emit((value as Preferences)[PreferenceKeys.TAP_ACTIONS_ENABLED] ?: true)
            else -> {
                // An absent value becomes 60, and the result is clamped to 0–100. A stored 150 is
                // emitted as 100.
                val percent = ((value as Preferences)[PreferenceKeys.CARD_TRANSPARENCY] ?: 60).coerceIn(0, 100)
                downstream.emit(percent)
            }
        }
    }
}
