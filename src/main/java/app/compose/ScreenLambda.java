/*
 * Draws small pieces of Material 3 screen chrome as composable lambdas that all forward one click
 * callback: top app bars, navigation icon buttons, shared top bars and dialog text buttons. One
 * class serves every piece. The integer kind fixed at construction picks the branch that invoke
 * runs, and the Function0 goes unchanged to whichever button or bar that branch emits. Some
 * branches nest: kind 1 builds a Scaffold whose top bar is a remembered kind-2 ScreenLambda, which
 * builds a TopAppBar whose navigation icon is kind 3, and kinds 6 and 9 wrap kinds 5 and 10 the
 * same way, so one callback reaches the innermost icon button. Every branch follows the same
 * order: skip check, optional trace span, one UI call, and a Unit result.
 */
package app.compose;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.credits.CreditsComposables;
import alerts.AlertsComposables;
import app.settings.compose.LocationSearchComposables;
import app.settings.compose.TimePickerComposables;
import app.settings.compose.WallpaperSelectionComposables;
import app.ui.components.TopBarComponents;
import app.ui.selection.DialogIcons;

import com.alvenix.helio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda bodies that share one click callback; {@code kind} selects which body runs.
 */
public final class ScreenLambda implements Function2 {
    /**
     * Branch selector read on every invoke. The values 0 to 26 each have a named case. Any other
     * value, including 27 or a negative number, runs the default branch, which draws the top bar
     * titled by R.string.settings_category_weather.
     */
    public final int kind;

    /**
     * Click handler handed to the button or top bar each branch emits. It is also copied into the
     * nested ScreenLambda instances that kinds 1, 2, 6 and 9 create, so every level of a nested
     * bar ends at the same callback.
     */
    public final Function0 onClick;

    /**
     * Stores both values without checks. Because kind is not range-checked here, a wrong value
     * only shows up at composition time, as the default branch's weather top bar.
     */
    public ScreenLambda(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    /**
     * Called by Compose with the current Composer and the changed-flags integer. Both arguments
     * are cast without checks, so anything other than a Composer and a non-null Integer fails with
     * ClassCastException or NullPointerException before any branch runs. Every branch returns
     * Unit.INSTANCE, the result Kotlin callers expect from a lambda that yields nothing.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the low two bits and bit 0 of this value are read, and only by the shouldExecute
        // checks in each branch.
        int integer = (Integer) changedArg;
        // Each case is self-contained and returns on its own, so there is no fall-through between
        // kinds; cases 1, 2, 6 and 9 reach other kinds only by building new instances.
        switch (kind) {
            case 0: {
                // The first argument is false exactly when the low two bits equal 2, and the
                // second passes bit 0 on to the composer, which decides between running the body
                // and skipping. For changed = 2 the call gets false and 0; for changed = 3 it gets
                // false and 1; for changed = 0 it gets true and 0.
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    // Trace calls happen only while a composition trace is being recorded, so
                    // normal runs pay only for this check. The matching end call below is guarded
                    // the same way, so it closes the span opened here.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1762510614, integer, -1, "com.example.helio.ui.components.SettingsTopBar.<anonymous> (SettingsTopBar.kt:22)");
                    }
                    // Emits an icon button that runs onClick when tapped, with the shared content
                    // lambda held in ComposableSingletons as its icon.
                    IconButtonKt.IconButton(onClick, null, false, null, null, ComposableSingletons.contentLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the group's earlier output in place rather than emitting
                    // nothing. Without this call, the composer's position would not line up with
                    // the groups recorded by the earlier composition.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Outermost credits layout: a Scaffold whose top bar slot holds a remembered kind-2
            // lambda and whose body is CreditsComposables.content.
            case 1: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1012153459, integer, -1, "com.example.helio.ui.credits.CreditsScreen.<anonymous> (CreditsScreen.kt:40)");
                    }
                    // The top bar lambda is remembered under key -933882287, the same number case
                    // 2 uses for its trace span, which ties the stored slot to the branch it runs.
                    // The ScreenLambda built here carries this instance's onClick one level down.
                    ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(-933882287, true, new ScreenLambda(2, onClick), composer, 54), null, null, null, 0, 0L, 0L, null, CreditsComposables.content, composer, 805306416, 509);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // On this path no new kind-2 ScreenLambda is built and Scaffold is not called,
                    // so the nested bars keep whatever the last full run produced.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Credits top app bar, reached only as the top bar slot of case 1 in the code shown.
            case 2: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-933882287, integer, -1, "com.example.helio.ui.credits.CreditsScreen.<anonymous>.<anonymous> (CreditsScreen.kt:42)");
                    }
                    // TopAppBar takes the title content first and the navigation icon slot third.
                    // Here the icon slot is a remembered kind-3 lambda under key 1210494411,
                    // matching case 3's trace span, and the other slots stay null or 0.0f.
                    AppBarKt.TopAppBar_GHTll3U(CreditsComposables.title, null, ComposableLambdaKt.rememberComposableLambda(1210494411, true, new ScreenLambda(3, onClick), composer, 54), null, 0.0f, null, null, null, composer, 390, 250);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Innermost credits piece: the icon button where the onClick passed through kinds 1
            // and 2 is finally attached.
            case 3: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1210494411, integer, -1, "com.example.helio.ui.credits.CreditsScreen.<anonymous>.<anonymous>.<anonymous> (CreditsScreen.kt:45)");
                    }
                    // Uses CreditsComposables.navigationIcon as its content, so the same callback
                    // here comes with a different icon from case 0.
                    IconButtonKt.IconButton(onClick, null, false, null, null, CreditsComposables.navigationIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Diagnostics top bar built from a title string and onClick.
            case 4: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1426376241, integer, -1, "com.example.helio.ui.diagnostics.DiagnosticsScreen.<anonymous>.<anonymous> (DiagnosticsScreen.kt:70)");
                    }
                    // The title is looked up with stringResource during composition rather than
                    // stored in the instance, so each run reads it through the current composer.
                    // The text and onClick then go straight to TopBarComponents.topBar, which
                    // decides how the click is wired.
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.diagnostics_title, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Location search navigation icon, built as the icon slot of case 6.
            case 5: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-352140570, integer, -1, "com.example.helio.ui.settings.LocationSearchContent.<anonymous>.<anonymous> (LocationSearchScreen.kt:119)");
                    }
                    // Same shape as case 3, but drawn with
                    // LocationSearchComposables.navigationIcon.
                    IconButtonKt.IconButton(onClick, null, false, null, null, LocationSearchComposables.navigationIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Location search top app bar. Its trace key -468086496 differs from the nested
            // lambda's key -352140570, so the two spans can be told apart in a trace.
            case 6: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-468086496, integer, -1, "com.example.helio.ui.settings.LocationSearchContent.<anonymous> (LocationSearchScreen.kt:116)");
                    }
                    // The nested kind-5 lambda receives this onClick, so tapping the navigation
                    // icon runs the same callback this bar was built with.
                    AppBarKt.TopAppBar_GHTll3U(LocationSearchComposables.title, null, ComposableLambdaKt.rememberComposableLambda(-352140570, true, new ScreenLambda(5, onClick), composer, 54), null, 0.0f, null, null, null, composer, 390, 250);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Time picker confirm-style text button: onClick becomes the button action, and
            // TimePickerComposables.buttonText is its label content.
            case 7: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-203926563, integer, -1, "com.example.helio.ui.settings.TimePickerDialog.<anonymous> (ScreenCareSection.kt:227)");
                    }
                    // TextButton takes its content as the tenth argument; the slots before it are
                    // left null or false.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, TimePickerComposables.buttonText, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Settings root top bar. Same steps as case 4, with the title taken from
            // R.string.settings_title.
            case 8: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(350631625, integer, -1, "com.example.helio.ui.settings.SettingsRootScreen.<anonymous>.<anonymous> (SettingsRootScreen.kt:120)");
                    }
                    // The string is resolved on every execution of this branch, so a skipped run
                    // keeps the earlier title without calling stringResource again.
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.settings_title, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Wallpaper selection top app bar, the third nested bar in this class alongside cases
            // 2 and 6.
            case 9: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(788717727, integer, -1, "com.example.helio.ui.settings.WallpaperSelectionScreen.<anonymous>.<anonymous> (WallpaperSelectionScreen.kt:130)");
                    }
                    // Its icon slot is a kind-10 lambda remembered under -238847387, the key case
                    // 10 also traces with, and it carries this onClick down.
                    AppBarKt.TopAppBar_GHTll3U(WallpaperSelectionComposables.title, null, ComposableLambdaKt.rememberComposableLambda(-238847387, true, new ScreenLambda(10, onClick), composer, 54), null, 0.0f, null, null, null, composer, 390, 250);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Wallpaper selection navigation icon button, reached from case 9.
            case 10: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-238847387, integer, -1, "com.example.helio.ui.settings.WallpaperSelectionScreen.<anonymous>.<anonymous>.<anonymous> (WallpaperSelectionScreen.kt:133)");
                    }
                    // Drawn with WallpaperSelectionComposables.navigationIcon; the callback is the
                    // one case 9 was built with.
                    IconButtonKt.IconButton(onClick, null, false, null, null, WallpaperSelectionComposables.navigationIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // About screen top bar. The shared topBar component receives the title from
            // R.string.settings_category_about and onClick.
            case 11: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1599891311, integer, -1, "com.example.helio.ui.settings.about.AboutScreen.<anonymous>.<anonymous> (AboutScreen.kt:78)");
                    }
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.settings_category_about, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Alerts time picker text button. Same call shape as case 7, but labelled by
            // AlertsComposables.buttonText.
            case 12: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1459078373, integer, -1, "com.example.helio.ui.settings.alerts.TimePickerInDialog.<anonymous> (AlertsSettingsScreen.kt:226)");
                    }
                    // Passing onClick here means one instance both labels and acts for this
                    // button; a different action needs a different ScreenLambda.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, AlertsComposables.buttonText, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Alerts settings top bar, titled from R.string.settings_category_alerts.
            case 13: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-490763293, integer, -1, "com.example.helio.ui.settings.alerts.AlertsSettingsScreen.<anonymous>.<anonymous> (AlertsSettingsScreen.kt:55)");
                    }
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.settings_category_alerts, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Appearance settings top bar, titled from R.string.settings_category_appearance.
            case 14: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2014445977, integer, -1, "com.example.helio.ui.settings.appearance.AppearanceScreen.<anonymous>.<anonymous> (AppearanceScreen.kt:58)");
                    }
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.settings_category_appearance, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Widgets top bar, titled from R.string.settings_widgets.
            case 15: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1960344544, integer, -1, "com.example.helio.ui.settings.appearance.WidgetsScreen.<anonymous>.<anonymous> (WidgetsScreen.kt:58)");
                    }
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.settings_widgets, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Behavior settings top bar, titled from R.string.settings_category_behavior.
            case 16: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(845273247, integer, -1, "com.example.helio.ui.settings.behavior.BehaviorScreen.<anonymous>.<anonymous> (BehaviorScreen.kt:38)");
                    }
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.settings_category_behavior, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kinds 17 to 24 each emit a dialog TextButton with onClick as its action and a
            // different DialogIcons entry as content. This one uses DialogIcons.screenOrientation.
            case 17: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-925220914, integer, -1, "com.example.helio.ui.settings.dialogs.ScreenOrientationPickerDialog.<anonymous> (SettingsDialogs.kt:214)");
                    }
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, DialogIcons.screenOrientation, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Dialog text button with DialogIcons.temperatureUnit as content.
            case 18: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(786216950, integer, -1, "com.example.helio.ui.settings.dialogs.TemperatureUnitPickerDialog.<anonymous> (SettingsDialogs.kt:127)");
                    }
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, DialogIcons.temperatureUnit, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Dialog text button with DialogIcons.language as content.
            case 19: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(886075619, integer, -1, "com.example.helio.ui.settings.dialogs.LanguagePickerDialog.<anonymous> (SettingsDialogs.kt:69)");
                    }
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, DialogIcons.language, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Dialog text button with DialogIcons.locationType as content.
            case 20: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1981350710, integer, -1, "com.example.helio.ui.settings.dialogs.LocationTypePickerDialog.<anonymous> (SettingsDialogs.kt:303)");
                    }
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, DialogIcons.locationType, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Dialog text button with DialogIcons.measurementSystem as content.
            case 21: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(175893148, integer, -1, "com.example.helio.ui.settings.dialogs.MeasurementSystemPickerDialog.<anonymous> (SettingsDialogs.kt:156)");
                    }
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, DialogIcons.measurementSystem, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Dialog text button with DialogIcons.weatherUpdateInterval as content.
            case 22: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1317414326, integer, -1, "com.example.helio.ui.settings.dialogs.WeatherUpdateIntervalPickerDialog.<anonymous> (SettingsDialogs.kt:185)");
                    }
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, DialogIcons.weatherUpdateInterval, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Dialog text button with DialogIcons.iconStyle as content.
            case 23: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1979296438, integer, -1, "com.example.helio.ui.settings.dialogs.IconStylePickerDialog.<anonymous> (SettingsDialogs.kt:244)");
                    }
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, DialogIcons.iconStyle, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Last of the dialog text buttons, with DialogIcons.timeFormat as content.
            case 24: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1351265303, integer, -1, "com.example.helio.ui.settings.dialogs.TimeFormatPickerDialog.<anonymous> (SettingsDialogs.kt:98)");
                    }
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, DialogIcons.timeFormat, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Location and time settings top bar, titled from
            // R.string.settings_category_location_time.
            case 25: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(518570216, integer, -1, "com.example.helio.ui.settings.location.LocationTimeScreen.<anonymous>.<anonymous> (LocationTimeScreen.kt:50)");
                    }
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.settings_category_location_time, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Screen care top bar, titled from R.string.settings_section_screen_care.
            case 26: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1838459956, integer, -1, "com.example.helio.ui.settings.screencare.ScreenCareScreen.<anonymous>.<anonymous> (ScreenCareScreen.kt:35)");
                    }
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.settings_section_screen_care, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Runs for kind 27 and also for any value not matched above, so an unexpected kind
            // still draws this weather top bar instead of failing.
            default: {
                if (composer.shouldExecute((integer & 3) != 2, integer & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-786745248, integer, -1, "com.example.helio.ui.settings.weather.WeatherScreen.<anonymous>.<anonymous> (WeatherScreen.kt:75)");
                    }
                    // Titled from R.string.settings_category_weather; otherwise it follows the
                    // same steps as the other topBar branches.
                    TopBarComponents.topBar(StringResources_androidKt.stringResource(R.string.settings_category_weather, composer, 0), onClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
