/*
 * Renders one of four unrelated pieces of Compose UI from a single two-argument callback, chosen
 * by the variant integer fixed when the object is built. The six untyped slots are cast inside
 * invoke to whatever the chosen variant needs. Variant 0 draws a clickable info icon tinted by
 * whether a weather error exists. Variant 1 reads three states into the location search content,
 * and variant 2 lays out one radio row per location type option. Any other variant builds a
 * scaffold from a top-bar lambda and a content lambda. Each branch takes the Composer and changed
 * flags as arguments, skips its body when nothing changed, and returns the unit instance.
 */
package app.ui.main

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButtonKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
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
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import base.UnitValue
import base.ValuePair
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.ui.settings.location.LocationSearchViewModel
import com.alvenix.helio.util.analytics.MainScreenAnalytics
import concurrency.LaunchScope
import app.ui.selection.LocationSelectionAction
import icons.IconCache
import icons.InfoIconHolder
import app.ui.lambda.Callback0
import app.ui.lambda.Callback1
import app.ui.lambda.Callback2
import app.settings.compose.LocationSearchHandler
import app.settings.compose.LocationSearchScreenKt
import app.settings.compose.LocationSelectCallback
import screens.LocationTimeContentLambda
import selection.LocationType
import app.theme.HelioColors
import theme.ThemeLocals
import app.data.weather.WeatherError
import app.compose.ScreenLambda

/**
 * Callers must put values in the slots that match the variant's casts, or invoke fails with a cast
 * error on its first run.
 */
class LocationTypeOptionsLambda : Callback2 {
    /**
     * Picks the branch in invoke: 0, 1 and 2 have their own cases, and every other value,
     * including negatives, falls through to the scaffold case.
     */
    val variant: Int
    /**
     * The meaning of each slot depends on the variant. Variants 0 and 2 accept null in some slots,
     * while variant 1 and the scaffold variant cast every slot to a non-null type.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, variant: Int) {
        // Stores the slots exactly as given; the caller decides both the variant and which value
        // sits in which slot.
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * This constructor always selects variant 2, and it stores the auto coordinates in first and
     * the auto city name in second, which is the reverse of the parameter order. Branch 2 reads
     * them back the same way, so the two must stay in step. onSelect is declared nullable here but
     * is cast to a non-null type when invoked, so it must be set before the first composition.
     */
    constructor(autoCityName: String?, autoCoordinates: Coordinates?, manualCityName: String?, manualCoordinates: Coordinates?, onSelect: Callback1?, selectedType: LocationType?) {
        this.variant = 2
        this.second = autoCityName
        this.first = autoCoordinates
        this.third = manualCityName
        this.fourth = manualCoordinates
        this.fifth = onSelect
        this.sixth = selectedType
    }

    /**
     * obj is the Composer and obj2 holds the changed bits for this call. The return value is the
     * same unit instance whichever branch runs.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any {
        when (this.variant) {
            0 -> {
                // Info icon of the weather tooltip
                val weatherError = this.first as WeatherError?
                val description = this.second as String?
                val fallbackDescription = this.third as String?
                val mainScreenAnalytics = this.fourth as MainScreenAnalytics
                val coroutineScope = this.fifth as LaunchScope
                val tooltipState = this.sixth as TooltipState
                val composer = obj as Composer
                val changed = obj2 as Int
                // The body runs unless the low two bits of changed equal 2, meaning unchanged, and
                // the composer allows skipping. With changed = 2 the group is skipped, while with
                // 0 or 3 it is recomposed. Bit 0 is passed so a forced recomposition still runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace start and end are each guarded by isTraceInProgress, so they pair
                        // up only when tracing is active; the matching end is after the Icon call.
                        ComposerKt.traceEventStart(1680708475, changed, -1,
                                "com.example.helio.ui.main.WeatherInfoTooltip.<anonymous> (MainScreen.kt:1771)")
                    }
                    val imageVector: ImageVector
                    // With a weather error the icon comes from the holder. Otherwise the lazily
                    // built vector below is used, so the two states can show different glyphs.
                    if (weatherError != null) {
                        imageVector = InfoIconHolder.get()
                    } else {
                        // The cached vector is shared process-wide: the first composition without
                        // an error builds it and later ones reuse the same instance.
                        var cached = IconCache.cached
                        if (cached == null) {
                            // Builds the outlined info icon once and caches it
                            val builder = ImageVector.Builder("Outlined.Info",
                                    Dp.constructor_impl(24.0f), Dp.constructor_impl(24.0f), 24.0f, 24.0f, 0L, 0,
                                    false, 96, null)
                            val defaultFillType = VectorKt.getDefaultFillType()
                            // A solid black fill is only the source color, because Icon recolors
                            // the vector with the tint passed to it further down.
                            val color = SolidColor(Color.Companion.getBlack_0d7_KjU(), null)
                            val butt = StrokeCap.Companion.getButt_KaPHkGw()
                            val bevel = StrokeJoin.Companion.getBevel_LxFBmk8()
                            val pathBuilder = PathBuilder()
                            // The moveTo, curveTo and reflectiveCurveTo calls use absolute
                            // viewport coordinates, while the Relative variants offset from the
                            // current point. Each close ends one subpath.
                            pathBuilder.moveTo(11.0f, 7.0f)
                            pathBuilder.horizontalLineToRelative(2.0f)
                            pathBuilder.verticalLineToRelative(2.0f)
                            pathBuilder.horizontalLineToRelative(-2.0f)
                            pathBuilder.close()
                            pathBuilder.moveTo(11.0f, 11.0f)
                            pathBuilder.horizontalLineToRelative(2.0f)
                            pathBuilder.verticalLineToRelative(6.0f)
                            pathBuilder.horizontalLineToRelative(-2.0f)
                            pathBuilder.close()
                            pathBuilder.moveTo(12.0f, 2.0f)
                            pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                            pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                            pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                            pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                            pathBuilder.close()
                            pathBuilder.moveTo(12.0f, 20.0f)
                            pathBuilder.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                            pathBuilder.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                            pathBuilder.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                            pathBuilder.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                            pathBuilder.close()
                            // Adds all accumulated nodes as a single filled path with the default
                            // fill type, an empty name and no stroke brush. build then produces
                            // the immutable vector that gets cached.
                            cached = ImageVector.Builder.`addPath_oIyEayM$default`(builder, pathBuilder.getNodes(),
                                    defaultFillType, "", color, 1.0f, null, 1.0f, 1.0f, butt, bevel,
                                    1.0f, 0.0f, 0.0f, 0.0f, 14336, null).build()
                            IconCache.cached = cached
                        }
                        imageVector = cached
                    }
                    // The supplied description wins and the fallback is used only when it is null;
                    // if both are null the icon has no content description.
                    val contentDescription = description ?: fallbackDescription
                    val tint: Long
                    // Each tint branch opens its own replace group with a distinct key. When the
                    // error state flips, the composer therefore swaps the group instead of
                    // matching the old slots, and the single endReplaceGroup after the branch
                    // closes whichever group was opened.
                    if (weatherError != null) {
                        composer.startReplaceGroup(253149031)
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(329908921, 6, -1,
                                    "com.example.helio.ui.theme.HelioTheme.<get-colors> (Theme.kt:20)")
                        }
                        // Reading the colors composition local subscribes this scope, so a theme
                        // change recomposes the icon with the new tint.
                        val colors = composer.consume(ThemeLocals.LocalColors) as HelioColors
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        tint = colors.errorTint
                    } else {
                        composer.startReplaceGroup(253150180)
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(329908921, 6, -1,
                                    "com.example.helio.ui.theme.HelioTheme.<get-colors> (Theme.kt:20)")
                        }
                        val colors = composer.consume(ThemeLocals.LocalColors) as HelioColors
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        tint = colors.infoTint
                    }
                    composer.endReplaceGroup()
                    // The 18dp size is smaller than the 24dp intrinsic size, so the vector is
                    // scaled down to fit.
                    val size = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18f))
                    // The three changed checks are joined with or rather than ||, so all of them
                    // run on every pass. That keeps the composer's slot positions identical
                    // between compositions.
                    val clickChanged = composer.changedInstance(mainScreenAnalytics) or
                            composer.changedInstance(coroutineScope) or composer.changedInstance(tooltipState)
                    var onClick = composer.rememberedValue()
                    // The click handler is rebuilt only on the first composition or when the
                    // analytics object, the scope or the tooltip state changes instance; otherwise
                    // the remembered one is reused.
                    if (clickChanged || onClick === Composer.Companion.getEmpty()) {
                        onClick = AnalyticsTooltipClick(mainScreenAnalytics, coroutineScope, tooltipState, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // Because clickable wraps the 18dp size modifier, the tap target is exactly
                    // the drawn icon area.
                    IconKt.Icon_ww6aTOc(imageVector, contentDescription,
                            ClickableKt.`clickable_oSLSa3U$default`(size, false, null, null, null, onClick as Callback0,
                                    15, null), tint, composer, 0, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping leaves the previously emitted icon in place untouched.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Content of the location search screen
                val locationSearchViewModel = this.first as LocationSearchViewModel
                val onSelected = this.second as Callback0
                val onDone = this.third as Callback0
                val manualLocationState = this.fourth as State<*>
                val suggestionsState = this.fifth as State<*>
                val loadingState = this.sixth as State<*>
                val composer = obj as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-517965941, changed, -1,
                                "com.example.helio.ui.settings.LocationSearchScreen.<anonymous> (LocationSearchScreen.kt:75)")
                    }
                    // A missing manual location becomes an empty city name, so the search content
                    // never receives null.
                    val manualLocation = manualLocationState.value as ManualLocation?
                    val cityName = manualLocation?.cityName ?: ""
                    // Reading each State's value here subscribes this lambda, so a change to the
                    // suggestions or the loading flag recomposes just this content.
                    val citySuggestions = suggestionsState.value as List<*>
                    val booleanValue = loadingState.value as Boolean
                    val changedInstance = composer.changedInstance(locationSearchViewModel)
                    // The three remembered handlers are read from consecutive slots, so these
                    // blocks must keep their order and must all run on every composition.
                    var searchHandler = composer.rememberedValue()
                    if (changedInstance || searchHandler === Composer.Companion.getEmpty()) {
                        // The search handler depends only on the view model instance, so it
                        // survives recompositions until a different view model is supplied.
                        searchHandler = LocationSearchHandler(locationSearchViewModel, 1)
                        composer.updateRememberedValue(searchHandler)
                    }
                    val callback1 = searchHandler as Callback1
                    val changedInstance2 = composer.changedInstance(locationSearchViewModel) or composer.changed(onSelected)
                    var selectHandler = composer.rememberedValue()
                    if (changedInstance2 || selectHandler === Composer.Companion.getEmpty()) {
                        // The select handler is recreated when either the view model instance or
                        // the onSelected callback changes.
                        selectHandler = androidx.compose.foundation.contextmenu.b_2(locationSearchViewModel, onSelected)
                        composer.updateRememberedValue(selectHandler)
                    }
                    val callback12 = selectHandler as Callback1
                    val changedInstance3 = composer.changedInstance(locationSearchViewModel) or composer.changed(onDone)
                    var doneHandler = composer.rememberedValue()
                    if (changedInstance3 || doneHandler === Composer.Companion.getEmpty()) {
                        // The done handler pairs the view model with onDone and is likewise
                        // recreated only when either of them changes.
                        doneHandler = LocationSelectCallback(locationSearchViewModel, onDone, 1)
                        composer.updateRememberedValue(doneHandler)
                    }
                    // Passing 0 as the changed flags makes the search content compare every
                    // argument itself instead of trusting flags from this caller.
                    LocationSearchScreenKt.LocationSearchContent(cityName, citySuggestions, booleanValue, callback1,
                            callback12, doneHandler as Callback0, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Options of the location type picker dialog
                val autoCityName = this.second as String?
                val autoCoordinates = this.first as Coordinates?
                val manualCityName = this.third as String?
                val manualCoordinates = this.fourth as Coordinates?
                val onSelect = this.fifth as Callback1
                val selectedType = this.sixth as LocationType?
                val composer = obj as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1423000997, changed, -1,
                                "com.example.helio.ui.settings.dialogs.LocationTypePickerDialog.<anonymous> (SettingsDialogs.kt:266)")
                    }
                    val companion = Modifier.Companion
                    // The outer column stacks one row per option from the top, aligned to the
                    // start edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                            Alignment.Companion.getStart(), composer, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    // Folds the 64-bit composite key hash into an Int by xoring its high half into
                    // its low half. For example, 0x0000000100000002 gives 1 xor 2 = 3.
                    val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocalMap = composer.getCurrentCompositionLocalMap()
                    val columnModifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val nodeCompanion = ComposeUiNode.Companion
                    val columnConstructor = nodeCompanion.getConstructor()
                    // Emitting a layout node needs a valid applier, so a null applier is reported
                    // before any node is started.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node at this position is reused.
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    val columnHashSetter = androidx.compose.ui.focus.a_2.o(nodeCompanion, columnUpdater, columnPolicy,
                            columnUpdater, columnLocalMap)
                    // The stored key hash is rewritten only when the node is new or the hash
                    // differs, which avoids needless node updates.
                    if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnHash) {
                        androidx.compose.ui.focus.a_2.D(columnHashSetter, columnHash, columnUpdater, columnHash)
                    }
                    Updater.set_impl_2(columnUpdater, columnModifier, nodeCompanion.getSetModifier())
                    val columnScope = ColumnScopeInstance.INSTANCE
                    composer.startReplaceGroup(1097879026)
                    // Option order on screen follows the list order. Ordinal 0 pairs with the auto
                    // city and coordinates and ordinal 1 with the manual ones; any other ordinal
                    // throws.
                    for (type in SettingsViewModel.LOCATION_TYPE_OPTIONS) {
                        val pair = when (type.ordinal) {
                            0 -> ValuePair(autoCityName, autoCoordinates)
                            1 -> ValuePair(manualCityName, manualCoordinates)
                            else -> throw androidx.fragment.app.y_2()
                        }
                        val name = pair.first as String?
                        val coordinates = pair.second as Coordinates?
                        val details: String?
                        if (name == null && coordinates == null) {
                            details = null
                        } else {
                            val builder = StringBuilder()
                            if (name != null) {
                                builder.append(name)
                            }
                            if (coordinates != null) {
                                if (name != null) {
                                    builder.append("\n")
                                }
                                val latitude = coordinates.latitude
                                val longitude = coordinates.longitude
                                // Zero counts as north and east. For example, latitude -33.5 and
                                // longitude 151.25 render as "33.5000° S, 151.2500° E".
                                // String.format uses the default locale, so the decimal separator
                                // may be a comma.
                                val str4 = if (latitude >= 0.0) "N" else "S"
                                val str5 = if (longitude >= 0.0) "E" else "W"
                                builder.append(String.format("%.4f", Math.abs(latitude)) + "\u00b0 " + str4 + ", " +
                                        String.format("%.4f", Math.abs(longitude)) + "\u00b0 " + str5)
                            }
                            details = builder.toString()
                        }
                        val companion2 = Modifier.Companion
                        // The order of the chain matters. fillMaxWidth, then clickable, then
                        // vertical padding makes the whole row, padding included, respond to taps.
                        val fillMaxWidth = SizeKt.`fillMaxWidth$default`(companion2, 0.0f, 1, null)
                        val changed2 = composer.changed(onSelect)
                        // changed is checked on both onSelect and the ordinal, joined by or so
                        // both always run, and the row click handler is rebuilt when either
                        // differs.
                        val changed3 = composer.changed(type.ordinal) or changed2
                        var rowClick = composer.rememberedValue()
                        if (changed3 || rowClick === Composer.Companion.getEmpty()) {
                            // The row handler is built with selector 0 and the radio handler with
                            // selector 1, from the same onSelect and type; the class decides what
                            // each selector does.
                            rowClick = LocationSelectionAction(onSelect, type, 0)
                            composer.updateRememberedValue(rowClick)
                        }
                        val modifierClickable = ClickableKt.`clickable_oSLSa3U$default`(fillMaxWidth, false, null, null,
                                null, rowClick as Callback0, 15, null)
                        val spacing = 8f
                        val rowModifier = PaddingKt.`padding_VpY3zN4$default`(modifierClickable, 0.0f,
                                Dp.constructor_impl(spacing), 1, null)
                        val alignment = Alignment.Companion
                        val top = alignment.getTop()
                        val arrangement = Arrangement.INSTANCE
                        // Row children are placed from the start edge and aligned to the top, so a
                        // two-line detail text grows downward beside the radio.
                        val rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), top, composer, 48)
                        val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                        val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                        val rowLocalMap = composer.getCurrentCompositionLocalMap()
                        val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                        val rowNodeCompanion = ComposeUiNode.Companion
                        val rowConstructor = rowNodeCompanion.getConstructor()
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        val rowUpdater = Updater.constructor_impl(composer)
                        val rowHashSetter = androidx.compose.ui.focus.a_2.o(rowNodeCompanion, rowUpdater, rowPolicy,
                                rowUpdater, rowLocalMap)
                        if (rowUpdater.getInserting() || rowUpdater.rememberedValue() != rowHash) {
                            androidx.compose.ui.focus.a_2.D(rowHashSetter, rowHash, rowUpdater, rowHash)
                        }
                        Updater.set_impl_2(rowUpdater, rowMaterialized, rowNodeCompanion.getSetModifier())
                        val rowScope = RowScopeInstance.INSTANCE
                        // Enum equality marks at most one row as selected, and a null selectedType
                        // leaves every radio unselected.
                        val selected = selectedType == type
                        val changed4 = composer.changed(onSelect) or composer.changed(type.ordinal)
                        var radioClick = composer.rememberedValue()
                        if (changed4 || radioClick === Composer.Companion.getEmpty()) {
                            radioClick = LocationSelectionAction(onSelect, type, 1)
                            composer.updateRememberedValue(radioClick)
                        }
                        // The radio gets its own click handler, so tapping the radio itself
                        // selects the option as well as tapping the row.
                        RadioButtonKt.RadioButton(selected, radioClick as Callback0, null, false, null, null, composer,
                                0, 60)
                        // The 8dp start padding separates the label column from the radio button.
                        val labelModifier = PaddingKt.`padding_qDBjuR0$default`(companion2, Dp.constructor_impl(spacing),
                                0.0f, 0.0f, 0.0f, 14, null)
                        val labelPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                                composer, 0)
                        val labelKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                        val labelHash = (labelKeyHash xor (labelKeyHash ushr 32)).toInt()
                        val labelLocalMap = composer.getCurrentCompositionLocalMap()
                        val labelMaterialized = ComposedModifierKt.materializeModifier(composer, labelModifier)
                        val labelConstructor = rowNodeCompanion.getConstructor()
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(labelConstructor)
                        } else {
                            composer.useNode()
                        }
                        val labelUpdater = Updater.constructor_impl(composer)
                        val labelHashSetter = androidx.compose.ui.focus.a_2.o(rowNodeCompanion, labelUpdater,
                                labelPolicy, labelUpdater, labelLocalMap)
                        if (labelUpdater.getInserting() || labelUpdater.rememberedValue() != labelHash) {
                            androidx.compose.ui.focus.a_2.D(labelHashSetter, labelHash, labelUpdater, labelHash)
                        }
                        Updater.set_impl_2(labelUpdater, labelMaterialized, rowNodeCompanion.getSetModifier())
                        val labelScope = ColumnScopeInstance.INSTANCE
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1679961288, 0, -1,
                                    "com.example.helio.ui.settings.dialogs.locationTypeLabel (SettingsDialogs.kt:364)")
                        }
                        val label: String
                        // Each label is read in its own replace group keyed per option, so the
                        // string resource lookups keep separate slots. The else branch opens and
                        // closes an empty group before throwing.
                        when (type.ordinal) {
                            0 -> {
                                composer.startReplaceGroup(-464902564)
                                label = StringResources_androidKt.stringResource(R.string.settings_location_type_auto,
                                        composer, 0)
                                composer.endReplaceGroup()
                            }
                            1 -> {
                                composer.startReplaceGroup(-464900002)
                                label = StringResources_androidKt.stringResource(R.string.settings_location_type_manual,
                                        composer, 0)
                                composer.endReplaceGroup()
                            }
                            else -> {
                                composer.startReplaceGroup(-464903689)
                                composer.endReplaceGroup()
                                throw androidx.fragment.app.y_2()
                            }
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        val theme = MaterialTheme.INSTANCE
                        val themeFlags = MaterialTheme.`$stable`
                        // The label uses the theme's bodyLarge style with all other parameters
                        // left at their defaults.
                        TextKt.Text__4IGK_g(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, theme.getTypography(composer, themeFlags).getBodyLarge(), composer, 0, 0, 65534)
                        // Details appear in bodySmall with the onSurfaceVariant color and 2dp of
                        // top padding. The empty replace group in the else branch keeps the group
                        // structure balanced when details are absent.
                        if (details != null) {
                            composer.startReplaceGroup(709679667)
                            val bodySmall = theme.getTypography(composer, themeFlags).getBodySmall()
                            val onSurfaceVariant = theme.getColorScheme(composer, themeFlags)
                                    .getOnSurfaceVariant_0d7_KjU()
                            TextKt.Text__4IGK_g(details,
                                    PaddingKt.`padding_qDBjuR0$default`(companion2, 0.0f, Dp.constructor_impl(2f),
                                            0.0f, 0.0f, 13, null), onSurfaceVariant, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, bodySmall, composer, 48, 0, 65528)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(710036167)
                            composer.endReplaceGroup()
                        }
                        // Closes the label column and then the row, innermost first, matching the
                        // two startReusableNode calls inside the loop.
                        composer.endNode()
                        composer.endNode()
                    }
                    if (androidx.compose.ui.focus.a_2.F(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Scaffold of the location time screen
                val onBack = this.first as Callback0
                val firstState = this.second as State<*>
                val secondState = this.third as State<*>
                val firstMutableState = this.fourth as MutableState<*>
                val thirdState = this.fifth as State<*>
                val secondMutableState = this.sixth as MutableState<*>
                val composer = obj as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(496010788, changed, -1,
                                "com.example.helio.ui.settings.location.LocationTimeScreen.<anonymous> (LocationTimeScreen.kt:48)")
                    }
                    // Scaffold receives a top bar built from the back callback and a content
                    // lambda carrying the three states and two mutable states unchanged.
                    // rememberComposableLambda keeps each lambda's identity stable across
                    // recompositions, so Scaffold can skip unchanged slots.
                    ScaffoldKt.Scaffold_TvnljyQ(null,
                            ComposableLambdaKt.rememberComposableLambda(518570216, true, ScreenLambda(25, onBack),
                                    composer, 54), null, null, null, 0, 0L, 0L, null,
                            ComposableLambdaKt.rememberComposableLambda(-1242865613, true,
                                    LocationTimeContentLambda(firstState, secondState, firstMutableState, thirdState,
                                            secondMutableState), composer, 54), composer, 805306416, 509)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch reaches this return, including skipped ones, so callers always get the unit
        // instance.
        return UnitValue.INSTANCE
    }
}
