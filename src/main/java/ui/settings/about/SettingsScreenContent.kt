/*
 * Renders the scrollable body of one of three settings screens inside a scaffold, chosen by the
 * integer mode fixed by whichever public constructor built the instance: 0 for about, 1 for
 * alerts, 2 for appearance. Each constructor packs its own arguments into the same nine generic
 * slots, and invoke casts them back to the types its branch expects, so the slot order in each
 * constructor must match the reads in that branch. Every branch follows one pattern: work out
 * whether the padding changed, skip if nothing needs recomposing, open a column node, emit rows
 * whose click and toggle callbacks are remembered in the composer, then close the node. The
 * callbacks forward user input to view model methods or flip dialog-visibility states, and the
 * rows read their current values from the passed State objects.
 */
package ui.settings.about

import app.ui.main.ViewModelCallbackAdapter
import alerts.AlertsBooleanSetterRef
import alerts.AlertsIntPairSetterRef
import alerts.SectionHeader
import alerts.TimeSettingRow
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.staggeredgrid.g_2
import androidx.compose.material3.DividerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.VectorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.y_2
import appearance.CardTransparencySlider
import app.ui.lambda.Callback0
import app.ui.lambda.Callback1
import app.ui.lambda.Callback2
import app.ui.lambda.Callback3
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.about.AboutViewModel
import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel
import components.AboutHeader
import components.AppVersion
import app.compose.SettingSwitchItem
import app.compose.SettingsActionRow
import app.compose.SettingsCategoryRow
import app.compose.SettingsRow
import core.UnitValue
import dialogs.iconStyleName
import dialogs.orientationName
import forecast.ForecastChipSettings
import icons.AboutIcon
import icons.EmailIcon
import java.time.LocalTime
import app.weather.event.AlertCategory
import orientation.ScreenOrientation
import style.IconStyle
import app.screens.StateSetCallback

/**
 * Scaffold content of the settings screens; [mode] selects the about (0),
 * alerts (1) or appearance (2) layout.
 */
class SettingsScreenContent private constructor(
    val mode: Int,
    val firstArg: Any,
    val settingsState: State<*>,
    val secondArg: Any,
    val thirdArg: Any,
    val fourthArg: Any,
    val fifthArg: Any,
    val sixthArg: Any,
    val seventhArg: Any
) : Callback3 {

    /**
     * Builds the about layout. Slot mapping as the branch reads it: firstArg is the AppVersion,
     * secondArg is handleMediaContentUri (the header's callback), thirdArg is handleFileUri (the
     * credits row's click), fourthArg is the AboutViewModel, fifthArg is the SettingsViewModel,
     * sixthArg is the Context, seventhArg is the Configuration, and settingsState holds the
     * Boolean shown by the collection switch.
     */
    constructor(
        copyFile: AppVersion,
        handleMediaContentUri: Callback0,
        viewModel: AboutViewModel,
        viewModel2: SettingsViewModel,
        context: Context,
        configuration: Configuration,
        handleFileUri: Callback0,
        settingsState: State<*>
    ) : this(0, copyFile, settingsState, handleMediaContentUri, handleFileUri, viewModel, viewModel2, context, configuration)

    /**
     * Builds the alerts layout. The branch reads settingsState (alertsState) as the master
     * Boolean. It reads secondArg (masterEnabled) as a Map from AlertCategory to Boolean, thirdArg
     * (categories) as ForecastChipSettings, fourthArg (forecastFormat) as the sound Boolean and
     * fifthArg (forecastCollapsed) as the quiet-hours Boolean. It reads sixthArg
     * (forecastExpanded) and seventhArg (forecastLoading) as the LocalTime start and end of quiet
     * hours. Passing States that hold other types fails with a cast exception during composition.
     */
    constructor(
        viewModel: AlertsSettingsViewModel,
        alertsState: State<*>,
        masterEnabled: State<*>,
        categories: State<*>,
        forecastFormat: State<*>,
        forecastCollapsed: State<*>,
        forecastExpanded: State<*>,
        forecastLoading: State<*>
    ) : this(1, viewModel, alertsState, masterEnabled, categories, forecastFormat, forecastCollapsed, forecastExpanded, forecastLoading)

    /**
     * Builds the appearance layout. The branch uses firstArg and fourthArg as the MutableStates
     * behind the icon-style and orientation rows, and reads settingsState and thirdArg for the
     * icon style and orientation labels. secondArg is the wallpapers click, fifthArg is the
     * SettingsViewModel, sixthArg holds the transparency Number, and seventhArg holds the
     * animations Boolean.
     */
    constructor(
        onWallpapersClick: Callback0,
        viewModel: SettingsViewModel,
        iconStyle: State<*>,
        iconStyleDialogVisible: MutableState<*>,
        orientation: State<*>,
        orientationDialogVisible: MutableState<*>,
        cardTransparency: State<*>,
        animationsEnabled: State<*>
    ) : this(2, iconStyleDialogVisible, iconStyle, onWallpapersClick, orientation, orientationDialogVisible, viewModel, cardTransparency, animationsEnabled)

    /**
     * Called by the scaffold with the content padding, the active Composer and the caller's
     * change-flag Int, in that order; every path returns UnitValue.instance.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        val bitFlags = p3 as Int
        // Modes 0 and 1 have their own branches; any other value, not only 2, falls into the
        // appearance branch.
        when (mode) {
            0 -> {
                var i = bitFlags
                // When the caller's flags leave the padding's change bits (mask 6) unset, the
                // branch asks the composer itself and records 4 if the padding changed or 2 if
                // not. For example, incoming 0 with unchanged padding becomes 2.
                if ((bitFlags and 6) == 0) {
                    i = bitFlags or if (composer.changed(paddingValues)) 4 else 2
                }
                // The masked check is false only when the result of masking with 19 is exactly 18.
                // Together with the low bit, shouldExecute decides whether to run; otherwise the
                // whole group is skipped and the earlier output is kept.
                if (!composer.shouldExecute((i and 19) != 18, i and 1)) {
                    composer.skipToGroupEnd()
                    return UnitValue.instance
                }
                // Trace events are opened only while a trace is recording, and the matching
                // traceEventEnd at the end of this branch is guarded the same way so starts and
                // ends stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(111394012, i, -1, "com.example.helio.ui.settings.about.AboutScreen.<anonymous>.<anonymous> (AboutScreen.kt:84)")
                }
                // The column fills the available space, is inset by the scaffold padding, and
                // scrolls vertically with a scroll state remembered at initial offset 0, so the
                // position survives recomposition.
                val scrollModifier = ScrollKt.`verticalScroll$default`(PaddingKt.padding(SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null), paddingValues), ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null)
                // Children are stacked from the top and aligned to the start edge.
                val rememberedValue = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0)
                val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                // Folds the 64-bit composite key hash into an Int by xoring its high half into its
                // low half. For example, 0x1_0000_0002 xor 0x1 is 0x1_0000_0003, and toInt keeps
                // the low 32 bits, giving 3.
                val keyHash = (currentCompositeKeyHashCode xor (currentCompositeKeyHashCode ushr 32)).toInt()
                val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                val materializeModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier)
                val nodeFactory = ComposeUiNode.Companion.getConstructor()
                // A missing applier is reported before any node is created, since
                // startReusableNode and createNode need one.
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                // On first composition (inserting) a new layout node is created from the factory;
                // on later passes the existing node is reused in place.
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val nodeComposer = Updater.`constructor-impl`(composer)
                val keyHashSetter = androidx.compose.ui.focus.a_2.o(ComposeUiNode.Companion, nodeComposer, rememberedValue, nodeComposer, currentCompositionLocalMap)
                // The stored hash is refreshed only when the node is new or the remembered value
                // differs from the current keyHash, which avoids redundant writes on ordinary
                // recompositions.
                if (nodeComposer.getInserting() || nodeComposer.rememberedValue() != keyHash) {
                    androidx.compose.ui.focus.a_2.D(keyHashSetter, keyHash, nodeComposer, keyHash)
                }
                // The materialized scroll and padding modifier is applied to the node after the
                // measure policy and locals are set.
                Updater.`set-impl`(nodeComposer, materializeModifier, ComposeUiNode.Companion.getSetModifier())
                val columnScopeInstance = ColumnScopeInstance.INSTANCE
                val vector = AboutIcon.get()
                // The header shows the app name and a version line formatted from the AppVersion's
                // name and code, and gets secondArg as its callback.
                AboutHeader(StringResources_androidKt.stringResource(R.string.app_name, composer, 0), StringResources_androidKt.stringResource(R.string.about_version, arrayOf<Any>((firstArg as AppVersion).name, (firstArg as AppVersion).code), composer, 0), null, vector, secondArg as Callback0, composer, 0)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                // The updates section and its divider appear only while the view model reports
                // them visible. Each branch opens a replace group with its own key, so switching
                // visibility replaces that slot range and does not misalign the remembered values
                // that follow.
                if ((fourthArg as AboutViewModel).getUpdatesSectionVisible()) {
                    composer.startReplaceGroup(186373614)
                    UpdatesSection(fourthArg as AboutViewModel, composer, 0)
                    DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(186479324)
                    composer.endReplaceGroup()
                }
                val stringResource = StringResources_androidKt.stringResource(R.string.settings_firebase_collection, composer, 0)
                val stringResource2 = StringResources_androidKt.stringResource(R.string.settings_firebase_collection_desc, composer, 0)
                val booleanValue = settingsState.getValue() as Boolean
                // Remembered-callback pattern used throughout: the callback is rebuilt only when
                // the captured view model instance changes or no value has been stored yet in this
                // slot. Otherwise the cached object is reused, so the row sees a stable lambda.
                val changedInstance = composer.changedInstance(fifthArg)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                    // Binds the switch to the SettingsViewModel method
                    // onFirebaseCollectionChanged, which takes a Boolean and returns nothing, as
                    // its descriptor string shows.
                    rememberedValue2 = ViewModelCallbackAdapter(1, fifthArg, SettingsViewModel::class.java, "onFirebaseCollectionChanged", "onFirebaseCollectionChanged(Z)V", 0, 8)
                    composer.updateRememberedValue(rememberedValue2)
                }
                SettingSwitchItem(stringResource, booleanValue, rememberedValue2 as Callback1, null, stringResource2, false, composer, 0, 40)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                val stringResource3 = StringResources_androidKt.stringResource(R.string.settings_section_privacy, composer, 0)
                val stringResource4 = StringResources_androidKt.stringResource(R.string.settings_section_privacy_desc, composer, 0)
                // The privacy row's click captures both the Context and the Configuration, so a
                // new instance of either rebuilds it.
                val changed = composer.changedInstance(sixthArg) or composer.changedInstance(seventhArg)
                var rememberedValue3 = composer.rememberedValue()
                if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = g_2(17, sixthArg, seventhArg)
                    composer.updateRememberedValue(rememberedValue3)
                }
                SettingsCategoryRow(stringResource3, rememberedValue3 as Callback0, null, null, stringResource4, null, composer, 0, 44)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                // The credits row passes thirdArg straight through without remembering, since it
                // already arrives as a Callback0.
                SettingsCategoryRow(StringResources_androidKt.stringResource(R.string.settings_section_credits, composer, 0), thirdArg as Callback0, null, null, StringResources_androidKt.stringResource(R.string.settings_section_credits_desc, composer, 0), null, composer, 0, 44)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                // The filled email icon is built on first use and cached afterwards.
                var ic_email = EmailIcon.cached
                if (ic_email == null) {
                    // The vector is 24 by 24 dp with a matching 24 by 24 viewport, so path
                    // coordinates map one to one onto dp.
                    val builder = ImageVector.Builder("Filled.Email", Dp.`constructor-impl`(24.0f), Dp.`constructor-impl`(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null)
                    val defaultFillType = VectorKt.getDefaultFillType()
                    val color = SolidColor(Color.Companion.`getBlack-0d7_KjU`(), null)
                    val buttCap = StrokeCap.Companion.`getButt-KaPHkGw`()
                    val bevelJoin = StrokeJoin.Companion.`getBevel-LxFBmk8`()
                    val pathBuilder = PathBuilder()
                    pathBuilder.moveTo(20.0f, 4.0f)
                    pathBuilder.lineTo(4.0f, 4.0f)
                    pathBuilder.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    pathBuilder.lineTo(2.0f, 18.0f)
                    pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.horizontalLineToRelative(16.0f)
                    pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    pathBuilder.lineTo(22.0f, 6.0f)
                    pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(20.0f, 8.0f)
                    pathBuilder.lineToRelative(-8.0f, 5.0f)
                    pathBuilder.lineToRelative(-8.0f, -5.0f)
                    pathBuilder.lineTo(4.0f, 6.0f)
                    pathBuilder.lineToRelative(8.0f, 5.0f)
                    pathBuilder.lineToRelative(8.0f, -5.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.close()
                    // The path gets a solid black fill, alpha 1, butt caps and bevel joins.
                    // Storing the result in EmailIcon.cached means later compositions skip the
                    // path building entirely.
                    ic_email = ImageVector.Builder.`addPath-oIyEayM$default`(builder, pathBuilder.getNodes(), defaultFillType, "", color, 1.0f, null, 1.0f, 1.0f, buttCap, bevelJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).build()
                    EmailIcon.cached = ic_email
                }
                val sendEmailLabel = StringResources_androidKt.stringResource(R.string.about_send_email, composer, 0)
                // The send-email action captures the Context and the AppVersion. The version is
                // compared with changed, by equality, not by instance, so an equal but new
                // AppVersion keeps the existing callback.
                val changed2 = composer.changedInstance(sixthArg) or composer.changed(firstArg)
                var rememberedValue4 = composer.rememberedValue()
                if (changed2 || rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = g_2(18, sixthArg, firstArg)
                    composer.updateRememberedValue(rememberedValue4)
                }
                SettingsActionRow(ic_email, sendEmailLabel, rememberedValue4 as Callback0, null, composer, 0)
                // Closes the column node opened by startReusableNode; every row above becomes one
                // of its children.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            // Alerts branch: the same padding-flag and skip logic, then a column of switches and
            // time rows, most of them tied to the master switch.
            1 -> {
                var i2 = bitFlags
                if ((bitFlags and 6) == 0) {
                    i2 = bitFlags or if (composer.changed(paddingValues)) 4 else 2
                }
                if (!composer.shouldExecute((i2 and 19) != 18, i2 and 1)) {
                    composer.skipToGroupEnd()
                    return UnitValue.instance
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(602374638, i2, -1, "com.example.helio.ui.settings.alerts.AlertsSettingsScreen.<anonymous>.<anonymous> (AlertsSettingsScreen.kt:61)")
                }
                val scrollModifier2 = ScrollKt.`verticalScroll$default`(PaddingKt.padding(
                    SizeKt.`fillMaxSize$default`(
                        Modifier.Companion,
                        0.0f,
                        1,
                        null
                    ), paddingValues), ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null)
                val rememberedValue5 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0)
                val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                val keyHash2 = (currentCompositeKeyHashCode2 xor (currentCompositeKeyHashCode2 ushr 32)).toInt()
                val currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap()
                val materializeModifier2 = ComposedModifierKt.materializeModifier(composer, scrollModifier2)
                val nodeFactory2 = ComposeUiNode.Companion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory2)
                } else {
                    composer.useNode()
                }
                val nodeComposer2 = Updater.`constructor-impl`(composer)
                val keyHashSetter2 = androidx.compose.ui.focus.a_2.o(ComposeUiNode.Companion, nodeComposer2, rememberedValue5, nodeComposer2, currentCompositionLocalMap2)
                if (nodeComposer2.getInserting() || nodeComposer2.rememberedValue() != keyHash2) {
                    androidx.compose.ui.focus.a_2.D(keyHashSetter2, keyHash2, nodeComposer2, keyHash2)
                }
                Updater.`set-impl`(nodeComposer2, materializeModifier2, ComposeUiNode.Companion.getSetModifier())
                val columnScopeInstance2 = ColumnScopeInstance.INSTANCE
                val stringResource5 = StringResources_androidKt.stringResource(R.string.settings_alerts_master_title, composer, 0)
                val stringResource6 = StringResources_androidKt.stringResource(R.string.settings_alerts_master_subtitle, composer, 0)
                val booleanValue2 = settingsState.getValue() as Boolean
                val changedInstance2 = composer.changedInstance(firstArg)
                var rememberedValue6 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue6 == Composer.Companion.getEmpty()) {
                    // The master switch is bound to onMasterChanged on the
                    // AlertsSettingsViewModel; the descriptor shows it takes a Boolean and returns
                    // a coroutine Job.
                    rememberedValue6 = AlertsBooleanSetterRef(1, firstArg, AlertsSettingsViewModel::class.java, "onMasterChanged", "onMasterChanged(Z)Lkotlinx/coroutines/Job;", 8, 0)
                    composer.updateRememberedValue(rememberedValue6)
                }
                SettingSwitchItem(stringResource5, booleanValue2, rememberedValue6 as Callback1, null, stringResource6, false, composer, 0, 40)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                // The categories header receives the current master value, so its look can follow
                // the master switch.
                SectionHeader(settingsState.getValue() as Boolean, composer, R.string.settings_alerts_categories_section, 0)
                // The category loop is wrapped in one replace group so the variable sequence of
                // remembered slots it creates stays isolated from the rows after it.
                composer.startReplaceGroup(-593688972)
                // Each category's ordinal picks its title resource, so the ordinals 0 to 6 must
                // stay in the order of the string cases below.
                for (category in AlertCategory.all) {
                    val length2: Int
                    when (category.ordinal) {
                        0 -> {
                            length2 = R.string.alert_rain
                        }

                        1 -> {
                            length2 = R.string.alert_snow_long
                        }

                        2 -> {
                            length2 = R.string.alert_storm
                        }

                        3 -> {
                            length2 = R.string.alert_wind_long
                        }

                        4 -> {
                            length2 = R.string.alert_frost
                        }

                        5 -> {
                            length2 = R.string.alert_cold_snap_long
                        }

                        6 -> {
                            length2 = R.string.alert_heat_long
                        }

                        else -> {
                            // An ordinal outside 0 to 6 throws here instead of rendering a row.
                            throw y_2()
                        }
                    }
                    val stringResource7 = StringResources_androidKt.stringResource(length2, composer, 0)
                    // Looks the category up in the map held by secondArg; a missing key or a null
                    // value yields null.
                    val value: Boolean? = ((secondArg as State<*>).getValue() as Map<*, *>)[category] as Boolean?
                    // Categories without a stored preference are enabled.
                    val booleanValue3 = if (value != null) value else true
                    // The master value goes into the same argument slot where the master and
                    // forecast switches pass false, so each category row follows the master
                    // switch.
                    val booleanValue4 = settingsState.getValue() as Boolean
                    // The key includes the ordinal as well as the view model, so each loop
                    // iteration's remembered toggle stays tied to its own category.
                    val changed3 = composer.changedInstance(firstArg) or composer.changed(category.ordinal)
                    var rememberedValue7 = composer.rememberedValue()
                    if (changed3 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        // The toggle is built from the view model and this category, so flipping a
                        // row changes only that category.
                        rememberedValue7 = androidx.compose.foundation.contextmenu.b_2(
                            20,
                            firstArg as AlertsSettingsViewModel,
                            category
                        )
                        composer.updateRememberedValue(rememberedValue7)
                    }
                    SettingSwitchItem(stringResource7, booleanValue3, rememberedValue7 as Callback1, null, null, booleanValue4, composer, 0, 24)
                }
                composer.endReplaceGroup()
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                // Unlike the other section headers, the forecast chip header is given a constant
                // true, so it does not follow the master switch.
                SectionHeader(true, composer, R.string.settings_forecast_chip_section, 48)
                val stringResource8 = StringResources_androidKt.stringResource(R.string.settings_forecast_chip_title, composer, 0)
                val stringResource9 = StringResources_androidKt.stringResource(R.string.settings_forecast_chip_subtitle, composer, 0)
                // The chip's enabled flag is read from the ForecastChipSettings in thirdArg; the
                // time rows below read the same state again for their own values.
                val enabled = ((thirdArg as State<*>).getValue() as ForecastChipSettings).enabled
                val changedInstance3 = composer.changedInstance(firstArg)
                var rememberedValue8 = composer.rememberedValue()
                if (changedInstance3 || rememberedValue8 == Composer.Companion.getEmpty()) {
                    val booleanSetterRef = AlertsBooleanSetterRef(1, firstArg, AlertsSettingsViewModel::class.java, "onForecastChipEnabledChanged", "onForecastChipEnabledChanged(Z)Lkotlinx/coroutines/Job;", 8, 1)
                    composer.updateRememberedValue(booleanSetterRef)
                    rememberedValue8 = booleanSetterRef
                }
                SettingSwitchItem(stringResource8, enabled, rememberedValue8 as Callback1, null, stringResource9, false, composer, 0, 40)
                // The appear and hide time rows are gated only by the chip's enabled flag, not by
                // the master switch.
                val appearTimeTitle = StringResources_androidKt.stringResource(R.string.settings_forecast_chip_appear_time, composer, 0)
                val appearTime = ((thirdArg as State<*>).getValue() as ForecastChipSettings).appearTime
                val appearTimeEnabled = ((thirdArg as State<*>).getValue() as ForecastChipSettings).enabled
                val changedInstanceAppear = composer.changedInstance(firstArg)
                var rememberedValueAppear = composer.rememberedValue()
                if (changedInstanceAppear || rememberedValueAppear == Composer.Companion.getEmpty()) {
                    // The time setter is a two-Int reference to onForecastChipAppearTimeChanged
                    // returning a Job, so TimeSettingRow hands back the chosen time as two Ints
                    // through Callback2.
                    val appearSetterRef = AlertsIntPairSetterRef(2, firstArg, AlertsSettingsViewModel::class.java, "onForecastChipAppearTimeChanged", "onForecastChipAppearTimeChanged(II)Lkotlinx/coroutines/Job;", 8, 0)
                    composer.updateRememberedValue(appearSetterRef)
                    rememberedValueAppear = appearSetterRef
                }
                TimeSettingRow(appearTimeTitle, appearTime, appearTimeEnabled, rememberedValueAppear as Callback2, composer, 0)
                val hideTimeTitle = StringResources_androidKt.stringResource(R.string.settings_forecast_chip_hide_time, composer, 0)
                val hideTime = ((thirdArg as State<*>).getValue() as ForecastChipSettings).hideTime
                val hideTimeEnabled = ((thirdArg as State<*>).getValue() as ForecastChipSettings).enabled
                val changedInstanceHide = composer.changedInstance(firstArg)
                var rememberedValueHide = composer.rememberedValue()
                if (changedInstanceHide || rememberedValueHide == Composer.Companion.getEmpty()) {
                    // Same shape as the appear-time setter, bound to
                    // onForecastChipHideTimeChanged.
                    val hideSetterRef = AlertsIntPairSetterRef(2, firstArg, AlertsSettingsViewModel::class.java, "onForecastChipHideTimeChanged", "onForecastChipHideTimeChanged(II)Lkotlinx/coroutines/Job;", 8, 1)
                    composer.updateRememberedValue(hideSetterRef)
                    rememberedValueHide = hideSetterRef
                }
                TimeSettingRow(hideTimeTitle, hideTime, hideTimeEnabled, rememberedValueHide as Callback2, composer, 0)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                // The sound section header again receives the master value.
                SectionHeader(settingsState.getValue() as Boolean, composer, R.string.settings_alerts_sound_section, 0)
                val stringResource10 = StringResources_androidKt.stringResource(R.string.settings_alerts_sound_title, composer, 0)
                val booleanValue5 = (fourthArg as State<*>).getValue() as Boolean
                val booleanValue6 = settingsState.getValue() as Boolean
                val changedInstance4 = composer.changedInstance(firstArg)
                var rememberedValue9 = composer.rememberedValue()
                if (changedInstance4 || rememberedValue9 == Composer.Companion.getEmpty()) {
                    // The sound switch is bound to onSoundChanged; the row itself is gated by the
                    // master value read just above.
                    rememberedValue9 = AlertsBooleanSetterRef(1, firstArg, AlertsSettingsViewModel::class.java, "onSoundChanged", "onSoundChanged(Z)Lkotlinx/coroutines/Job;", 8, 2)
                    composer.updateRememberedValue(rememberedValue9)
                }
                SettingSwitchItem(stringResource10, booleanValue5, rememberedValue9 as Callback1, null, null, booleanValue6, composer, 0, 24)
                val stringResource11 = StringResources_androidKt.stringResource(R.string.settings_alerts_quiet_hours_title, composer, 0)
                val stringResource12 = StringResources_androidKt.stringResource(R.string.settings_alerts_quiet_hours_subtitle, composer, 0)
                val booleanValue7 = (fifthArg as State<*>).getValue() as Boolean
                // The quiet-hours switch is gated on both the master and the sound values. For
                // example, master true with sound false gives false.
                val value2 = settingsState.getValue() as Boolean && (fourthArg as State<*>).getValue() as Boolean
                val changedInstance5 = composer.changedInstance(firstArg)
                var rememberedValue10 = composer.rememberedValue()
                if (changedInstance5 || rememberedValue10 == Composer.Companion.getEmpty()) {
                    rememberedValue10 = AlertsBooleanSetterRef(1, firstArg, AlertsSettingsViewModel::class.java, "onQuietHoursEnabledChanged", "onQuietHoursEnabledChanged(Z)Lkotlinx/coroutines/Job;", 8, 3)
                    composer.updateRememberedValue(rememberedValue10)
                }
                SettingSwitchItem(stringResource11, booleanValue7, rememberedValue10 as Callback1, null, stringResource12, value2, composer, 0, 8)
                val stringResource13 = StringResources_androidKt.stringResource(R.string.settings_alerts_quiet_from, composer, 0)
                val quietFrom = (sixthArg as State<*>).getValue() as LocalTime
                // The start time needs master, sound and quiet hours all on. For example, true,
                // true, false gives false, and because of short-circuiting the later States are
                // read only while the earlier ones are true.
                val value3 = settingsState.getValue() as Boolean && (fourthArg as State<*>).getValue() as Boolean && (fifthArg as State<*>).getValue() as Boolean
                val changedInstance6 = composer.changedInstance(firstArg)
                var rememberedValue11 = composer.rememberedValue()
                if (changedInstance6 || rememberedValue11 == Composer.Companion.getEmpty()) {
                    // The start-time setter forwards two Ints to onQuietHoursFromChanged, which
                    // returns a Job.
                    val intPairSetterRef = AlertsIntPairSetterRef(2, firstArg, AlertsSettingsViewModel::class.java, "onQuietHoursFromChanged", "onQuietHoursFromChanged(II)Lkotlinx/coroutines/Job;", 8, 2)
                    composer.updateRememberedValue(intPairSetterRef)
                    rememberedValue11 = intPairSetterRef
                }
                TimeSettingRow(stringResource13, quietFrom, value3, rememberedValue11 as Callback2, composer, 0)
                val stringResource14 = StringResources_androidKt.stringResource(R.string.settings_alerts_quiet_to, composer, 0)
                val quietTo = (seventhArg as State<*>).getValue() as LocalTime
                // The end time uses the same three-way condition as the start time, so both time
                // rows switch on and off together.
                val value4 = settingsState.getValue() as Boolean && (fourthArg as State<*>).getValue() as Boolean && (fifthArg as State<*>).getValue() as Boolean
                val changedInstance7 = composer.changedInstance(firstArg)
                var rememberedValue12 = composer.rememberedValue()
                if (changedInstance7 || rememberedValue12 == Composer.Companion.getEmpty()) {
                    // The end-time setter forwards two Ints to onQuietHoursToChanged.
                    val intPairSetterRef2 = AlertsIntPairSetterRef(2, firstArg, AlertsSettingsViewModel::class.java, "onQuietHoursToChanged", "onQuietHoursToChanged(II)Lkotlinx/coroutines/Job;", 8, 3)
                    composer.updateRememberedValue(intPairSetterRef2)
                    rememberedValue12 = intPairSetterRef2
                }
                TimeSettingRow(stringResource14, quietTo, value4, rememberedValue12 as Callback2, composer, 0)
                // Closes the alerts column node so the rows above become its children.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            else -> {
                // Appearance branch: reached for every mode other than 0 and 1, with the same
                // padding-flag and skip handling as the others.
                var i3 = bitFlags
                if ((bitFlags and 6) == 0) {
                    i3 = bitFlags or if (composer.changed(paddingValues)) 4 else 2
                }
                if (!composer.shouldExecute((i3 and 19) != 18, i3 and 1)) {
                    composer.skipToGroupEnd()
                    return UnitValue.instance
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1187383388, i3, -1, "com.example.helio.ui.settings.appearance.AppearanceScreen.<anonymous>.<anonymous> (AppearanceScreen.kt:64)")
                }
                val scrollModifier3 = ScrollKt.`verticalScroll$default`(PaddingKt.padding(SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null), paddingValues), ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null)
                val rememberedValue13 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0)
                val currentCompositeKeyHashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                val keyHash3 = (currentCompositeKeyHashCode3 xor (currentCompositeKeyHashCode3 ushr 32)).toInt()
                val currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap()
                val materializeModifier3 = ComposedModifierKt.materializeModifier(composer, scrollModifier3)
                val nodeFactory3 = ComposeUiNode.Companion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory3)
                } else {
                    composer.useNode()
                }
                val nodeComposer3 = Updater.`constructor-impl`(composer)
                val keyHashSetter3 = androidx.compose.ui.focus.a_2.o(ComposeUiNode.Companion, nodeComposer3, rememberedValue13, nodeComposer3, currentCompositionLocalMap3)
                if (nodeComposer3.getInserting() || nodeComposer3.rememberedValue() != keyHash3) {
                    androidx.compose.ui.focus.a_2.D(keyHashSetter3, keyHash3, nodeComposer3, keyHash3)
                }
                Updater.`set-impl`(nodeComposer3, materializeModifier3, ComposeUiNode.Companion.getSetModifier())
                val columnScopeInstance3 = ColumnScopeInstance.INSTANCE
                // The wallpapers row uses secondArg directly as its click.
                SettingsCategoryRow(StringResources_androidKt.stringResource(R.string.settings_section_wallpapers, composer, 0), secondArg as Callback0, null, null, StringResources_androidKt.stringResource(R.string.settings_section_wallpapers_desc, composer, 0), null, composer, 0, 44)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                val stringResource15 = StringResources_androidKt.stringResource(R.string.settings_section_icon_style, composer, 0)
                // The icon style label is resolved with the Context taken from LocalContext, so it
                // follows the current composition's context.
                val iconStyleLabel = iconStyleName(settingsState.getValue() as IconStyle, composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                // Remembered without a key: the callback is created once for this slot and keeps
                // the first MutableState it captured, even if a different firstArg is passed on a
                // later pass.
                var rememberedValue14 = composer.rememberedValue()
                if (rememberedValue14 == Composer.Companion.getEmpty()) {
                    // The callback acts on the icon-style dialog's MutableState, so tapping the
                    // row works through that state instead of calling the view model.
                    rememberedValue14 = StateSetCallback(firstArg as MutableState<*>, 14)
                    composer.updateRememberedValue(rememberedValue14)
                }
                SettingsRow(stringResource15, iconStyleLabel, rememberedValue14 as Callback0, null, composer, 384)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                val stringResource16 = StringResources_androidKt.stringResource(R.string.settings_section_orientation, composer, 0)
                // The orientation subtitle is computed from the current ScreenOrientation in
                // thirdArg, with the composer passed so the name can be resolved during
                // composition.
                val settingSubtitle = orientationName((thirdArg as State<*>).getValue() as ScreenOrientation, composer)
                var rememberedValue15 = composer.rememberedValue()
                if (rememberedValue15 == Composer.Companion.getEmpty()) {
                    // Same keyless pattern as the icon-style row, capturing the orientation
                    // dialog's MutableState in fourthArg.
                    rememberedValue15 = StateSetCallback(fourthArg as MutableState<*>, 15)
                    composer.updateRememberedValue(rememberedValue15)
                }
                SettingsRow(stringResource16, settingSubtitle, rememberedValue15 as Callback0, null, composer, 384)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                // The transparency is read as any Number and narrowed with toInt, so a stored
                // fractional value is truncated before it reaches the slider.
                val intValue = ((sixthArg as State<*>).getValue() as Number).toInt()
                val changedInstance8 = composer.changedInstance(fifthArg)
                var rememberedValue16 = composer.rememberedValue()
                if (changedInstance8 || rememberedValue16 == Composer.Companion.getEmpty()) {
                    // The slider's changes go to onCardTransparencyChanged on the
                    // SettingsViewModel, which takes an Int, and the adapter is rebuilt only when
                    // that view model instance changes.
                    rememberedValue16 = ViewModelCallbackAdapter(1, fifthArg, SettingsViewModel::class.java, "onCardTransparencyChanged", "onCardTransparencyChanged(I)V", 0, 10)
                    composer.updateRememberedValue(rememberedValue16)
                }
                CardTransparencySlider(intValue, rememberedValue16 as Callback1, composer, 0)
                DividerKt.`HorizontalDivider-9IZ8Weo`(null, 0.0f, 0L, composer, 0, 7)
                val stringResource17 = StringResources_androidKt.stringResource(R.string.settings_animations_title, composer, 0)
                val stringResource18 = StringResources_androidKt.stringResource(R.string.settings_animations_subtitle, composer, 0)
                val booleanValue8 = (seventhArg as State<*>).getValue() as Boolean
                val changedInstance9 = composer.changedInstance(fifthArg)
                var rememberedValue17 = composer.rememberedValue()
                if (changedInstance9 || rememberedValue17 == Composer.Companion.getEmpty()) {
                    // The animations switch forwards its Boolean to onAnimationsEnabledChanged,
                    // remembered the same way as the transparency adapter.
                    rememberedValue17 = ViewModelCallbackAdapter(1, fifthArg, SettingsViewModel::class.java, "onAnimationsEnabledChanged", "onAnimationsEnabledChanged(Z)V", 0, 11)
                    composer.updateRememberedValue(rememberedValue17)
                }
                SettingSwitchItem(stringResource17, booleanValue8, rememberedValue17 as Callback1, null, stringResource18, false, composer, 0, 40)
                // Closes the appearance column node so the rows above become its children.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
        // The result is always UnitValue.instance; rendering happens only through the composer
        // calls above.
        return UnitValue.instance
    }
}
