/*
 * Dispatches one shared two-argument callback on the integer b fixed at construction, so a single
 * class serves many unrelated call sites. Selectors 0 to 4 pass a SaverScope and a text or field
 * value to save helpers. Most other selectors treat the first argument as a Composer and the
 * second as change flags, compose a fixed icon or text through runComposable, and return
 * EmptyResult.INSTANCE. Selector 24 turns a RouteController's navigator, back-stack, back-stack-id
 * and saved-state data into a Bundle, or into null when there is nothing to store. The rest are
 * small value functions, and every branch casts its arguments unchecked, so wrong argument types
 * for a selector fail with ClassCastException.
 */
package androidx.compose.ui.text

import android.os.Bundle
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.dp
import app.icons.ArrowBackIcon
import base.EmptyResult
import bundles.BundleFactory
import collect.CollectionHelpers
import collect.ListDeque
import com.google.android.play.core.appupdate.c_2
import com.alvenix.helio.R
import context.ContextElement
import context.ContextSet
import filledicons.CloseIcon
import filledicons.SearchIconCache
import app.ui.lambda.Callback2
import routing.RouteController
import routing.RouteNavigator
import routing.SavedRouteEntry
import app.ui.main.MainScreenComponents
import theme.HelioThemeLocals
import app.helio.util.HelioUtils

/** Runs a composable body with the caller's composer and change flags. */
@Suppress("UNCHECKED_CAST")
private fun Composer.runComposable(changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, changed)
}

/** Shared two-argument callback whose behaviour is selected by [b]. */
class f_2(@JvmField val b: Int) : Callback2 {
    /**
     * Each branch casts scope and value to the types its selector expects. Any selector that is
     * not 0 to 28 falls to the else branch, which composes the weather-update section title.
     */
    override fun invoke(scope: Any?, value: Any?): Any? {
        return when (b) {
            // Selectors 0 to 4 each forward the SaverScope and one value to a save helper and
            // return that helper's result unchanged.
            0 -> {
                L(scope as SaverScope, value as TextLinkStyles)
            }
            1 -> {
                d(scope as SaverScope, value as PlatformParagraphStyle)
            }
            2 -> {
                androidx.compose.ui.text.b(scope as SaverScope, value as LineBreak)
            }
            3 -> {
                f(scope as SaverScope, value as TextMotion)
            }
            4 -> {
                // Unlike the other saver branches, this one goes through a member of
                // TextFieldValue's companion rather than a top-level function.
                TextFieldValue.a(scope as SaverScope, value as TextFieldValue)
            }
            // Selectors 5, 8, 16 and 20 compose the same back-arrow icon, with the settings_back
            // string as its content description.
            5 -> {
                (scope as Composer).runComposable(value as Int) {
                    Icon(ArrowBackIcon.get(), stringResource(R.string.settings_back))
                }
                // Composable branches produce no value of their own, so each returns
                // EmptyResult.INSTANCE after composing.
                EmptyResult.INSTANCE
            }
            6 -> {
                (scope as Composer).runComposable(value as Int) {
                    // The dismiss icon takes its tint from the current MaterialTheme's
                    // onSurfaceVariant color, so it follows theme changes.
                    Icon(
                        CloseIcon.get(),
                        stringResource(R.string.update_banner_action_dismiss_cd),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                EmptyResult.INSTANCE
            }
            7 -> {
                (scope as Composer).runComposable(value as Int) {
                    // Text branches like this read a string resource at composition time, so the
                    // title follows the current locale.
                    Text(stringResource(R.string.credits_title))
                }
                EmptyResult.INSTANCE
            }
            8 -> {
                (scope as Composer).runComposable(value as Int) {
                    Icon(ArrowBackIcon.get(), stringResource(R.string.settings_back))
                }
                EmptyResult.INSTANCE
            }
            9 -> {
                (scope as Composer).runComposable(value as Int) {
                    Text(stringResource(R.string.diagnostics_toggle_off_dialog_title))
                }
                EmptyResult.INSTANCE
            }
            10 -> {
                (scope as Composer).runComposable(value as Int) {
                    Text(stringResource(R.string.diagnostics_clear_dialog_title))
                }
                EmptyResult.INSTANCE
            }
            11 -> {
                (scope as Composer).runComposable(value as Int) {
                    val painter = painterResource(R.drawable.ic_settings)
                    val description = stringResource(R.string.settings_desc)
                    // Keeps the hue of the theme's base color from HelioThemeLocals and sets its
                    // alpha to 0.4.
                    val tint = HelioThemeLocals.LocalColors.current.baseColor.copy(alpha = 0.4f)
                    // Fixes the icon at 20 dp, whatever the painter's intrinsic size.
                    Icon(painter, description, Modifier.size(20.dp), tint)
                }
                EmptyResult.INSTANCE
            }
            12 -> {
                (scope as Composer).runComposable(value as Int) {
                    // Selectors 12 and 13 both render MainScreenComponents.Content with
                    // primaryStyle; selector 14 differs only in passing secondaryStyle.
                    MainScreenComponents.Content(MainScreenComponents.primaryStyle)
                }
                EmptyResult.INSTANCE
            }
            13 -> {
                (scope as Composer).runComposable(value as Int) {
                    MainScreenComponents.Content(MainScreenComponents.primaryStyle)
                }
                EmptyResult.INSTANCE
            }
            14 -> {
                (scope as Composer).runComposable(value as Int) {
                    MainScreenComponents.Content(MainScreenComponents.secondaryStyle)
                }
                EmptyResult.INSTANCE
            }
            15 -> {
                (scope as Composer).runComposable(value as Int) {
                    Text(stringResource(R.string.settings_section_location))
                }
                EmptyResult.INSTANCE
            }
            16 -> {
                (scope as Composer).runComposable(value as Int) {
                    Icon(ArrowBackIcon.get(), stringResource(R.string.settings_back))
                }
                EmptyResult.INSTANCE
            }
            17 -> {
                (scope as Composer).runComposable(value as Int) {
                    Text(stringResource(R.string.settings_location_search_placeholder))
                }
                EmptyResult.INSTANCE
            }
            18 -> {
                (scope as Composer).runComposable(value as Int) {
                    // The search icon is built once and cached.
                    var searchIcon: ImageVector? = SearchIconCache.vector
                    // The vector is built only when the cache is empty; later compositions reuse
                    // the stored instance instead of rebuilding the path.
                    if (searchIcon == null) {
                        // Declares a 24 by 24 dp icon whose viewport is also 24 by 24 units, so
                        // path coordinates map one unit to one dp. autoMirror is off, so it is not
                        // flipped in right-to-left layouts.
                        val builder = ImageVector.Builder(
                            "Filled.Search",
                            24.0f.dp,
                            24.0f.dp,
                            24.0f,
                            24.0f,
                            autoMirror = false,
                        )
                        val defaultFillType = DefaultFillType
                        val color = SolidColor(Color.Black)
                        val butt = StrokeCap.Butt
                        val bevel = StrokeJoin.Bevel
                        // The path holds two subpaths, each ended by close(); both are filled
                        // under the default fill type, which decides how the inner subpath
                        // combines with the outer one.
                        val builder1 = PathBuilder()
                        builder1.moveTo(15.5f, 14.0f)
                        builder1.horizontalLineToRelative(-0.79f)
                        builder1.lineToRelative(-0.28f, -0.27f)
                        builder1.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                        builder1.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                        builder1.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                        builder1.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                        builder1.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                        builder1.lineToRelative(0.27f, 0.28f)
                        builder1.verticalLineToRelative(0.79f)
                        builder1.lineToRelative(5.0f, 4.99f)
                        builder1.lineTo(20.49f, 19.0f)
                        builder1.lineToRelative(-4.99f, -5.0f)
                        builder1.close()
                        builder1.moveTo(9.5f, 14.0f)
                        builder1.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                        builder1.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                        builder1.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                        builder1.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                        builder1.close()
                        // Only a solid black fill is set. Stroke is null, so the cap, join, width
                        // and miter values have no visible effect.
                        searchIcon = builder.addPath(
                            pathData = builder1.nodes,
                            pathFillType = defaultFillType,
                            name = "",
                            fill = color,
                            fillAlpha = 1.0f,
                            stroke = null,
                            strokeAlpha = 1.0f,
                            strokeLineWidth = 1.0f,
                            strokeLineCap = butt,
                            strokeLineJoin = bevel,
                            strokeLineMiter = 1.0f,
                        ).build()
                        // Storing the built vector makes the null check above fail on every later
                        // composition.
                        SearchIconCache.vector = searchIcon
                    }
                    // Passes null as the content description, so no label is supplied for
                    // accessibility.
                    Icon(searchIcon, null)
                }
                EmptyResult.INSTANCE
            }
            19 -> {
                (scope as Composer).runComposable(value as Int) {
                    Text(stringResource(R.string.settings_section_wallpapers))
                }
                EmptyResult.INSTANCE
            }
            20 -> {
                (scope as Composer).runComposable(value as Int) {
                    Icon(ArrowBackIcon.get(), stringResource(R.string.settings_back))
                }
                EmptyResult.INSTANCE
            }
            21 -> {
                // Returns the first argument cast to Boolean; value is ignored.
                scope as Boolean
            }
            // Selectors 22 and 23 both return the ContextSet combined with the element through
            // plus.
            22 -> {
                (scope as ContextSet).plus(value as ContextElement)
            }
            23 -> {
                (scope as ContextSet).plus(value as ContextElement)
            }
            24 -> {
                // Writes the controller's state section by section into one result bundle:
                // navigator states, then the back stack, then back-stack ids, then saved states,
                // then the deep-link flag. Empty sections are skipped entirely.
                val controller = value as RouteController
                val impl = controller.impl
                val savedStates = impl.savedStates
                val backStack = impl.backStack
                val backStackIds = impl.backStackIds
                val list = ArrayList<String>()
                // bundle collects each navigator's saved state under its name. It is attached to
                // the result only when at least one navigator returned non-null state.
                val bundle = BundleFactory.create()
                // Navigators whose onSaveState returns null are left out of both the bundle and
                // the names list.
                for (entry in CollectionHelpers.snapshot(impl.navigatorProvider.navigators).entries) {
                    val name = entry.key as String
                    val navigatorState = (entry.value as RouteNavigator).onSaveState()
                    if (navigatorState != null) {
                        list.add(name)
                        HelioUtils.putBundleValue(bundle, name, navigatorState)
                    }
                }
                // bundle1 is the result. It stays null until some section has data, so a
                // controller with nothing to save yields null rather than an empty Bundle.
                var bundle1: Bundle?
                if (!list.isEmpty()) {
                    bundle1 = BundleFactory.create()
                    // The names list goes into the inner navigator bundle, not into bundle1, and
                    // that inner bundle is then nested under the navigatorState key.
                    HelioUtils.putStringListValue(bundle, "android-support-nav:controller:navigatorState:names", list)
                    HelioUtils.putBundleValue(bundle1, "android-support-nav:controller:navigatorState", bundle)
                } else {
                    bundle1 = null
                }
                if (!backStack.isEmpty()) {
                    // Each section creates the result lazily, because every earlier section may
                    // have left it null.
                    if (bundle1 == null) {
                        bundle1 = BundleFactory.create()
                    }
                    val entryBundles = ArrayList<Bundle>()
                    for (entry in backStack) {
                        // Each back-stack entry becomes its own bundle holding its id, its
                        // destination's id, its arguments and its saved state.
                        val destinationId = entry.destination.impl.id
                        val id = entry.id
                        val state = entry.state
                        var args = state.arguments()
                        val savedState = BundleFactory.create()
                        // The entry's saved-state controller writes into a fresh bundle, which is
                        // then stored beside the arguments.
                        state.savedStateController.save(savedState)
                        val entryBundle = BundleFactory.create()
                        HelioUtils.putStringValue("nav-entry-state:id", id, entryBundle)
                        entryBundle.putInt("nav-entry-state:destination-id", destinationId)
                        // Missing arguments become an empty bundle, so every entry bundle carries
                        // an args key.
                        if (args == null) {
                            args = BundleFactory.create()
                        }
                        HelioUtils.putBundleValue(entryBundle, "nav-entry-state:args", args)
                        HelioUtils.putBundleValue(entryBundle, "nav-entry-state:saved-state", savedState)
                        entryBundles.add(entryBundle)
                    }
                    // The entry bundles pass through c_2.i0 before being stored as a parcelable
                    // array list, in back-stack order.
                    bundle1.putParcelableArrayList("android-support-nav:controller:backStack", c_2.i0(entryBundles))
                }
                if (!backStackIds.isEmpty()) {
                    if (bundle1 == null) {
                        bundle1 = BundleFactory.create()
                    }
                    // Builds two parallel lists from the map, one slot per entry. For example,
                    // entries 3 to "a" and 7 to null give destIds [3, 7] and two stack ids, the
                    // second of them empty.
                    val destIds = IntArray(backStackIds.size)
                    val stackIds = ArrayList<String>()
                    var index = 0
                    for (entry in backStackIds.entries) {
                        val destinationId = (entry.key as Number).toInt()
                        // index advances once per entry, so it never exceeds the array size taken
                        // from the same map.
                        var stackId = entry.value as String?
                        val next = index + 1
                        destIds[index] = destinationId
                        // A null stack id is replaced with an empty string so both lists keep one
                        // slot per entry and stay aligned by position.
                        if (stackId == null) {
                            stackId = ""
                        }
                        stackIds.add(stackId)
                        index = next
                    }
                    // Destination ids and stack ids go under separate keys and are paired only by
                    // position.
                    bundle1.putIntArray("android-support-nav:controller:backStackDestIds", destIds)
                    HelioUtils.putStringListValue(bundle1, "android-support-nav:controller:backStackIds", stackIds)
                }
                if (!savedStates.isEmpty()) {
                    if (bundle1 == null) {
                        bundle1 = BundleFactory.create()
                    }
                    val stateKeys = ArrayList<String>()
                    // Each key gets its own list of bundles, stored under a key built from that
                    // key, and the key itself is added to stateKeys.
                    for (entry in savedStates.entries) {
                        val key = entry.key as String
                        val states = entry.value as ListDeque<*>
                        stateKeys.add(key)
                        val stateBundles = ArrayList<Bundle>()
                        for (state in states) {
                            val record = (state as SavedRouteEntry).record
                            val stateBundle = BundleFactory.create()
                            // Each record's fields are written under the same entry-state keys
                            // that back-stack entries use above.
                            HelioUtils.putStringValue("nav-entry-state:id", record.b as String?, stateBundle)
                            stateBundle.putInt("nav-entry-state:destination-id", record.a_3)
                            var args = record.c as Bundle?
                            if (args == null) {
                                args = BundleFactory.create()
                            }
                            HelioUtils.putBundleValue(stateBundle, "nav-entry-state:args", args)
                            // The saved-state value is stored as given, without the empty-bundle
                            // substitution used for args.
                            HelioUtils.putBundleValue(stateBundle, "nav-entry-state:saved-state", record.d as Bundle?)
                            stateBundles.add(stateBundle)
                        }
                        // For a key "home", the list is stored under
                        // "android-support-nav:controller:backStackStates:home".
                        val stateKey = "android-support-nav:controller:backStackStates:" + key
                        bundle1.putParcelableArrayList(stateKey, c_2.i0(stateBundles))
                    }
                    // Stores the list of keys whose per-key lists were written above.
                    HelioUtils.putStringListValue(bundle1, "android-support-nav:controller:backStackStates", stateKeys)
                }
                // The flag is written only when true, so a stored value is always true and its
                // absence means false.
                if (controller.deepLinkHandled) {
                    if (bundle1 == null) {
                        bundle1 = BundleFactory.create()
                    }
                    bundle1.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled)
                }
                // The result is null or a bundle holding only the non-empty sections.
                bundle1
            }
            25 -> {
                // Compares the two arguments with ==, which calls equals and treats two nulls as
                // equal.
                scope == value
            }
            // Increments the Int passed as scope; value is ignored.
            26 -> {
                (scope as Int) + 1
            }
            27 -> {
                (scope as Composer).runComposable(value as Int) {
                    Text(stringResource(R.string.settings_section_temperature_units))
                }
                EmptyResult.INSTANCE
            }
            28 -> {
                (scope as Composer).runComposable(value as Int) {
                    Text(stringResource(R.string.settings_section_measurement_units))
                }
                EmptyResult.INSTANCE
            }
            else -> {
                (scope as Composer).runComposable(value as Int) {
                    // The fallback branch also covers any unexpected selector, composing this
                    // title instead of failing.
                    Text(stringResource(R.string.settings_section_weather_update))
                }
                EmptyResult.INSTANCE
            }
        }
    }
}
